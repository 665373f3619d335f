/*
 * Makes a pager that seems endless and turns its pages on a timer. setAdapter wraps the real
 * adapter in AutoScrollPagerAdapter, then jumps to a position of at least 1000 that is a multiple
 * of the real count. When an idle pager reaches findMax, it jumps back to that start. A Handler
 * message loop moves one page each interval. Touch events pause and restart that loop and report
 * short taps as page clicks. A ViewPager scroller swapped in by reflection sets the scroll speed,
 * and onMeasure sizes the pager to its tallest child. Position-based results reach callers as real
 * positions through getRealPosition.
 */
package com.evdaza.patient.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Interpolator;

import com.baidu.homework.common.ui.widget.SecureViewPager;

import java.lang.reflect.Field;

public class AutoScrollViewPager extends SecureViewPager {

    /**
     * 最近一次按下的时间
     */
    private long mDownTime;

    /**
     * 按下的X点
     */
    private float mInitialMotionX;

    /**
     * 按下的Y点
     */
    private float mInitialMotionY;
    /**
     * Last pointer position from MOVE or UP, compared with the initial point against touchSlop.
     */
    private float mLastMotionX;
    private float mLastMotionY;

    /**
     * 底层Adapter
     */
    private PagerAdapter mRawAdapter;

    /**
     * 当前Item有没有发生滚动
     */
    boolean mPageChanged;

    int mScrollDuration;

    /**
     * Starts at Integer.MIN_VALUE and only ever grows in onMeasure, so the pager keeps the tallest
     * child height it has measured.
     */
    private int maxHeight = Integer.MIN_VALUE;

    private static final int DEFAULT_INTERNAL_IM_MILLIS = 5000;

    private static final int MSG_AUTO_SCROLL = 0;

    /**
     * Stays null until setScrollFactor installs it through reflection; touch handling skips the
     * speed reset while it is null.
     */
    AutoScrollFactorScroller scroller;

    /**
     * 点击监听
     */
    private OnPageClickListener onPageClickListener;

    private AutoScrollHandler handler;

    private int touchSlop;

    AutoScrollPagerAdapter wrapperPagerAdapter;

    /**
     * Zero means "not set", and the no-argument startAutoScroll then uses the 5000 ms default.
     */
    int intervalInMillis;

    /**
     * Tells the touch handlers whether to restart the timer after a finger lifts or a gesture is
     * cancelled.
     */
    private boolean autoScroll = false;

    private InnerOnPageChangeListener listener;

    public AutoScrollViewPager(Context context) {
        super(context);
        init();
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs){
        super(context, attrs);
        init();
    }

    private void init() {
        // Registered through super because this class overrides setOnPageChangeListener to hand
        // callers' listeners to this wrapper instead.
        listener = new InnerOnPageChangeListener();
        super.setOnPageChangeListener(listener);
        handler = new AutoScrollHandler();
        ViewConfiguration viewConfiguration = ViewConfiguration.get(getContext());
        touchSlop = viewConfiguration.getScaledTouchSlop();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the pending step so the handler stops moving a detached view; autoScroll stays
        // set.
        handler.removeMessages(MSG_AUTO_SCROLL);
    }


    /**
     * 开始自动滚动
     */
    public void startAutoScroll() {
        int interval = intervalInMillis != 0 ? intervalInMillis : DEFAULT_INTERNAL_IM_MILLIS;
        startAutoScroll(interval);
    }

    /**
     * 当前的Item是否发生变化
     */
    public boolean isPageChanged() {
        return mPageChanged;
    }

    /**
     * 配置滚动时长
     */
    public void setScrollDuration(int mScrollDuration) {
        this.mScrollDuration = mScrollDuration;
    }

    /**
     * 开始自动滚动
     * @param intervalInMillis 间隔时间
     */
    public void startAutoScroll(int intervalInMillis) {
        // With one page or none there is nothing to turn to, so the timer is not started and
        // autoScroll stays unchanged.
        if (getCount() <= 1) {
            return;
        }
        this.intervalInMillis = intervalInMillis;
        autoScroll = true;
        // Clearing first keeps one step pending, so repeated calls do not stack timers.
        handler.removeMessages(MSG_AUTO_SCROLL);
        handler.sendEmptyMessageDelayed(MSG_AUTO_SCROLL, intervalInMillis);
    }

    /**
     * 停止自动滚动
     */
    public void stopAutoScroll() {
        autoScroll = false;
        handler.removeMessages(MSG_AUTO_SCROLL);
    }

    /**
     * 改变下次的切换时间间隔
     * @param newInterval 新的切换间隔
     */
    public void setInterval(int newInterval) {
        this.intervalInMillis = newInterval;
        // This reschedules the next step even when auto-scroll was stopped, so calling it starts
        // the cycle.
        handler.removeMessages(MSG_AUTO_SCROLL);
        handler.sendEmptyMessageDelayed(MSG_AUTO_SCROLL, newInterval);
    }

