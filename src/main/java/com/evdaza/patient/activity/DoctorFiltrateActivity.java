/*
 * Lists doctors one page at a time under area, category and sort filters, with an optional search
 * word. initView reads the first category id and word from the intent and sets up the list and its
 * refresh and load-more hooks. requestFiltrate then fetches the filter options, marks default
 * choices, installs the filter listeners and loads page 1. initData posts the current filters and
 * page, replacing the list on refresh and appending on load-more. A word returned from the search
 * screen replaces mKeyWord and reloads from page 1.
 */
package com.evdaza.patient.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baidu.homework.activity.base.BaseEmptyActivity;
import com.baidu.homework.common.net.Net;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.baidu.view.HeaderScrollHelper;
import com.baidu.view.HeaderViewPager;
import com.evdaza.patient.R;
import com.evdaza.patient.activity.search.FiltrateTabLayout;
import com.evdaza.patient.adapter.DoctorListAdapter;
import com.evdaza.patient.bean.DocFiltratelistInput;
import com.evdaza.patient.bean.DoctorFiltrateInput;
import com.evdaza.patient.manager.UserManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * The main "find a doctor" list: the layout and filters of DoctorSecondFiltrateActivity with the
 * search bar shown and the category header hidden. A search word narrows the list.
 */
public class DoctorFiltrateActivity extends BaseEmptyActivity implements View.OnClickListener,
        HeaderScrollHelper.ScrollableContainer {

    private static final String FIRST_CATEGORY_ID = "firstCategoryId";
    private static final String KEY_WORD = "keyWord";

    private int mFirstCategoryId;
    /**
     * Never null after initView; an empty string means no search word.
     */
    private String mKeyWord = "";
    /**
     * 1-based page of the last request. Load-more increments it before requesting, and a failed
     * load-more steps it back.
     */
    private int mPage = 1;
    /**
     * Filter ids sent with every list request. These are the values before any filter is tapped,
     * and each filter tap replaces one of them and reloads from page 1.
     */
    private String area = "附近_0", category = "", sortType = "1";
    private DialogUtil mDialogUtil = new DialogUtil();
    private RefreshLayout mRefreshLayout;
    private FiltrateTabLayout mFiltrateTabLayout;
    private DoctorListAdapter mDoctorListAdapter;
    private RecyclerView mRecyclerView;

    public static void startActivity(Context context) {
        startActivity(context, 0);
    }

    public static void startActivity(Context context, int firstCategoryId) {
        context.startActivity(createIntent(context, firstCategoryId, ""));
    }

    /**
     * Package-private so other screens can pass a word; initView treats a null word as empty.
     */
    static Intent createIntent(Context context, int firstCategoryId, String keyWord) {
        Intent intent = new Intent(context, DoctorFiltrateActivity.class);
        intent.putExtra(FIRST_CATEGORY_ID, firstCategoryId);
        intent.putExtra(KEY_WORD, keyWord);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_doctor_filtrate;
    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    @Override
    protected void initView() {
        setTitleText("找医生");
        mFirstCategoryId = getIntent().getIntExtra(FIRST_CATEGORY_ID, 0);
        String keyWord = getIntent().getStringExtra(KEY_WORD);
        mKeyWord = keyWord == null ? "" : keyWord;
        HeaderViewPager headerViewPager = findViewById(R.id.scrollableLayout);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mFiltrateTabLayout = findViewById(R.id.tabs);
        // The category header is hidden and the search bar shown; the rest of the layout is
        // shared.
        findViewById(R.id.headerview).setVisibility(View.GONE);
        View searchLl = findViewById(R.id.search_ll);
        searchLl.setVisibility(View.VISIBLE);
        searchLl.setOnClickListener(this);
        mRecyclerView = findViewById(R.id.doctor_rl);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mDoctorListAdapter = new DoctorListAdapter(this);
        mRecyclerView.setAdapter(mDoctorListAdapter);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                mPage++;
                initData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initData(true);
            }
        });
        mDoctorListAdapter.setOnItemClickListener(new DoctorListAdapter.OnItemClickListener() {
            @Override
            public void onClick(DocFiltratelistInput.DoctorBean bean) {
                DoctorDetailActivity.startActivity(DoctorFiltrateActivity.this, bean.doctorId, bean.spaceId);
            }
        });
        // Registered after the list exists, because getScrollableView returns mRecyclerView.
        headerViewPager.setCurrentScrollableContainer(this);
        requestFiltrate();
    }

    private void requestFiltrate() {
        // The waiting dialog stays up through the first list load and is closed by initData's
        // callbacks. If this request fails, the filter tabs stay unset and no list request is
        // made.
        mDialogUtil.showWaitingDialog(this);
        Net.post(this, DoctorFiltrateInput.Input.buildInput("doctor"), new Net.SuccessListener<DoctorFiltrateInput>() {
            @Override
            public void onResponse(DoctorFiltrateInput response) {
                // The response must carry at least one area that has a child, and at least one
                // sort, for these get(0) calls.
                response.areas.get(0).selected = 1;
                response.areas.get(0).children.get(0).selected = 1;
                // A category from the home tabs selects that first category and its child with
                // category_id 0 (the "all" entry), as the second-level screen does with its ids.
                if (mFirstCategoryId != 0) {
                    category = selectCategory(response, mFirstCategoryId, 0);
                }
                response.sorts.get(0).selected = 1;
                mFiltrateTabLayout.setData(response);
                // Each filter change replaces one id and reloads from page 1 with the other two
                // kept.
                mFiltrateTabLayout.setFiltrateCLickListener(new FiltrateTabLayout.OnFiltrateListener() {
                    @Override
                    public void areaFiltrate(String id) {
                        area = id;
                        initData(true);
                    }

                    @Override
                    public void projectFiltrate(String id) {
                        category = id;
                        initData(true);
                    }

                    @Override
                    public void rankFiltrate(String id) {
                        sortType = id;
                        initData(true);
                    }
                });
                initData(true);
            }
        }, new Net.ErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                mDialogUtil.dismissWaitingDialog();
                DialogUtil.showToast(DoctorFiltrateActivity.this, error.getErrorInfo());
            }
        });
    }

    /**
     * Marks the first category and its child with these category ids as chosen (here and on the
     * ware list) and returns the child's filter id, "" if there is none.
     */
    static String selectCategory(DoctorFiltrateInput response, int firstId, int secondId) {
        // For firstId 3 and secondId 0, the category whose category_id is 3 is marked, and so is
        // its child whose category_id is 0, whose string id is returned. If several match, all are
        // marked and the last one's id wins.
        String category = "";
        for (DoctorFiltrateInput.Area first : response.categorys) {
            if (first.category_id == firstId) {
                first.selected = 1;
                for (DoctorFiltrateInput.AreaChild child : first.children) {
                    if (child.category_id == secondId) {
                        child.selected = 1;
                        category = child.id;
                    }
                }
            }
        }
        return category;
    }

    /**
     * A refresh resets to page 1 and re-enables load-more before the request; the response
     * replaces the list on refresh and appends to it otherwise.
     */
    private void initData(final boolean isRefresh) {
        if (isRefresh) {
            mPage = 1;
            mRefreshLayout.setNoMoreData(false);
        }
        // The coordinates are read from UserManager's static fields at request time.
        Net.post(this, DocFiltratelistInput.Input.buildInput(mPage, area, category, sortType, mKeyWord, UserManager.longitude, UserManager.latitude), new Net.SuccessListener<DocFiltratelistInput>() {
            @Override
            public void onResponse(DocFiltratelistInput response) {
                mDialogUtil.dismissWaitingDialog();
                if (isRefresh) {
                    mDoctorListAdapter.clearData();
                }
                mDoctorListAdapter.setData(response.list);
                // A hasMore of 0 stops further load-more until the next refresh clears the flag.
                if (response.hasMore == 0) {
                    mRefreshLayout.setNoMoreData(true);
                }
                // Both finish calls run, so whichever of refresh or load-more started this request
                // stops its spinner.
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();
            }
        }, new Net.ErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                mDialogUtil.dismissWaitingDialog();
                // Only a failed load-more rolls the page back, so the next attempt asks for the
                // same page; a failed refresh leaves the old list in place.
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
        // Request code 100 pairs with the search launch in onClick. The returned word replaces the
        // current one and the list reloads from page 1, keeping the area, category and sort.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            mKeyWord = data.getStringExtra("keyWord");
            initData(true);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.search_ll) {
            startActivityForResult(DoctorSearchActivity.createIntent(this), 100);
        }
    }
}
