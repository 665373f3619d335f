/*
 * Stacks three views in a frame: a header text at the top, the list with a footer row, and a
 * full-size hint that covers the list while it is empty or loading. Pulling down at the list's
 * top, tapping the hint or calling dragDown asks the listener to reload from page one, and
 * reaching the bottom while pages remain asks for the next page. mLoading blocks new requests
 * until the owner reports the result through refresh. prepareLoad sets the page size and shows the
 * loading hint, but the owner starts that first load itself.
 */
package com.baidu.homework.common.ui.list;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 带下拉刷新和滑到底部加载更多的ListView，列表为空时显示空页面或网络错误提示。
 * 每次加载结束后由使用者调用{@link #refresh(boolean, boolean, boolean)}更新状态。
 */
public class ListPullView extends FrameLayout {

    public interface OnUpdateListener {
        /**
         * @param isLoadMore true为加载下一页，false为从第一页重新加载
         */
        void onUpdate(boolean isLoadMore);
    }

    private final ListView mListView;
    private final TextView mHeaderView;
    private final TextView mFooterView;
    private final TextView mHintView;
    private final int mTouchSlop;
    /**
     * A pull must reach 60dp, after the finger travel is halved, before a release starts a
     * refresh.
     */
    private final int mRefreshDistance;
    private OnUpdateListener mOnUpdateListener;
    private int mPageSize;
    private boolean mHasMore;
    private boolean mLoading;
    private float mDownY;
    private boolean mPulling;
    private int mPullDistance;

    public ListPullView(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRefreshDistance = dp(60);

        mHeaderView = createText(context);
        mHeaderView.setVisibility(GONE);
        addView(mHeaderView, new LayoutParams(LayoutParams.MATCH_PARENT, dp(48), Gravity.TOP));

        mListView = new ListView(context);
        mFooterView = createText(context);
        mFooterView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, dp(48)));
        mFooterView.setVisibility(GONE);
        // The footer is not selectable, and it is counted in the adapter's count, which loadMore
        // subtracts.
        mListView.addFooterView(mFooterView, null, false);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Runs on every scroll callback while the last row is visible; the guards in
                // loadMore stop repeated requests.
                if (firstVisibleItem + visibleItemCount >= totalItemCount) {
                    loadMore();
                }
            }
        });
        addView(mListView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mHintView = createText(context);
        mHintView.setVisibility(GONE);
        mHintView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty or error hint retries page one; the tap is ignored while a
                // load is running.
                dragDown();
            }
        });
        addView(mHintView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private TextView createText(Context context) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.parseColor("#8A8A8A"));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return tv;
    }

    public ListView getListView() {
        return mListView;
    }

    public void setOnUpdateListener(OnUpdateListener listener) {
        mOnUpdateListener = listener;
    }

    /**
     * 首次加载前调用：记下每页条数并显示加载中
     */
    public void prepareLoad(int pageSize) {
        mPageSize = pageSize;
        // No next page is assumed until refresh reports one, so scrolling cannot request page two
        // during the first load.
        mHasMore = false;
        mLoading = true;
        mFooterView.setVisibility(GONE);
        mHintView.setText("正在加载…");
        mHintView.setVisibility(VISIBLE);
    }

    /**
     * 模拟下拉：显示刷新中并从第一页重新加载
     */
    public void dragDown() {
        if (mLoading) {
            return;
        }
        // Jumps to the first row so the refreshing header sits above the start of the list.
        mListView.setSelection(0);
        showRefreshing();
        startUpdate(false);
    }

    /**
     * 一次加载结束后更新列表状态
     *
     * @param isEmpty 列表是否为空，为空时显示提示
     * @param isError 本次加载是否失败，列表为空时提示网络错误
     * @param hasMore 是否还有下一页
     */
    public void refresh(boolean isEmpty, boolean isError, boolean hasMore) {
        // Unblocks new requests, and the header and list offset are reset whatever the result.
        mLoading = false;
        mHasMore = hasMore;
        mHeaderView.setVisibility(GONE);
        mListView.setTranslationY(0);
        if (isEmpty) {
            mHintView.setText(isError ? "网络连接失败，点击重试" : "暂无内容");
            mHintView.setVisibility(VISIBLE);
            mFooterView.setVisibility(GONE);
            return;
        }
        mHintView.setVisibility(GONE);
        if (isError) {
            // A failed load with rows on screen keeps those rows and reports the failure in the
            // footer.
            mFooterView.setText("加载失败，下拉刷新重试");
        } else {
            mFooterView.setText(hasMore ? "上拉加载更多" : "没有更多了");
        }
        mFooterView.setVisibility(VISIBLE);
    }

    private void showRefreshing() {
        mHeaderView.setText("正在刷新…");
        mHeaderView.setVisibility(VISIBLE);
        // Moves the list down by the header's 48dp height so the header shows above it.
        mListView.setTranslationY(mHeaderView.getLayoutParams().height);
    }

    private void loadMore() {
        // Footer rows are left out, so count holds only the data rows.
        int count = mListView.getAdapter() == null ? 0
                : mListView.getAdapter().getCount() - mListView.getFooterViewsCount();
        // 不满一页说明没有下一页
        if (mLoading || !mHasMore || count <= 0 || count < mPageSize) {
            return;
        }
        mFooterView.setText("正在加载…");
        startUpdate(true);
    }

    private void startUpdate(boolean isLoadMore) {
        // Set before the listener runs, so a listener that calls refresh at once still ends with
        // the flag cleared.
        mLoading = true;
        if (mOnUpdateListener != null) {
            mOnUpdateListener.onUpdate(isLoadMore);
        }
    }

    private boolean isListAtTop() {
        // An empty list counts as being at the top; otherwise the list is at the top when it
        // cannot scroll further up.
        return mListView.getChildCount() == 0 || !mListView.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // The gesture is taken from the list only when no load is running, the finger has
                // moved down more than the touch slop, and the list is at its top.
                if (!mLoading && ev.getY() - mDownY > mTouchSlop && isListAtTop()) {
                    mPulling = true;
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mPulling) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Finger travel is halved: 150px below the down point gives a 75px offset, and
                // moving above the down point gives 0.
                mPullDistance = (int) Math.max(0, (ev.getY() - mDownY) / 2);
                mListView.setTranslationY(mPullDistance);
                mHeaderView.setText(mPullDistance >= mRefreshDistance ? "松开刷新" : "下拉刷新");
                mHeaderView.setVisibility(VISIBLE);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mPulling = false;
                // Only a real release past the threshold refreshes; a cancel always moves the list
                // back.
                if (mPullDistance >= mRefreshDistance && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    showRefreshing();
                    startUpdate(false);
                } else {
                    mListView.setTranslationY(0);
                    mHeaderView.setVisibility(GONE);
                }
                mPullDistance = 0;
                return true;
        }
        return true;
    }
}