    /**
     * 设置滚动速率
     * @param factor 滚动速率
     */
    public void setScrollFactor(double factor) {
        // The scroller is installed once, on first use; if reflection failed, scroller is null and
        // the factor is dropped.
        setScrollerIfNeeded();
        if (scroller != null) {
            scroller.setFactor(factor);
        }
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener.setOnPageChangeListener(listener);
    }

    /**
     * 设置新的adapter
     */
    @Override
    public void setAdapter(PagerAdapter adapter) {
        // The raw adapter is kept for getAdapter and getCount; ViewPager itself only sees the
        // wrapper.
        this.mRawAdapter = adapter;
        wrapperPagerAdapter = this.mRawAdapter == null ? null: new AutoScrollPagerAdapter(adapter);
        super.setAdapter(wrapperPagerAdapter);
        if (mRawAdapter != null) {
            // Forwards raw-adapter changes to the wrapper. A new observer is registered on every
            // call to setAdapter.
            mRawAdapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                    if (wrapperPagerAdapter != null) {
                        wrapperPagerAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
        if (mRawAdapter != null && mRawAdapter.getCount() != 0) {
            // Posted so the jump to the middle position happens after the new adapter has been set
            // up. A multiple of the count lets the pager scroll both ways.
            post(new Runnable() {
                @Override
                public void run() {
                    setCurrentItem(findNear1000(getCount()), false);
                }
            });
        }
    }

    @Override
    public PagerAdapter getAdapter() {
        // Returns the raw adapter, not the wrapper, so callers see the real page count.
        return mRawAdapter;
    }

    @Override
    public int getCurrentItem() {
        int currentItem = super.getCurrentItem();
        // When there are several real items, wrapper position 0 is reported as the real count.
        // With 3 items, position 0 reads as 3.
        if (mRawAdapter != null && mRawAdapter.getCount() > 1) {
            //若当前位置为0，则返回原有数据的长度
            if (currentItem == 0) {
                currentItem = mRawAdapter.getCount();
            }
        }
        return currentItem;
    }

    public OnPageClickListener getOnPageClickListener() {
        return onPageClickListener;
    }

    public void setOnPageClickListener(OnPageClickListener onPageClickListener) {
        this.onPageClickListener = onPageClickListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        final int action = MotionEventCompat.getActionMasked(ev);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mDownTime = System.currentTimeMillis();
                // A finger down cancels the pending step so the page does not move under the
                // touch.
                handler.removeMessages(MSG_AUTO_SCROLL);
                mInitialMotionX = ev.getX();
                mInitialMotionY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                /**
                 * 点击之后，开始自动滚动
                 */
                if (autoScroll)
                    startAutoScroll();
                // Scroll speed is set to factor 1 while the page settles after release, and the
                // earlier factor is restored on a later pass of the message loop.
                if (scroller != null) {
                    final double lastFactor = scroller.getFactor();
                    scroller.setFactor(1);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            scroller.setFactor(lastFactor);
                        }
                    });
                }
                mLastMotionX = ev.getX();
                mLastMotionY = ev.getY();

                // Zero coordinates mean that a MOVE past touchSlop, or an earlier tap, cleared
                // them. A touch that really started at x or y below 1 is also treated as "not a
                // click".
                if ((int)mInitialMotionX == 0 || (int)mInitialMotionY == 0) {
                    break;
                }

