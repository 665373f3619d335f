/*
 * Shows a row of tab labels above a ViewPager, inside a horizontal scroll view, and draws a
 * rounded indicator bar under the current tab. setViewPager must come after the pager has an
 * adapter: it registers PageListener, builds one TextNumView per page, styles the selected tab and
 * scrolls to it after the first layout. As the pager moves, PageListener stores currentPosition
 * and currentPositionOffset and invalidates, and onDraw turns those two fields into the indicator
 * rectangle. On page selection the strip scrolls through a Scroller that computeScroll advances
 * each frame, and every pager callback is then passed on to an optional delegate listener.
 */
package com.baidu.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.baidu.homework.common.ui.util.ScreenUtil;
import com.zybang.lib.R;

public class PagerSlidingTabStrip extends HorizontalScrollView {

    public interface OnTabClickListener {

        void onClick(int position);
    }

    /**
     * Receives the pager's callbacks, updates this strip first and then forwards each callback
     * unchanged to mDelegatePageListener when one is set.
     */
    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentPositionOffset = positionOffset;
            // In scroll mode the offset is doubled to run from 0 to 2, which the two-phase stretch
            // in onDraw expects; the delegate still gets the raw offset.
            if (isScroll) {
                currentPositionOffset *= 2;
            }
            invalidate();
            if (mDelegatePageListener != null) {
                mDelegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (mDelegatePageListener != null) {
                mDelegatePageListener.onPageScrollStateChanged(state);
            }

        }

