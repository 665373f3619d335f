/*
 * Gives a ListView an elastic edge. While the list sits at its first or last item, dragging
 * further stretches the top or bottom padding instead of scrolling. Releasing animates that
 * padding back to rest. Scroll callbacks from the list itself keep the at-top, at-bottom and
 * scroll-state flags that the touch handler reads. The down position and heights are captured
 * while intercepting, before any move reaches onTouchEvent. The spring-back is a burst of delayed
 * padding updates posted on one Handler, and a new move cancels it.
 */
package com.evdaza.patient.activity.search;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 仿IOS过度滚动效果
 */
public class OverScrollListView extends ListView implements AbsListView.OnScrollListener{

    /**
     * Y of the last ACTION_DOWN seen by onInterceptTouchEvent; every move measures its stretch
     * from here, not from the previous move.
     */
    private float mDownY;
    private float mLastY;
    /**
     * Paddings captured at construction (left also through setPaddingLeft); they are the rest
     * position that each stretch adds to and each spring-back returns to.
     */
    private int paddingLeft;
    private int paddingRight;
    private int paddingTop;
    private int paddingBottom;
    private Handler mHandler = new Handler();
    private boolean isTop;
    private boolean isBottom;
    private int scrollState;
    /**
     * Direction of the latest move, true for a downward drag; ACTION_UP uses it to pick which edge
     * springs back.
     */
    private boolean isPull;
    private int mViewHeight;
    private int mParentHeight;
    /**
     * Pixels taken off the padding per 10 ms step of the spring-back, until the padding drops
     * under 30.
     */
    private int speed = 7;

    public OverScrollListView(Context context) {
        super(context);
        init();
    }

    public OverScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OverScrollListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 滚动停止的动画速度
     *
     * @param speed
     */
    public void setSpringBackSpeed(int speed) {
        this.speed = speed;
    }

    private void init() {
        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        paddingTop = getPaddingTop();
        paddingBottom = getPaddingBottom();
        setOnScrollListener(this);
        // Turns off the platform's own overscroll effect so only the padding stretch shows.
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public void setPaddingLeft(int left){
        paddingLeft = left;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mViewHeight = getHeight();
                // Captured on down so a bottom stretch can compare the list's height with its
                // parent's; the cast requires the parent to be a ViewGroup.
                mParentHeight = ((ViewGroup) getParent()).getHeight(); //可见高度
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Cancels any spring-back still queued; otherwise its delayed updates would
                // overwrite the padding being stretched.
                mHandler.removeCallbacksAndMessages(null);
                mLastY = ev.getY();
                // The drag is damped by 2.5: dragging 100 px down from the down point gives
                // moveLen 40, so the top padding becomes paddingTop + 40.
                int moveLen = (int) ((mLastY - mDownY) / 2.5);
                isPull = moveLen > 0;
                if (isPull) {
                    // Stretches only while the first item is showing and the list is not flinging;
                    // otherwise super scrolls the list normally.
                    if (isTop && scrollState != SCROLL_STATE_FLING) {
                        int top = moveLen + paddingTop;
                        setPadding(paddingLeft, top, paddingRight, paddingBottom);
                    }
                } else {
                    if (isBottom && scrollState != SCROLL_STATE_FLING) {
                        //底部没顶破父类宽度加速回弹
                        if (mViewHeight < mParentHeight) {
                            // When the list is shorter than its parent, the divisor falls below
                            // 2.5. A 500 px list in a 1000 px parent divides by 1.25, so a 100 px
                            // upward drag gives -80 rather than -40.
                            moveLen = (int) ((mLastY - mDownY) / (mViewHeight * 2.5 / mParentHeight));
                        }

                        // moveLen is zero or negative here, so the bottom padding becomes
                        // paddingBottom plus the damped distance.
                        setPadding(paddingLeft, paddingTop, paddingRight, -(moveLen - paddingBottom));

                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                // Springs back from whatever padding is current; if no stretch happened it equals
                // the rest value and nothing is posted.
                if (isPull) {
                    int top = getPaddingTop();
                    topElasticity(top);
                } else {
                    int bottom = getPaddingBottom();
                    bottomElasticity(bottom);
                }
                break;
        }

        return super.onTouchEvent(ev);
    }

    /**
     * Schedules one padding update per step, each 10 ms after the last, stepping down by speed and
     * then by 1 once below 30. With speed 7 from 40 to a rest of 0: 33 at 10 ms, 26 at 20 ms, then
     * 25 down to 0 from 30 to 280 ms, 28 posts in all.
     */
    private void topElasticity(int top) {
        int speed = this.speed;
        int sleepTime = 0;
        while (top > paddingTop) {
            if (top < 30) {
                speed = 1;
            }

            top -= speed;
            sleepTime += 10;
            final int pt = top;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A step of speed can jump past the rest value; such a step snaps to the
                    // stored padding instead of going below it.
                    if (pt < paddingTop) {
                        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                    } else {
                        setPadding(paddingLeft, pt, paddingRight, paddingBottom);
                    }
                }
            }, sleepTime);
        }
    }

    /**
     * Same stepping and timing as topElasticity, applied to the bottom padding.
     */
    private void bottomElasticity(int bottom){
        int speed = this.speed;
        int sleepTime = 0;
        while (bottom > paddingBottom) {
            if (bottom < 30) {
                speed = 1;
            }

            bottom -= speed;
            sleepTime += 10;
            final int pb = bottom;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (pb < paddingBottom) {
                        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                    } else {
                        setPadding(paddingLeft, paddingTop, paddingRight, pb);
                    }
                }
            }, sleepTime);
        }
    }

    /**
     * Sets the top padding directly and then springs it back, giving a bounce without any touch.
     */
    public void setTopElasticity(int top){
        setPadding(paddingLeft, top, paddingRight, paddingBottom);
        topElasticity(top);
    }

    /**
     * 设置底部弹动方式
     * @param bottom
     */
    public void setBottomElasticity(int bottom) {
        setPadding(paddingLeft, paddingTop, paddingRight, bottom);
        bottomElasticity(bottom);
    }


    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // isTop looks only at the item index, so a partly scrolled first row still counts as the
        // top; isBottom holds whenever the last item is at least partly visible.
        isTop = firstVisibleItem == 0;
        isBottom = firstVisibleItem + visibleItemCount == totalItemCount;
    }

    //记录当前滚动状态
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
    }
}
