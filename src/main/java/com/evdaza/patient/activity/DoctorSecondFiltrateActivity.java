/*
 * Shows a paged doctor list filtered by area, category and sort order, starting from a category
 * chosen by the caller. The caller opens it through startActivity, which stores three int ids in
 * the intent. initView reads those ids, wires the listeners and asks the server for the filter
 * options. When the options arrive, the caller's first- and second-level categories are marked as
 * selected, the tab layout is filled and page one is loaded. The fields area, category, sortType
 * and mPage are shared by every list request: filter callbacks overwrite one of them and reload,
 * and load-more moves mPage forward.
 */
package com.evdaza.patient.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.homework.activity.base.BaseEmptyActivity;
import com.baidu.homework.common.net.Net;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.baidu.utils.Dlog;
import com.baidu.view.HeaderScrollHelper;
import com.baidu.view.HeaderViewPager;
import com.evdaza.patient.R;
import com.evdaza.patient.activity.search.FiltrateTabLayout;
import com.evdaza.patient.adapter.DoctorListAdapter;
import com.evdaza.patient.bean.DocFiltratelistInput;
import com.evdaza.patient.bean.DoctorFiltrateInput;
import com.evdaza.patient.manager.UserManager;
import com.evdaza.patient.view.DoctorListHeaderView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Implements ScrollableContainer so the HeaderViewPager it registers with in initView can ask
 * which inner view scrolls; click handling covers only the search bar.
 */