        @Override
        public void onPageSelected(int position) {
            // Scrolls the strip with animation and restyles the tabs before the delegate hears of
            // the selection.
            scrollToChild(position, true);
            updateTabStyles(position);
            if (mDelegatePageListener != null) {
                mDelegatePageListener.onPageSelected(position);
            }
        }
    }

    private PageListener mPageListener = new PageListener();

    public OnTabClickListener mOnTabClickListener;

    public static final int MOVE_ANIM_TIME = 1000;

    LinearLayout mTabContainer;
    ViewPager mPager;
    int currentPosition = 0;
    float currentPositionOffset = 0f;
    private Paint indicatorPaint;
    private RectF indicatorRectF;
    private int tabCount;

    private ViewPager.OnPageChangeListener mDelegatePageListener;

    private int indicatorColor;
    private int currentTabTextColor;
    private int currentTabTextStyle;
    private int tabTextColor;
    private int tabTextSize;

    private int indicatorStartColor, indicatorEndColor;
    private boolean isGradient;
    private boolean isScroll;
    private int indicatorHeight = 2;
    private int indicatorLeftRightOffset;
    private int indicatorLeftOffset;
    /**
     * The constructor always replaces this default with the attribute value or with
     * indicatorLeftRightOffset.
     */
    private int indicatorRightOffset = ScreenUtil.dp2px(22);
    /**
     * Used as raw pixels unless the attribute supplies a dimension; unlike indicatorHeight, it is
     * not converted from dp.
     */
    private int indicatorMarTop = 24;
    private int tabRightPadding = 15;
    private int tabLeftPadding;
    private int tabLeftRightPadding;
    private int mRoundX;
    private int mRoundY;
    /**
     * Keeps the last first-phase offset (0..1) from scroll mode, so onDraw can tell whether the
     * right edge should be pinned at full stretch once the second phase begins.
     */
    float aPositionOffset = 0;
    private boolean mScaleSelectItem;
    private Scroller mScroller;
    private float lineLeft;
    private float lineRight;


    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Fill-viewport lets the tab container stretch to the strip's width when the tabs together
        // are narrower than the screen.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default; without this line the indicator would never be
        // drawn.
        setWillNotDraw(false);
        indicatorColor = Color.parseColor("#00000000");
        currentTabTextColor = Color.parseColor("#353535");
        currentTabTextStyle = Typeface.NORMAL;
        tabTextColor = 0xFF353535;
        tabTextSize = 15;
        indicatorStartColor = Color.parseColor("#1BA5FD");
        indicatorEndColor = Color.parseColor("#45CDFF");

        // Defaults are converted from dp or sp before the attributes are read, so that pixel sizes
        // taken from the attributes are not converted a second time.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, indicatorHeight, dm);
        tabLeftRightPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tabLeftRightPadding, dm);
        tabTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, tabTextSize, dm);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PagerSlidingTabStrip);
        indicatorColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsIndicatorColor, indicatorColor);
        indicatorStartColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsIndicatorStartColor, indicatorStartColor);
        indicatorEndColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsIndicatorEndColor, indicatorEndColor);
        isGradient = a.getBoolean(R.styleable.PagerSlidingTabStrip_pstsIndicatorisgradient, false);
        isScroll = a.getBoolean(R.styleable.PagerSlidingTabStrip_pstsIndicatorScroll, false);
        indicatorHeight = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsIndicatorHeight,
                indicatorHeight);
        indicatorMarTop = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsIndicatorTop,
                indicatorMarTop);
        tabLeftRightPadding = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsTabPaddingLeftRight,
                tabLeftRightPadding);
        // The separate left and right paddings fall back to the shared left-right value, so one
        // attribute can set both sides.
        tabLeftPadding = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsTabPaddingLeft,
                tabLeftRightPadding);
        tabRightPadding = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsTabPaddingRight,
                tabLeftRightPadding);
        indicatorLeftRightOffset = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstIndicatorLeftRightOffset,
                indicatorLeftRightOffset);
        // The indicator insets fall back to indicatorLeftRightOffset in the same way.
        indicatorLeftOffset = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstIndicatorLeftOffset,
                indicatorLeftRightOffset);
        indicatorRightOffset = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstIndicatorRightOffset,
                indicatorLeftRightOffset);
        mRoundX = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsTabPaddingRoundX,
                0);
        mRoundY = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsTabPaddingRoundY,
                0);
        mScaleSelectItem = a.getBoolean(R.styleable.PagerSlidingTabStrip_pstsScaleSelectItem, true);
        a.recycle();


        mTabContainer = new LinearLayout(context);
        mTabContainer.setOrientation(LinearLayout.HORIZONTAL);
        mTabContainer.setLayoutParams(new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));

        addView(mTabContainer);
        mScroller = new Scroller(context);
        initIndicator();
    }

    /**
     * Builds the paint. In gradient mode the shader made here covers an empty rectangle, and
     * onDraw replaces it on every frame with one sized to the real bar.
     */
    private void initIndicator() {
        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setStyle(Paint.Style.FILL);
        indicatorRectF = new RectF();
        if (isGradient) {
            LinearGradient indicatorGradient = new LinearGradient(indicatorRectF.left, indicatorRectF.top,
                    indicatorRectF.right,
                    indicatorRectF.bottom, new int[]{
                    indicatorStartColor, indicatorEndColor
            }, null, Shader.TileMode.CLAMP);
            indicatorPaint.setShader(indicatorGradient);
        } else {
            indicatorPaint.setColor(indicatorColor);
        }
    }


    public void setViewPager(ViewPager pager) {
        mPager = pager;
        // Each page must also return a non-null title, because toString is called on it.
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        pager.addOnPageChangeListener(mPageListener);
        mTabContainer.removeAllViews();
        tabCount = mPager.getAdapter().getCount();
        for (int i = 0; i < tabCount; i++) {
            addTextTab(i, mPager.getAdapter().getPageTitle(i).toString());
        }
        currentPosition = mPager.getCurrentItem();
        updateTabStyles(currentPosition);
        // Child offsets are zero until layout has run, so the first scroll to the current tab
        // waits for a global layout. The listener removes itself so it runs only once; the removal
        // method was renamed in Jelly Bean.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                scrollToChild(currentPosition, false);
            }
        });
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mDelegatePageListener = listener;
    }

    /**
     * Positions at or past the child count are ignored; the number is passed only to TextNumView
     * children.
     */
    public void setTabNum(int pos, int num) {
        if (mTabContainer.getChildCount() == 0 || pos >= mTabContainer.getChildCount()) {
            return;
        }
        View child = mTabContainer.getChildAt(pos);
        if (child instanceof TextNumView) {
            ((TextNumView) child).setTabNum(num);
        }
    }

    private void addTextTab(final int position, String title) {
        TextNumView tab = new TextNumView(getContext());
        tab.setText(title);
        tab.setTextSize(tabTextSize);
        tab.setFocusable(true);
        // A click selects the page in the pager, which in turn fires onPageSelected for scrolling
        // and styling, and then notifies the click listener. Any exception thrown in between is
        // printed and swallowed.
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    mPager.setCurrentItem(position);
                    if (mOnTabClickListener != null) {
                        mOnTabClickListener.onClick(position);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        tab.setPadding(tabLeftPadding, 0, tabRightPadding, 0);
        mTabContainer.addView(tab, position, new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Marks the selected tab with the current style, fake bold and currentTabTextColor, and resets
     * every other tab to normal weight and tabTextColor. All tabs get size 15 sp, replacing the
     * size set in addTextTab.
     */
    private void updateTabStyles(int selectedPosition) {
        for (int i = 0; i < tabCount; i++) {
            View v = mTabContainer.getChildAt(i);
            if (v instanceof TextNumView) {
                TextNumView tab = (TextNumView) v;
                if (i == selectedPosition) {
                    tab.setTypeface(null, currentTabTextStyle);
                    tab.getPaint().setFakeBoldText(true);
                    tab.setTextColor(currentTabTextColor);
                    if (mScaleSelectItem) {
                        tab.setTextSize(15);
                    } else {
                        tab.setTextSize(15);
                    }
                } else {
                    tab.setTypeface(null, Typeface.NORMAL);
                    tab.getPaint().setFakeBoldText(false);
                    tab.setTextColor(tabTextColor);
                    tab.setTextSize(15);
                }
            }
        }
    }

    private int lastScrollX = 0;

    /**
     * Aligns the chosen tab's left edge with the strip's left edge. Example: tab 3 at left 300
     * with tab 0 at left 0 gives scrollX 300. If the target equals lastScrollX, nothing happens,
     * so repeated calls for the same tab do not restart the animation.
     */
    public void scrollToChild(int position, boolean animatin) {
        if (tabCount == 0) {
            return;
        }

        // Callers must pass a position below tabCount, since the child is read without a range
        // check.
        int newScrollX = mTabContainer.getChildAt(position).getLeft();
        if (position > 0) {
            newScrollX -= mTabContainer.getChildAt(0).getLeft();
        }

        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            if (!animatin) {
                scrollTo(newScrollX, 0);
            } else {
                smoothScrollToSlow(newScrollX);
            }

        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || tabCount == 0) {
            return;
        }

        // The bar starts as the current tab's left and right edges and is then pulled toward the
        // next tab by the offset.
        View currentTab = mTabContainer.getChildAt(currentPosition);
        lineLeft = currentTab.getLeft();
        lineRight = currentTab.getRight();

        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View nextTab = mTabContainer.getChildAt(currentPosition + 1);
            // Example in scroll mode with next width 80: a pager offset of 0.3 becomes 0.6, so
            // lineRight grows by 48. A pager offset of 0.7 becomes 1.4, so lineLeft moves by 0.4
            // of the current tab's width.
            if (isScroll) {
                // offset runs 0..2: first the right edge stretches, then the left edge follows
                if (currentPositionOffset <= 1f) {
                    lineRight += currentPositionOffset * nextTab.getWidth();
                    aPositionOffset = currentPositionOffset;
                } else {
                    // lineRight is reset at the top of every draw, so in the second phase it is
                    // set back to full stretch here when the first phase ended below 1.
                    if (aPositionOffset < 1f) {
                        lineRight = currentTab.getRight() + nextTab.getWidth();
                    }
                    lineLeft += (currentPositionOffset - 1f) * currentTab.getWidth();
                }
            } else {
                // Both edges slide together. Example: current left 0 and width 100, next width 80,
                // offset 0.5 gives a left of 50 and a right of 100 + 40 = 140.
                lineLeft += currentPositionOffset * currentTab.getWidth();
                lineRight += currentPositionOffset * nextTab.getWidth();
            }
        }

        indicatorRectF.left = lineLeft + indicatorLeftOffset;
        // The bar sits indicatorMarTop above the bottom edge. Example: height 48, bar height 6 and
        // margin 24 put the top at 18 and the bottom at 24.
        indicatorRectF.top = getHeight() - indicatorHeight - indicatorMarTop;
        // The right end is also pulled in by a fixed 18 dp on top of the configured right offset.
        indicatorRectF.right = lineRight - indicatorRightOffset - ScreenUtil.dp2px(18);
        indicatorRectF.bottom = getHeight() - indicatorMarTop;
        if (isGradient) {
            // The gradient is rebuilt each frame because its start and end points must follow the
            // bar's current bounds.
            indicatorPaint.setShader(new LinearGradient(indicatorRectF.left, indicatorRectF.top,
                    indicatorRectF.right, indicatorRectF.bottom,
                    new int[]{indicatorStartColor, indicatorEndColor}, null, Shader.TileMode.CLAMP));
        }
        canvas.drawRoundRect(indicatorRectF, mRoundX, mRoundY, indicatorPaint);
    }

    @Override
    public void computeScroll() {
        // While the Scroller is running, each frame moves to its position and posts another
        // invalidate, which keeps the animation going until the scroll finishes.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        }
        super.computeScroll();
    }

    /**
     * Starts a horizontal scroll that lasts MOVE_ANIM_TIME milliseconds. Example: from scrollX 100
     * to 400 the delta is 300. computeScroll applies the steps.
     */
    private void smoothScrollToSlow(int destX) {
        int scrollX = getScrollX();
        int delta = destX - scrollX;
        mScroller.startScroll(getScrollX(), getScrollY(), delta, 0, MOVE_ANIM_TIME);
        invalidate();
    }

    /**
     * Saves only the selected tab position with the view state. The parcel is read in the same
     * order it is written: the superclass state first, then the int.
     */
    static class SavedState extends BaseSavedState {
        int currentPosition;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in) {
            super(in);
            currentPosition = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(currentPosition);
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Assumes the state came from onSaveInstanceState above; the inner superclass state is
        // unwrapped before it is handed up.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        currentPosition = savedState.currentPosition;
        // The restored position takes effect on the next layout and draw; the tab styles are not
        // reapplied here.
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        savedState.currentPosition = currentPosition;
        return savedState;
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        mOnTabClickListener = listener;
    }
}
