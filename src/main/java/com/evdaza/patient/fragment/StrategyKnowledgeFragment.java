/*
 * Shows a paged, pull-to-refresh list of knowledge entries, built like the case list but without
 * category preselection. A nonzero space id hides the filter tabs and loads page 1 at once under a
 * waiting dialog. Space id 0 first fetches the knowledge filter options, then loads page 1 and
 * reloads from page 1 whenever the project or rank filter fires. initData keeps the paging state
 * that the refresh and load-more callbacks drive, and a NetRefreshEvent repeats the filter fetch.
 */
package com.evdaza.patient.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.baidu.homework.common.net.Net;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.evdaza.patient.R;
import com.evdaza.patient.activity.search.FiltrateTabLayout;
import com.evdaza.patient.adapter.StrategyKnowledgeAdapter;
import com.evdaza.patient.bean.DoctorFiltrateInput;
import com.evdaza.patient.bean.KnowledgeListInput;
import com.evdaza.patient.event.NetRefreshEvent;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StrategyKnowledgeFragment extends Fragment {
    private RefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private StrategyKnowledgeAdapter mKnowledgeAdapter;
    FiltrateTabLayout mFiltrateTabLayout;
    private LinearLayout mEmptyLl;
    /**
     * Selected category id sent with every list request; empty until the user picks one.
     */
    private String category = "";
    private String sortType;
    /**
     * A nonzero value hides the filters; 0, also the value when the argument is absent, selects
     * filter mode.
     */
    private int mSpaceId;
    /**
     * Current page, reset to 1 on refresh and advanced by load more.
     */
    private int mPage = 1;
    private int mTotalPage;

    private DialogUtil mDialogUtil = new DialogUtil();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_strategy_knowledge, container, false);
        // The guard avoids a second EventBus registration when the view is rebuilt for the same
        // instance, which EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mRefreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.fg_station_all_rl);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mEmptyLl = (LinearLayout) view.findViewById(R.id.empty_ll);
        mKnowledgeAdapter = new StrategyKnowledgeAdapter(getContext());
        mRecyclerView.setAdapter(mKnowledgeAdapter);
        mFiltrateTabLayout = (FiltrateTabLayout) view.findViewById(R.id.tabs);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt returns 0 when the key is missing, which selects filter mode.
            mSpaceId = bundle.getInt("spaceId");
        }
        if (mSpaceId == 0) {
            mFiltrateTabLayout.setVisibility(View.VISIBLE);
            requestFiltrate();
        } else {
            // The host context must be an Activity; initData's success and error callbacks both
            // dismiss the dialog.
            mDialogUtil.showWaitingDialog((Activity) getContext());
            mFiltrateTabLayout.setVisibility(View.GONE);
            initData(true);
        }
        initListener();
        return view;
    }

    /**
     * Refetches the filters and, once they arrive, reloads page 1 with the current category.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(NetRefreshEvent event) {
        requestFiltrate();
    }

    private void initListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advanced before the request so initData(false) asks for the next page; the error
                // path rolls it back.
                mPage++;
                initData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initData(true);
            }
        });
    }

    /**
     * A refresh clears the rows and restarts at page 1, while load more appends the page in mPage.
     * The request carries the page, the space id, a fixed value of 3 and the category.
     */
    private void initData(final boolean isRefresh) {
        if (isRefresh) {
            mPage = 1;
        }
        Net.post(getContext(), KnowledgeListInput.Input.buildInput(mPage, mSpaceId, 3, category),
                new Net.SuccessListener<KnowledgeListInput>() {
                    @Override
                    public void onResponse(KnowledgeListInput response) {
                        mDialogUtil.dismissWaitingDialog();
                        // Example: with last_page 4 and mPage 4, no more data is set; a refresh
                        // resets to page 1 and reopens load-more.
                        mTotalPage = response.page_info.last_page;
                        // The empty view is updated only on refresh, so an empty appended page
                        // leaves it unchanged.
                        if (isRefresh) {
                            mKnowledgeAdapter.clearData();
                            if (response.list.size() == 0) {
                                mEmptyLl.setVisibility(View.VISIBLE);
                            } else {
                                mEmptyLl.setVisibility(View.GONE);
                            }
                        }
                        mKnowledgeAdapter.setData(response.list);
                        mRefreshLayout.setNoMoreData(mPage == mTotalPage);
                        mRefreshLayout.finishLoadMore();
                        mRefreshLayout.finishRefresh();
                    }
                }, new Net.ErrorListener() {
                    @Override
                    public void onErrorResponse(NetError error) {
                        mDialogUtil.dismissWaitingDialog();
                        // Undoes onLoadMore's increment, for example from 3 back to 2, so the
                        // failed page is requested again next time.
                        if (!isRefresh) {
                            mPage--;
                        }
                        // Both finish calls stop whichever indicator is running.
                        mRefreshLayout.finishLoadMore();
                        mRefreshLayout.finishRefresh();
                    }
                });
    }


    /**
     * Unlike the case list, no preselection is applied; on failure nothing loads until another
     * NetRefreshEvent arrives.
     */
    private void requestFiltrate() {
        Net.post(getContext(), DoctorFiltrateInput.Input.buildInput("knowledge"), new Net.SuccessListener<DoctorFiltrateInput>() {
            @Override
            public void onResponse(DoctorFiltrateInput response) {
                mFiltrateTabLayout.setData(response);
                // Project and rank picks reload from page 1; area picks do nothing.
                mFiltrateTabLayout.setFiltrateCLickListener(new FiltrateTabLayout.OnFiltrateListener() {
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

                    @Override
                    public void areaFiltrate(String id) {
                    }
                });
                // First load in filter mode, sent only once the tabs have their options.
                initData(true);
            }
        }, new Net.ErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with onCreateView's registration so the destroyed fragment stops receiving events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * StrategyFragment passes 0, which gives filter mode.
     */
    public static StrategyKnowledgeFragment newInstance(int spaceId) {
        Bundle args = new Bundle();
        args.putInt("spaceId", spaceId);
        StrategyKnowledgeFragment fragment = new StrategyKnowledgeFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
