/*
 * Base for the doctor-search filter panels, both single-list and two-level. Each constructor
 * inflates the subclass's getLayoutId() into this frame and then calls initView(). Both are called
 * from the superclass constructor, so they run before any subclass field initializers. setData,
 * setOnSelectListener, setSelect and setUIPadding only store values for subclasses to use. The
 * helpers style a header title for its selected state and animate a view's top margin back to
 * zero.
 */
package com.evdaza.patient.activity.search;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdaza.patient.R;
import com.evdaza.patient.bean.DoctorFiltrateInput;

import java.util.List;

/**
 * 医生搜索 筛选列表的headView 的抽象实现
 * <p>
 * 单维列表和二维列表的View  抽象封装
 */

public abstract class AbstractFiltrateView extends FrameLayout {
    protected boolean isSelect; //当前View是否选中状态
    protected int mLeftMargin; //UI上名称和头部偏移
    protected int mSecondMargin; //UI上二维联动时子控件偏移
    protected OnSelectListener mOnSelectListener;
    protected int position;
    protected View mRootView;
    protected String mTitle;
    protected DoctorFiltrateInput mData;
    protected List<DoctorFiltrateInput.Area> mList;
    protected TextView mTitleView;

    public interface OnSelectListener {
        //单维列表list的选择回调
        void onFirstFiltrate(boolean isSelect, int lastSelect, String content);

        //二维列表，选择回调
        void onSecondFiltrate(int firstIndex, String content);
    }

    //单维和二维选择
    protected abstract boolean isTwoDimension();

    //选中后View UI判定
    protected abstract boolean isSelect();

    //初始化 View UI
    protected abstract void initView();

    //列表的高度确定
    protected abstract float getListHeight();

    // xml View 加载
    protected abstract int getLayoutId();

    //赋值给 title 使用
    protected void setTitleView(TextView titleView) {
        this.mTitleView = titleView;
    }

    /**
     * Stores this view's position together with the listener.
     */
    public void setOnSelectListener(int position, OnSelectListener onSelectListener) {
        this.mOnSelectListener = onSelectListener;
        this.position = position;

    }

    protected void setSelect(boolean select) {
        isSelect = select;
    }

    protected void setUIPadding(int leftMargin, int secondMargin) {
        mLeftMargin = leftMargin;
        mSecondMargin = secondMargin;
    }

    public void setVisible(int visibility) {
    }

    public void setData(DoctorFiltrateInput data, String title) {
        this.mData = data;
        this.mTitle = title;
    }

    public AbstractFiltrateView(@NonNull Context context) {
        super(context);
        init();
    }

    public AbstractFiltrateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AbstractFiltrateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 修改标头文字样式和图标
     */
    protected void tvSelect(TextView titleTv, boolean isSelect) {
        // setCompoundDrawables draws nothing unless the drawable has bounds, so each branch sizes
        // the arrow to its minimum width and height first.
        if (isSelect) {
            titleTv.setTextColor(getContext().getResources().getColor(R.color.color_ff803e));
            Drawable drawable = getContext().getResources().getDrawable(R.mipmap.icon_arrow_select_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            titleTv.setCompoundDrawables(null, null, drawable, null);

        } else {
            titleTv.setTextColor(getContext().getResources().getColor(R.color.color_242424));
            Drawable drawable = getContext().getResources().getDrawable(R.mipmap.icon_arrow_notselect_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            titleTv.setCompoundDrawables(null, null, drawable, null);
        }
    }

    private void init() {
        // With attachToRoot true the layout's children become children of this frame, and inflate
        // returns this view itself as mRootView.
        mRootView = LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        initView();
    }

    /**
     * Returns the title view's y position on screen; setTitleView must have been called first, or
     * mTitleView is null.
     */
    protected int getHeaderTop() {
        int[] position = new int[2];
        mTitleView.getLocationOnScreen(position);
        return position[1];
    }

    /**
     * root must carry LinearLayout.LayoutParams, or the cast throws.
     */
    protected void topElasticity(final View root, final int marginTop) {
        final LinearLayout.LayoutParams parameter = (LinearLayout.LayoutParams) root.getLayoutParams();
        parameter.topMargin = (marginTop);
        // The margin starts at marginTop and decelerates to 0 over 600 ms; for marginTop 200 and
        // an animated value of 0.5, the margin becomes (int)(200 * 0.5) = 100.
        ValueAnimator va = ValueAnimator.ofFloat(1f, 0f);
        va.setInterpolator(new DecelerateInterpolator());
        va.setDuration(600);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int curTranslationY = (int) (marginTop * ((float) animation.getAnimatedValue()));
                parameter.topMargin = (int) (curTranslationY);
                root.setLayoutParams(parameter);
            }
        });
        va.start();
    }

}
