/*
 * Shows a paged, pull-to-refresh list of case entries from the server in one of two modes. With a
 * nonzero space id, the filter tabs are hidden and page 1 loads at once under a waiting dialog.
 * With space id 0, the filter options are fetched first, then optionally preselected from the
 * first and second category ids, and each filter pick reloads from page 1. initData owns the
 * paging state in mPage and mTotalPage, which the refresh layout's load-more and refresh callbacks
 * drive. Image taps go to a watcher helper that the host sets through setWatchHelper.
 */
package com.evdaza.patient.fragment;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.homework.common.net.Net;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.evdaza.im.imgwatcher.ImageWatcherHelper;
import com.evdaza.patient.R;
import com.evdaza.patient.activity.CaseDetailActivity;
import com.evdaza.patient.activity.search.FiltrateTabLayout;
import com.evdaza.patient.adapter.StrategyCaseAdapter;
import com.evdaza.patient.bean.DoctorFiltrateInput;
import com.evdaza.patient.bean.StrategyCaseListInput;
import com.evdaza.patient.event.NetRefreshEvent;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StrategyCaseFragment extends Fragment {

    /**
     * A nonzero value selects fixed-space mode with no filter tabs; zero, which is also the value
     * when no argument is given, selects filter mode.
     */
    private int mSpaceId;
    FiltrateTabLayout mFiltrateTabLayout;
    /**
     * Category ids from the arguments, matched against the filter response to preselect a category
     * and one of its children; a first id of 0 skips preselection.
     */
    private int mFirstId, mSecondId;
    /**
     * Filter values sent with every list request; both start empty, so the first request carries
     * no filter.
     */
    private String area = "";
    private String category = "";
    private String sortType;
    private RefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private StrategyCaseAdapter mCaseAdapter;
    private ImageWatcherHelper mWatchHelper;
    private LinearLayout mEmptyLl;
    /**
     * Page last requested; reset to 1 on refresh, raised by load more, and lowered again if that
     * load fails.
     */
    private int mPage = 1;
    /**
     * Last page number reported by the latest response, compared with mPage to stop further
     * load-more.
     */
    private int mTotalPage;

    private DialogUtil mDialogUtil = new DialogUtil();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_strategy_case, container, false);
        mRefreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.fg_station_all_rl);
        mEmptyLl = (LinearLayout) view.findViewById(R.id.empty_ll);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mCaseAdapter = new StrategyCaseAdapter(getContext());
        mRecyclerView.setAdapter(mCaseAdapter);
        mFiltrateTabLayout = (FiltrateTabLayout) view.findViewById(R.id.tabs);
        // onCreateView runs again each time the view is rebuilt while the same instance lives, and
        // EventBus rejects a second registration of one subscriber, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mCaseAdapter.setOnItemClickListener(new StrategyCaseAdapter.OnItemClickListener() {
            @Override
            public void onClick(int id) {
                startActivity(CaseDetailActivity.createIntent(getContext(), id));
            }
        });
        // Arguments are read before any request is sent, since mSpaceId picks the mode and the
        // first and second ids feed preselection.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mFirstId = bundle.getInt("firstId", 0);
            mSecondId = bundle.getInt("secondId", 0);
            mSpaceId = bundle.getInt("spaceId", 0);
        }
        if (mSpaceId == 0) {
            mFiltrateTabLayout.setVisibility(View.VISIBLE);
            requestFiltrate();
        } else {
            // Assumes the host context is an Activity; initData's success or error callback
            // dismisses the dialog.
            mDialogUtil.showWaitingDialog((Activity) getContext());
            mFiltrateTabLayout.setVisibility(View.GONE);
            initData(true);
        }
        // Wires pull-to-refresh, load-more and image taps to this fragment's state.
        initListener();
        return view;
    }

    /**
     * Every NetRefreshEvent fetches the filter options again and, on success, reloads page 1 with
     * the current filters, whichever mode is active.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(NetRefreshEvent event) {
        requestFiltrate();
    }

    /**
     * Loads the filter options for the case list, applies any preselection, installs the filter
     * callbacks and then loads page 1; on failure the list stays unloaded until another
     * NetRefreshEvent repeats this.
     */
    private void requestFiltrate() {
        Net.post(getContext(), DoctorFiltrateInput.Input.buildInput("beautyCase"), new Net.SuccessListener<DoctorFiltrateInput>() {
            @Override
            public void onResponse(DoctorFiltrateInput response) {
                // Walks every top category and, inside the one whose category_id equals mFirstId,
                // every child. For example, mFirstId 5 and mSecondId 12 mark category 5 and its
                // child 12 as selected and set category to that child's id string, so the first
                // load is already filtered. A match on the first id alone marks only the parent
                // and leaves category as it was.
                if (mFirstId != 0) {
                    for (int i = 0; i < response.categorys.size(); i++) {
                        if (response.categorys.get(i).category_id == mFirstId) {
                            response.categorys.get(i).selected = 1;
                            for (int j = 0; j < response.categorys.get(i).children.size(); j++) {
                                if (response.categorys.get(i).children.get(j).category_id == mSecondId) {
                                    response.categorys.get(i).children.get(j).selected = 1;
                                    category = response.categorys.get(i).children.get(j).id;
                                }
                            }
                        }
                    }
                }
                // The selection marks are set before setData so the tabs render with the
                // preselection.
                mFiltrateTabLayout.setData(response);
                // Each pick stores its value and reloads from page 1, replacing the rows on
                // screen.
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
                        area = id;
                        initData(true);
                    }
                });
                // First load in filter mode, sent only once the filters and any preselected
                // category are in place.
                initData(true);
            }
        }, new Net.ErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {

            }
        });
    }

    /**
     * When isRefresh is true, existing rows are cleared before the new page is appended; otherwise
     * the page is appended. A refresh starts again from page 1; for load more the caller increments mPage.
     */
    private void initData(final boolean isRefresh) {
        if (isRefresh) {
            mPage = 1;
        }
        Net.post(getContext(), StrategyCaseListInput.Input.buildInput(mPage, mSpaceId, category, area),
                new Net.SuccessListener<StrategyCaseListInput>() {
                    @Override
                    public void onResponse(StrategyCaseListInput response) {
                        // Dismissed on both outcomes to close the dialog shown in fixed-space
                        // mode.
                        mDialogUtil.dismissWaitingDialog();
                        mTotalPage = response.pageInfo.lastPage;
                        // Only a refresh updates the empty view, so an empty later page leaves
                        // earlier rows and the empty view as they were.
                        if (isRefresh) {
                            mCaseAdapter.clearData();
                            if (response.list.size() == 0) {
                                mEmptyLl.setVisibility(View.VISIBLE);
                            } else {
                                mEmptyLl.setVisibility(View.GONE);
                            }
                        }
                        mCaseAdapter.setData(response.list);
                        // Example: with lastPage 3, mPage reaches 3 after two load-mores and
                        // load-more is disabled; a refresh resets mPage to 1 and enables it again.
                        mRefreshLayout.setNoMoreData(mPage == mTotalPage);
                        // Both finish calls are made whichever gesture started the request, so the
                        // active spinner always stops.
                        mRefreshLayout.finishLoadMore();
                        mRefreshLayout.finishRefresh();
                    }
                }, new Net.ErrorListener() {
                    @Override
                    public void onErrorResponse(NetError error) {
                        mDialogUtil.dismissWaitingDialog();
                        // Undoes the increment made by onLoadMore; for example mPage goes from 2
                        // to 3, the load fails, and it returns to 2 so the next load-more asks for
                        // page 3 again.
                        if (!isRefresh) {
                            mPage--;
                        }
                        mRefreshLayout.finishLoadMore();
                        mRefreshLayout.finishRefresh();
                    }
                });
    }

    private void initListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request; initData(false) keeps it and the error
                // path rolls it back.
                mPage++;
                initData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initData(true);
            }
        });
        mCaseAdapter.setOnItemClickListener(new StrategyCaseAdapter.OnItemClickListener() {
            @Override
            public void onClick(int id) {
                startActivity(CaseDetailActivity.createIntent(getContext(), id));
            }
        });
        mCaseAdapter.setOnImageClickListener(new StrategyCaseAdapter.OnImageClickListener() {
            @Override
            public void onImageClick(ImageView view, SparseArray<ImageView> v, List<Uri> list) {
                // Taps are ignored until the host has supplied a helper.
                if (mWatchHelper != null) {
                    mWatchHelper.show(view, v, list);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView; because it happens in onDestroy, events
        // still arrive while only the view is torn down.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Filter mode: spaceId is left out so it reads as 0, and the two ids drive preselection.
     */
    public static StrategyCaseFragment newInstance(int first, int second) {
        Bundle args = new Bundle();
        args.putInt("firstId", first);
        args.putInt("secondId", second);
        StrategyCaseFragment fragment = new StrategyCaseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fixed-space mode when spaceId is nonzero; passing 0 here gives filter mode with no
     * preselection.
     */
    public static StrategyCaseFragment newInstance(int spaceId) {
        Bundle args = new Bundle();
        args.putInt("spaceId", spaceId);
        StrategyCaseFragment fragment = new StrategyCaseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The field is read at tap time, so a call made after the view exists still takes effect.
     */
    public void setWatchHelper(ImageWatcherHelper helper) {
        this.mWatchHelper = helper;
    }
}