                // A tap needs both deltas under touchSlop and a press shorter than 200 ms. The
                // listener gets the real position of the current page.
                if ((int)Math.abs(mLastMotionX - mInitialMotionX) < touchSlop &&
                        (int)Math.abs(mLastMotionY - mInitialMotionY) < touchSlop) {
                    //点击
                    mInitialMotionX = 0;
                    mInitialMotionY = 0;
                    mLastMotionX = 0;
                    mLastMotionY = 0;
                    if (onPageClickListener != null && System.currentTimeMillis() - mDownTime < 200) {
                        onPageClickListener.onPageClick(this, getRealPosition(getCurrentItem()));
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (autoScroll)
                    startAutoScroll();
                break;
            case MotionEvent.ACTION_MOVE:
                mLastMotionX = ev.getX();
                mLastMotionY = ev.getY();
                // Once the finger moves past touchSlop on either axis, the start point is cleared
                // so the coming UP is not treated as a click.
                if ((int)Math.abs(mLastMotionX - mInitialMotionX) > touchSlop
                || (int)Math.abs(mLastMotionY - mInitialMotionY) > touchSlop) {
                    mInitialMotionX = 0;
                    mInitialMotionY = 0;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 获取包装Adapter中的当前位置
     */
    private int getCurrentItemOfWrapper() {
        return super.getCurrentItem();
    }

    private int getCountOfWrapper() {
        if (wrapperPagerAdapter != null) {
            return wrapperPagerAdapter.getCount();
        }
        return 0;
    }

    public int getRealPosition(int pos) {
        // Throws if no adapter has been set, because wrapperPagerAdapter is then null.
        return wrapperPagerAdapter.getRealPosition(pos);
    }



    /**
     * Real item count from the raw adapter, or 0 without one; every loop computation below divides
     * by this value.
     */
    int getCount() {
        if (mRawAdapter != null) {
            return mRawAdapter.getCount();
        } else {
            return 0;
        }
    }

    private void setScrollerIfNeeded() {

        if (scroller != null) return;

        try {
            // Replaces ViewPager's private mScroller with a factor-scaled scroller built on
            // ViewPager's own static interpolator. Any failure is printed and leaves scroller
            // null.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);

            scroller = new AutoScrollFactorScroller(getContext(), (Interpolator) interpolatorField.get(null));
            field.set(this, scroller);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    public void notifyDataSetChangedAll() {
        if (mRawAdapter != null) {
            // The raw adapter's observer, added in setAdapter, passes this change on to the
            // wrapper.
            mRawAdapter.notifyDataSetChanged();
        }
        stopAutoScroll();
        // Posted so the reset runs after the adapters have handled the change; with an empty
        // adapter auto-scroll stays stopped.
        post(new Runnable() {
            @Override
            public void run() {
                if (getCount() != 0) {
                    setCurrentItem(findNear1000(getCount()), false);
                    startAutoScroll();
                }
            }
        });

    }

    /**
     * 一个不小于1000并且是getCount的整数倍的数
     */
    int findNear1000(int count) {
        // count must be positive, or the modulo throws; the shown callers check for zero first.
        // Example: count 3 gives 1000%3=1, 1001%3=2, 1002%3=0, so the result is 1002.
        int start = 1000;
        for (;; start++) {
            if (start % count == 0) {
                return start;
            }
        }
    }

    /**
     * 一个不大于wrapperPagerAdapter的count，并且是getCount的整数倍的最大数
     */
    int findMax(int count) {
        // Counts down from the wrapper's size. If that size were 2000 and count 3, 2000 and 1999
        // fail and 1998 is returned.
        int maxCount = wrapperPagerAdapter.getCount();
        for (;; maxCount--) {
            if (maxCount % count == 0) {
                return maxCount;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The first pass measures every child with the parent's spec and records the tallest
        // result in maxHeight.
        for (int i = 0;i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(widthMeasureSpec, heightMeasureSpec);
            int height = measureHeight(heightMeasureSpec, child);
            if (height > maxHeight) {
                maxHeight = height;
            }
        }

        // The second pass forces all children to that exact height, so pages of different heights
        // line up.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY));
        }

        setMeasuredDimension(getMeasuredWidth(), maxHeight);
    }

    private int measureHeight(int measureSpec, View view) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int spceSize = MeasureSpec.getSize(measureSpec);

        // EXACTLY uses the spec size; otherwise the child's measured height is used, capped under
        // AT_MOST. For example, AT_MOST 300 with a 400 px child gives 300.
        if (specMode == MeasureSpec.EXACTLY) {
            result = spceSize;
        } else {
            if (view != null) {
                result = view.getMeasuredHeight();
            }
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, spceSize);
            }
        }
        return result;
    }

    private class AutoScrollHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_AUTO_SCROLL:
                    // Each message moves one page with animation and schedules the next one, so
                    // the cycle runs until a message removal stops it.
                    mPageChanged = true;
                    setCurrentItem(getCurrentItem() + 1);
                    sendEmptyMessageDelayed(MSG_AUTO_SCROLL, intervalInMillis);
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    }

    /**
     * Wraps the caller's listener. It turns wrapper positions into real ones and does the jump
     * back from the end.
     */
    private class InnerOnPageChangeListener implements OnPageChangeListener {

        ViewPager.OnPageChangeListener listener;

        public InnerOnPageChangeListener() {

        }

        public InnerOnPageChangeListener(ViewPager.OnPageChangeListener l) {
            setOnPageChangeListener(l);
        }

        public void setOnPageChangeListener(ViewPager.OnPageChangeListener l) {
            listener = l;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            //滚动到正中央位置，无弹性滚动
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // Once scrolling settles on the findMax position, the pager jumps to the start
                // position without animation so the loop can go on.
                if (getCurrentItem() == findMax(getCount())) {
                    setCurrentItem(findNear1000(getCount()), false);
                }
            }
            if (listener != null) {
                listener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageScrolled(int position, float offset, int offsetPixels) {
            if (listener != null) {
                listener.onPageScrolled(getRealPosition(position), offset, offsetPixels);
            }
        }

        @Override
        public void onPageSelected(final int position) {
            if (listener != null) {
                // Delivered on a later pass of the message loop with the real position, not during
                // ViewPager's own selection call.
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onPageSelected(getRealPosition(position));
                    }
                });
            }
        }
    }

    public interface OnPageClickListener {
        public void onPageClick(AutoScrollViewPager page, int position);
    }

}
