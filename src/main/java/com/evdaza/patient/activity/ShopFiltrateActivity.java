/*
 * Lists wares page by page with one request that takes the space id, three filter strings and the
 * page number. When a space id is given, the filter tabs are hidden and the first page loads at
 * once. Otherwise the filter options are fetched first, a category is preselected from the first
 * and second ids, and each tab change reloads from page 1. Pull-to-refresh resets to page 1,
 * load-more advances mPage, and a failed load-more steps mPage back.
 */
package com.evdaza.patient.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baidu.homework.activity.base.BaseEmptyActivity;
import com.baidu.homework.common.net.Net;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.evdaza.patient.R;
import com.evdaza.patient.activity.search.FiltrateTabLayout;
import com.evdaza.patient.adapter.ShopListAdapter;
import com.evdaza.patient.bean.DoctorFiltrateInput;
import com.evdaza.patient.bean.ShopListInput;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Paged wares, either one doctor's (no filters) or those of a category, with area, category and
 * sort filters; a row opens the ware's web page.
 */
public class ShopFiltrateActivity extends BaseEmptyActivity {

    private static final String SPACE_ID = "spaceId";
    private static final String FIRST_ID = "firstId";
    private static final String SECOND_ID = "secondId";

    private int mSpaceId;
    private int mFirstId;
    private int mSecondId;
    /**
     * These filters start empty and are sent as they are until the preselection or a tab sets
     * them.
     */
    private String area = "", category = "", sortType = "";
    /**
     * Pages count from 1, and only initData resets the page and the no-more-data state.
     */
    private int mPage = 1;
    private FiltrateTabLayout mFiltrateTabLayout;
    private RefreshLayout mRefreshLayout;
    private View mEmptyLl;
    private ShopListAdapter mAdapter;
    private DialogUtil mDialogUtil = new DialogUtil();

    public static void startActivity(Context context, int spaceId) {
        Intent intent = new Intent(context, ShopFiltrateActivity.class);
        intent.putExtra(SPACE_ID, spaceId);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, int firstId, int secondId) {
        Intent intent = new Intent(context, ShopFiltrateActivity.class);
        intent.putExtra(FIRST_ID, firstId);
        intent.putExtra(SECOND_ID, secondId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_filtrate;
    }

    @Override
    protected void initView() {
        setTitleText("服务项目");
        mSpaceId = getIntent().getIntExtra(SPACE_ID, 0);
        mFirstId = getIntent().getIntExtra(FIRST_ID, 0);
        mSecondId = getIntent().getIntExtra(SECOND_ID, 0);
        mFiltrateTabLayout = findViewById(R.id.tabs);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mEmptyLl = findViewById(R.id.empty_ll);
        RecyclerView recyclerView = findViewById(R.id.shop_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ShopListAdapter(this);
        recyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is raised before the request, and the error callback lowers it again,
                // so a failed load-more asks for the same page next time.
                mPage++;
                initData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initData(true);
            }
        });
        // This one dialog covers the first load in both modes; the filter error or the first list
        // reply dismisses it.
        mDialogUtil.showWaitingDialog(this);
        // Both start methods leave the other extras at 0, so a space id of 0 means category mode.
        if (mSpaceId == 0) {
            requestFiltrate();
        } else {
            mFiltrateTabLayout.setVisibility(View.GONE);
            initData(true);
        }
    }

    private void requestFiltrate() {
        Net.post(this, DoctorFiltrateInput.Input.buildInput(DoctorFiltrateInput.ware), new Net.SuccessListener<DoctorFiltrateInput>() {
            @Override
            public void onResponse(DoctorFiltrateInput response) {
                // Preselects the category of the doctor list header the screen was opened from.
                category = DoctorFiltrateActivity.selectCategory(response, mFirstId, mSecondId);
                mFiltrateTabLayout.setData(response);
                mFiltrateTabLayout.setFiltrateCLickListener(new FiltrateTabLayout.OnFiltrateListener() {
                    @Override
                    public void rankFiltrate(String id) {
                        sortType = id;
                        initData(true);
                    }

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
                });
                // The first list load runs only after the category is preselected and the tab
                // listener is set, so page 1 already uses that category.
                initData(true);
            }
        }, new Net.ErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                // After a filter failure no list is requested, so the list and the tabs stay
                // empty.
                mDialogUtil.dismissWaitingDialog();
                DialogUtil.showToast(ShopFiltrateActivity.this, error.getErrorInfo());
            }
        });
    }

    private void initData(final boolean isRefresh) {
        if (isRefresh) {
            // A refresh starts again at page 1 and clears the no-more-data flag that a previous
            // last page set.
            mPage = 1;
            mRefreshLayout.setNoMoreData(false);
        }
        Net.post(this, ShopListInput.Input.buildInput(mSpaceId, area, category, 0, sortType, mPage), new Net.SuccessListener<ShopListInput>() {
            @Override
            public void onResponse(ShopListInput response) {
                mDialogUtil.dismissWaitingDialog();
                if (isRefresh) {
                    mAdapter.clearData();
                    // The empty view is updated only on a refresh, because an empty load-more page
                    // does not mean the whole list is empty.
                    mEmptyLl.setVisibility(response.list.size() == 0 ? View.VISIBLE : View.GONE);
                }
                mAdapter.setData(response.list);
                // For example, mPage 3 with last_page 3 stops load-more; mPage 2 with last_page 3
                // still allows it.
                if (mPage >= response.page_info.last_page) {
                    mRefreshLayout.setNoMoreData(true);
                }
                // Both finish calls run whichever gesture started the load, so neither indicator
                // is left spinning.
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();
            }
        }, new Net.ErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                mDialogUtil.dismissWaitingDialog();
                if (!isRefresh) {
                    // For example, a failed load of page 3 sets mPage back to 2, so the next
                    // load-more asks for page 3 again.
                    mPage--;
                }
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();
            }
        });
    }
}
