/*
 * Makes a vertical layout scroll between 0 and the height of its header, and lets this layout take
 * vertical drags before its children do. onMeasure sets mMaxY and makes the layout one header
 * taller than its space, and scrollTo clamps to that range. For each move, dispatchTouchEvent
 * decides whether the header or a child scrolls, and flings run through mScroller and
 * computeScroll. HeaderScrollHelper must report that the current list is at its top before the
 * header can be pulled back down.
 */
package com.baidu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * 竖直排列：第一个子View是头部，其余是内容（如标签栏和ViewPager）。上滑时先把头部滚出去，
 * 头部完全隐藏后滑动交给内容；下滑时只有当前可滚动View已在顶部才把头部拉回来。
 */
public class HeaderViewPager extends LinearLayout {
    private final HeaderScrollHelper mScrollHelper = new HeaderScrollHelper();
    private final Scroller mScroller;
    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private final int mMaxFlingVelocity;
    private VelocityTracker mVelocityTracker;
    /**
     * Header height in pixels and the largest allowed scrollY; 0 when there is no visible header,
     * which stops all header movement.
     */
    private int mMaxY;
    private float mDownX;
    private float mDownY;
    private float mLastY;
    /**
     * Set once the gesture passes touch slop more vertically than horizontally, and kept until the
     * next down.
     */
    private boolean mVerticalDrag;
    /**
     * True while this layout consumes moves for the header; children have been sent a cancel for
     * the gesture.
     */
    private boolean mMovingHeader;

    public HeaderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mScroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setCurrentScrollableContainer(HeaderScrollHelper.ScrollableContainer container) {
        mScrollHelper.setCurrentScrollableContainer(container);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass measures the header so its height is known. For example, 1000 px
        // available and a 300 px header give an exact height of 1300 px and a scroll range of 0 to
        // 300.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View header = getChildAt(0);
        if (header == null || header.getVisibility() == GONE) {
            mMaxY = 0;
            return;
        }
        mMaxY = header.getMeasuredHeight();
        // 整体比可见区域高出一个头部，头部滚出去后内容正好占满可见区域
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) + mMaxY, MeasureSpec.EXACTLY));
    }

    @Override
    public void scrollTo(int x, int y) {
        // Every scroll, including scrollBy and flings, is clamped here: with mMaxY 300, 350
        // becomes 300 and -20 becomes 0.
        super.scrollTo(x, Math.max(0, Math.min(y, mMaxY)));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mVelocityTracker == null) {
            // A tracker is obtained for each gesture and recycled on up or cancel.
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = y;
                mLastY = y;
                mVerticalDrag = false;
                mMovingHeader = false;
                // A new touch stops any fling still running.
                mScroller.abortAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                // A positive dy means the finger moved up, which pushes the header out.
                float dy = mLastY - y;
                mLastY = y;
                // For example, with a slop of 16, moving 20 px down and 5 px sideways counts as a
                // vertical drag.
                if (!mVerticalDrag && Math.abs(y - mDownY) > mTouchSlop
                        && Math.abs(y - mDownY) > Math.abs(ev.getX() - mDownX)) {
                    mVerticalDrag = true;
                }
                // The header moves when dragging up while it is not fully hidden, or when dragging
                // down while it is partly hidden and the current scrollable view is already at its
                // top.
                if (mVerticalDrag && ((dy > 0 && getScrollY() < mMaxY)
                        || (dy < 0 && getScrollY() > 0 && mScrollHelper.isTop()))) {
                    if (!mMovingHeader) {
                        // 头部开始移动，取消子View已收到的按下
                        mMovingHeader = true;
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                    scrollBy(0, Math.round(dy));
                    // Consuming the move keeps it from reaching the children while the header
                    // moves.
                    return true;
                }
                if (mMovingHeader) {
                    // 头部已到头，同一次滑动接着交给子View
                    mMovingHeader = false;
                    // The synthetic down lets a child start a fresh gesture at the current point;
                    // the current move then passes through to super below.
                    MotionEvent down = MotionEvent.obtain(ev);
                    down.setAction(MotionEvent.ACTION_DOWN);
                    super.dispatchTouchEvent(down);
                    down.recycle();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean moved = mMovingHeader;
                mMovingHeader = false;
                if (moved) {
                    // Velocity in pixels per second, capped at the maximum fling speed.
                    mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                    float velocityY = mVelocityTracker.getYVelocity();
                    if (Math.abs(velocityY) > mMinFlingVelocity) {
                        // Moving the finger up gives a negative velocity but must raise scrollY,
                        // so the sign is flipped; the fling is bounded to 0 through mMaxY.
                        mScroller.fling(0, getScrollY(), 0, (int) -velocityY, 0, 0, 0, mMaxY);
                        postInvalidate();
                    }
                }
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                // Children already got a cancel when the header started moving, so the up is not
                // forwarded.
                if (moved) {
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        // Each animation frame scrolls through the clamped scrollTo and schedules the next frame
        // until the Scroller finishes.
        if (mScroller.computeScrollOffset()) {
            scrollTo(0, mScroller.getCurrY());
            postInvalidate();
        }
    }
}