public class DoctorSecondFiltrateActivity extends BaseEmptyActivity implements View.OnClickListener,
        HeaderScrollHelper.ScrollableContainer {

    @Override
    protected int getLayoutId() {
        return R.layout.act_doctor_filtrate;
    }

    @Override
    public View getScrollableView() {
        // Returns null until initView has assigned the recycler view.
        return mRecyclerView;
    }

    /**
     * Intent extra keys, shared by startActivity when writing and initView when reading.
     */
    private static final String FIRST_NAME = "FIRST_NAME";
    private static final String SECOND_NAME = "SECOND_NAME";
    private static final String PROJECT_NAME = "PROJECT_NAME";
    /**
     * Each id falls back to 0 when the extra is absent; requestFiltrate skips category matching
     * only when an id equals -1.
     */
    private int mFirstCategoryId;
    private int mSecondCategoryId;
    private int mProjectId;

    /**
     * One-based page number sent with each list request; refreshes reset it to 1.
     */
    private int mPage = 1;
    /**
     * Filter values sent with every list request: initView sets the starting values, and the tab
     * callbacks replace them one at a time.
     */
    private String area, category, sortType;
    private DialogUtil mDialogUtil = new DialogUtil();
    private RefreshLayout mRefreshLayout;
    FiltrateTabLayout mFiltrateTabLayout;
    DoctorListAdapter mDoctorListAdapter; // 列表适配器
    RecyclerView mRecyclerView;  // 列表控件
    DoctorListHeaderView mDoctorListHeaderView;
    LinearLayout mSearchLl;
    private HeaderViewPager mHeaderViewPager;

    /**
     * Packs the three ids under the keys above; the receiving activity reads them back in
     * initView.
     */
    public static void startActivity(Context context, int firstCategory, int secondCategory, int projectId) {
        Intent intent = new Intent(context, DoctorSecondFiltrateActivity.class); // 指定目标活动
        intent.putExtra(FIRST_NAME, firstCategory);
        intent.putExtra(SECOND_NAME, secondCategory);
        intent.putExtra(PROJECT_NAME, projectId);
        context.startActivity(intent);
    }


    @Override
    protected void initView() {
        setTitleText("找医生");
        mHeaderViewPager = (HeaderViewPager) findViewById(R.id.scrollableLayout);
        mRefreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        mFiltrateTabLayout = (FiltrateTabLayout) findViewById(R.id.tabs);
        mDoctorListHeaderView = (DoctorListHeaderView) findViewById(R.id.headerview);
        mSearchLl = (LinearLayout) findViewById(R.id.search_ll);
        mSearchLl.setOnClickListener(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.doctor_rl);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mDoctorListAdapter = new DoctorListAdapter(this);
        mRecyclerView.setAdapter(mDoctorListAdapter);
        initListener();
        requestFiltrate();

        // This screen hides the search bar and shows the category header instead.
        mSearchLl.setVisibility(View.GONE);
        mDoctorListHeaderView.setVisibility(View.VISIBLE);

        if (getIntent() != null) {
            mFirstCategoryId = getIntent().getIntExtra(FIRST_NAME, 0);
            mSecondCategoryId = getIntent().getIntExtra(SECOND_NAME, 0);
            mProjectId = getIntent().getIntExtra(PROJECT_NAME, 0);
            // The header receives the three ids as passed, including any 0 defaults.
            mDoctorListHeaderView.setData(mFirstCategoryId, mSecondCategoryId, mProjectId);
        }

        // initial filter values
        sortType = "1";
        area = "附近_0";
        category = "";
        // Registers this activity so the header pager tracks the doctor list's scroll position.
        mHeaderViewPager.setCurrentScrollableContainer(this);
    }

    /**
     * Shows a waiting dialog and fetches the filter options. On success it presets the selections,
     * installs the filter callbacks and loads the first page. The dialog stays open until
     * initData's response or an error closes it.
     */
    private void requestFiltrate() {
        mDialogUtil.showWaitingDialog(this);
        Net.post(this, DoctorFiltrateInput.Input.buildInput("doctor"), new Net.SuccessListener<DoctorFiltrateInput>() {
            @Override
            public void onResponse(DoctorFiltrateInput response) {
                mDialogUtil.dismissWaitingDialog(); // 停止对话框
                // Marks the first area and its first child as the default selection; this uses
                // get(0), so an empty list here throws.
                response.areas.get(0).selected = 1;
                response.areas.get(0).children.get(0).selected = 1;

                // Example: with ids 5 and 12, the category whose category_id is 5 is marked
                // selected, its child with category_id 12 is marked too, and that child's id
                // string becomes the category filter. When nothing matches, category keeps its
                // earlier value.
                if (mFirstCategoryId != -1 && mSecondCategoryId != -1) {
                    for (int firstPosition = 0; firstPosition < response.categorys.size(); firstPosition++) {
                        if (response.categorys.get(firstPosition).category_id == mFirstCategoryId) {
                            response.categorys.get(firstPosition).selected = 1;
                            for (int secondPosition = 0; secondPosition < response.categorys.get(firstPosition).children.size(); secondPosition++) {
                                if (response.categorys.get(firstPosition).children.get(secondPosition).category_id == mSecondCategoryId) {
                                    response.categorys.get(firstPosition).children.get(secondPosition).selected = 1;
                                    category = response.categorys.get(firstPosition).children.get(secondPosition).id;
                                }
                            }
                        }
                    }
                }
                // Marks the first sort option, in line with the default sortType.
                response.sorts.get(0).selected = 1;
                mFiltrateTabLayout.setData(response);
                // Each callback replaces one filter value and reloads from page one, so the list
                // always matches the current tab selections.
                mFiltrateTabLayout.setFiltrateCLickListener(new FiltrateTabLayout.OnFiltrateListener() {
                    @Override
                    public void areaFiltrate(String id) {
                        Dlog.e("areaFiltrate  " + id);
                        area = id;
                        initData(true);
                    }

                    @Override
                    public void projectFiltrate(String id) {
                        Dlog.e("projectFiltrate  " + id);
                        category = id;
                        initData(true);
                    }

                    @Override
                    public void rankFiltrate(String id) {
                        Dlog.e("rankFiltrate  " + id);
                        sortType = id;
                        initData(true);
                    }
                });
                // First list load, which runs only after the filter options have arrived.
                initData(true);
            }
        }, new Net.ErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                // On failure the tabs get no data and no listener, and no list request is made.
                mDialogUtil.dismissWaitingDialog(); // 关闭对话框
            }
        });
    }

    public void initListener() {
        // Pull-to-refresh reloads from page one; load-more requests the next page and appends it.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: going from page 2 to page 3; if that request fails, initData's error
                // path sets the page back to 2.
                mPage++;
                initData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPage = 1;
                initData(true);
            }
        });
        mDoctorListAdapter.setOnItemClickListener(new DoctorListAdapter.OnItemClickListener() {
            @Override
            public void onClick(DocFiltratelistInput.DoctorBean bean) {
                DoctorDetailActivity.startActivity(DoctorSecondFiltrateActivity.this, bean.doctorId, bean.spaceId);
            }
        });
        mDoctorListHeaderView.setOnLabelClickListener(new DoctorListHeaderView.OnLabelClickListener() {
            @Override
            public void onItemClickListener(int type) {
                // The tapped label type goes to the header as its third value. The list reload
                // that follows still sends only area, category and sortType.
                mDoctorListHeaderView.setData(mFirstCategoryId, mSecondCategoryId, type);
                initData(true);
            }
        });
        mDoctorListHeaderView.setmOnTitleLoadOverListener(new DoctorListHeaderView.OnTitleLoadOverListener() {
            @Override
            public void onTitle(String title) {
                // The header reports a title once it has loaded, and that title replaces the
                // default screen title.
                setTitleText(title);
            }
        });
    }

    /**
     * Posts one list request built from the shared filter fields and the user's coordinates.
     * isRefresh decides whether the results replace or extend the list.
     */
    private void initData(final boolean isRefresh) {
        // a refreshed list always starts again from the first page
        if (isRefresh) {
            mPage = 1;
        }
        Net.post(this, DocFiltratelistInput.Input.buildInput(mPage, area, category, sortType, "", UserManager.longitude, UserManager.latitude), new Net.SuccessListener<DocFiltratelistInput>() {
            @Override
            public void onResponse(DocFiltratelistInput response) {
                mDialogUtil.dismissWaitingDialog();
                if (isRefresh) {
                    // A refresh clears the old rows first; a load-more appends to the rows already
                    // shown.
                    mDoctorListAdapter.clearData();
                }
                mDoctorListAdapter.setData(response.list);
                // A hasMore of 0 tells the refresh layout to stop offering load-more.
                mRefreshLayout.setNoMoreData(response.hasMore == 0);
                // Both finish calls run because the request may have come from either gesture, or
                // from neither.
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();
            }
        }, new Net.ErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                mDialogUtil.dismissWaitingDialog();
                // A failed load-more rolls the page back, so the next attempt asks for the same
                // page again. A refresh keeps the page at 1.
                if (!isRefresh) {
                    mPage--;
                }
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 matches the request code used when the search screen is opened in onClick. The
        // returned keyword is only shown as a toast.
        if (requestCode == 100) {
            if (null != data) {
                String keyWord = data.getStringExtra("keyWord");
                DialogUtil.showToast(keyWord);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_ll:
                // Opens the search screen for a result; onActivityResult receives its answer under
                // request code 100.
                startActivityForResult(DoctorSearchActivity.createIntent(this), 100);
                break;
            default:
                break;
        }
    }
}
