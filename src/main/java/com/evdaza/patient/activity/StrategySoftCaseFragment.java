/*
 * Shows a paged list of cases in a two-column staggered grid, loaded by page, space id, category
 * and area. With a space id, the filter bar is hidden and loading starts at once. With zero, the
 * filter options are fetched first, and each area or category pick reloads from page one. Pull to
 * refresh and load more both go through initData, which keeps mPage in step with what is shown. A
 * NetRefreshEvent on the EventBus repeats the starting path, and the fragment stays registered
 * from onCreateView until onDestroy.
 */
package com.evdaza.patient.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.common.net.Net;
import com.baidu.homework.common.net.NetError;
import com.evdaza.patient.R;
import com.evdaza.patient.activity.search.FiltrateTabLayout;
import com.evdaza.patient.bean.DoctorFiltrateInput;
import com.evdaza.patient.bean.HomeCaseListInput;
import com.evdaza.patient.bean.StrategySmallCaseListInput;
import com.evdaza.patient.event.NetRefreshEvent;
import com.evdaza.patient.view.HomeSmallCaseSubView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Paged light cases in two columns of home-style cards; a card opens the big images at that
 * case. With a zero space id the list waits for the area and category filters.
 */
public class StrategySoftCaseFragment extends Fragment {

    /**
     * Zero when the argument is missing, which selects the filtered path.
     */
    private int mSpaceId;
    /**
     * Area and category are sent as empty strings until a filter is picked, and they keep their
     * picks across refreshes.
     */
    private String area = "";
    private String category = "";
    /**
     * Page last requested; raised before a load-more request and lowered again if that request
     * fails.
     */
    private int mPage = 1;
    private FiltrateTabLayout mFiltrateTabLayout;
    private RefreshLayout mRefreshLayout;
    private View mEmptyLl;
    /**
     * Created with the fragment, so its list outlives a rebuilt view.
     */
    private SoftCaseListAdapter mAdapter = new SoftCaseListAdapter();

    public static StrategySoftCaseFragment newInstance(int spaceId) {
        Bundle args = new Bundle();
        args.putInt("spaceId", spaceId);
        StrategySoftCaseFragment fragment = new StrategySoftCaseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_strategy_soft_case, container, false);
        mFiltrateTabLayout = view.findViewById(R.id.tabs);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mEmptyLl = view.findViewById(R.id.empty_ll);
        RecyclerView recyclerView = view.findViewById(R.id.soft_case_rv);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Raised before the request so that initData asks for the next page.
                mPage++;
                initData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initData(true);
            }
        });
        if (getArguments() != null) {
            mSpaceId = getArguments().getInt("spaceId", 0);
        }
        // The check avoids registering twice when the view is built again for the same fragment
        // instance, which EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (mSpaceId == 0) {
            requestFiltrate();
        } else {
            mFiltrateTabLayout.setVisibility(View.GONE);
            initData(true);
        }
        return view;
    }

    /**
     * Delivered on the main thread because it touches views; when filters are in use it also
     * reloads their options.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(NetRefreshEvent event) {
        if (mSpaceId == 0) {
            requestFiltrate();
        } else {
            initData(true);
        }
    }

    private void requestFiltrate() {
        // Light cases share the diary cases' area and category options.
        Net.post(getContext(), DoctorFiltrateInput.Input.buildInput(DoctorFiltrateInput.beautyCase), new Net.SuccessListener<DoctorFiltrateInput>() {
            @Override
            public void onResponse(DoctorFiltrateInput response) {
                // The bar is filled and its listener set only after the options arrive.
                mFiltrateTabLayout.setData(response);
                mFiltrateTabLayout.setFiltrateCLickListener(new FiltrateTabLayout.OnFiltrateListener() {
                    // Rank picks are ignored; only area and category reach the request.
                    @Override
                    public void rankFiltrate(String id) {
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
                // The first page loads only now, after the options, with whatever filters are set.
                initData(true);
            }
        }, new Net.ErrorListener() {
            // A failed options request loads nothing; the next NetRefreshEvent tries again.
            @Override
            public void onErrorResponse(NetError error) {
            }
        });
    }

    private void initData(final boolean isRefresh) {
        if (isRefresh) {
            // A refresh always starts at page one and clears any no-more-data state left by an
            // earlier last page.
            mPage = 1;
            mRefreshLayout.setNoMoreData(false);
        }
        Net.post(getContext(), StrategySmallCaseListInput.Input.buildInput(mPage, mSpaceId, category, area), new Net.SuccessListener<StrategySmallCaseListInput>() {
            @Override
            public void onResponse(StrategySmallCaseListInput response) {
                if (isRefresh) {
                    // On a refresh the old rows are dropped, and the empty view shows only when
                    // page one has no cases; load-more pages append without touching it.
                    mAdapter.mData.clear();
                    mEmptyLl.setVisibility(response.list.size() == 0 ? View.VISIBLE : View.GONE);
                }
                mAdapter.mData.addAll(response.list);
                mAdapter.notifyDataSetChanged();
                // Example: with last_page 3, loading page 3 marks no more data, so the footer
                // stops asking.
                if (mPage >= response.page_info.last_page) {
                    mRefreshLayout.setNoMoreData(true);
                }
                // Both are finished because this one callback serves both the refresh and the
                // load-more gesture.
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();
            }
        }, new Net.ErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                // The page is rolled back so the next load more asks for the same page again; a
                // failed page 3 sets mPage back to 2.
                if (!isRefresh) {
                    mPage--;
                }
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreateView, so events stop reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Its rows are HomeSmallCaseSubView cards over mData, which initData fills and clears
     * directly.
     */
    private static class SoftCaseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<HomeCaseListInput.PublicCase> mData = new ArrayList<>();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The card itself is the row view, so no layout is inflated.
            return new RecyclerView.ViewHolder(new HomeSmallCaseSubView(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            HomeSmallCaseSubView view = (HomeSmallCaseSubView) holder.itemView;
            view.setData(mData.get(position));
            // Replaces the card's own one-case listener, so the big images can page through the
            // whole list.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the whole list and this row's index; the new screen receives its own
                    // copy of the list.
                    SoftCaseBigImageActivity.startActivity(v.getContext(), mData, position, "");
                }
            });
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }
    }
}
