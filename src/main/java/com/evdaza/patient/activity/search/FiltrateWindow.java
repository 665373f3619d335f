/*
 * Builds a drop-down popup under the anchor view that holds three filter panels, one per title
 * tab, and animates a dimming mask and the panel height in and out. Title clicks open the popup,
 * switch to another panel by animating the height, or close it when the clicked panel is already
 * open. Panel selections close the popup and go to the OnFiltrateListener: index 0 as area, index
 * 1 as project, index 2 as rank. The isAnimOver flag makes title clicks wait while an open or
 * switch animation runs. Each title's text color and arrow show whether its panel is open or holds
 * a selection.
 */
package com.evdaza.patient.activity.search;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdaza.patient.R;
import com.evdaza.patient.bean.DoctorFiltrateInput;

import java.util.ArrayList;
import java.util.List;

public class FiltrateWindow {

    /**
     * Milliseconds for opening and closing; switching between panels uses the slower
     * CHANGE_DURATION.
     */
    private static final int DEFAULT_DURATION = 200;
    private static final int CHANGE_DURATION = 500;

    private View anchor;
    private Context context;
    private NPopupWindow mNPopupWindow;
    private View mMaskView;
    private FrameLayout mFiltrateRootView;

    /**
     * Cleared by a title click that starts an open or a switch, and set back only in those
     * animations' end listeners.
     */
    private boolean isAnimOver = true; //动画是否结束

    /**
     * Index i in both title lists matches panel i in mFiltrateViews, so the lists must be in the
     * same order.
     */
    private List<RelativeLayout> mTitleParents;
    private List<TextView> mTitleViews;
    private FiltrateTabLayout.OnFiltrateListener mFiltrateListener;

    /**
     * Filled by init in index order 0, 1, 2; the index is how titles, panels and listener
     * callbacks find each other.
     */
    private List<AbstractFiltrateView> mFiltrateViews = new ArrayList<>();

    /**
     * All panels are built here from the one data object, so init reads mTitleViews.get(0..2) and
     * needs at least three titles.
     */
    FiltrateWindow(Context context, View anchor, DoctorFiltrateInput data, List<TextView> views, List<RelativeLayout> parents) {
        this.anchor = anchor;
        this.context = context;
        this.mTitleParents = parents;
        this.mTitleViews = views;
        init(data);
    }

    /**
     * 初始化
     */
    private void init(final DoctorFiltrateInput data) {
        // The root layout holds the mask and the frame container whose height the animations
        // drive.
        View rootView = View.inflate(context, R.layout.dialog_filtrate_root_view, null);
        mMaskView = rootView.findViewById(R.id.maskview);
        mFiltrateRootView = (FrameLayout) rootView.findViewById(R.id.filtrate_root_view);
        //包含了蒙层的PopWindow
        mNPopupWindow = new NPopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mNPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The popup neither takes focus nor handles outside touches, so taps on the mask are what
        // close it; style 0 turns off the window animation because the code animates the content
        // itself.
        mNPopupWindow.setFocusable(false);
        mNPopupWindow.setOutsideTouchable(false);
        mNPopupWindow.setAnimationStyle(0);
        // Index 2 becomes the single-level rank list; indices 0 and 1 become two-level panels.
        for (int i = 0; i < 3; i++) {
            AbstractFiltrateView filtrateView;
            if (i == 2) {
                filtrateView = new OneDimensionFiltrateView(context, i);
            } else {
                filtrateView = new TwoDimensionFiltrateView(context, i);
            }
            // The same listener serves all three panels and branches on the index the panel
            // reports.
            filtrateView.setOnSelectListener(i, new AbstractFiltrateView.OnSelectListener() {
                @Override
                public void onFirstFiltrate(boolean isFromTitle, int index, String value) {
                    // Only the rank panel (index 2) reacts to a first-level pick; first-level
                    // picks in the two-level panels are not forwarded.
                    if(mFiltrateListener != null) {
                        if(index == 2){
                            dismissFiltrateView();
                            mFiltrateListener.rankFiltrate(value);
                        }
                    }
                }

                @Override
                public void onSecondFiltrate(int index, String value) {
                    // Closing starts even with no listener set, then the index chooses area (0) or
                    // project (1).
                    dismissFiltrateView();
                    if (mFiltrateListener != null) {
                        if (index == 0) {
                            mFiltrateListener.areaFiltrate(value);
                        }else if (index == 1) {
                            mFiltrateListener.projectFiltrate(value);
                        }
                    }
                }
            });
            // Every panel starts hidden; a title click makes exactly one visible.
            filtrateView.setVisible(View.GONE);
            // The panel gets its title so it can write the chosen text into it and restyle it.
            filtrateView.setTitleView(mTitleViews.get(i));
            filtrateView.setData(data, "");
            mFiltrateRootView.addView(filtrateView);
            mFiltrateViews.add(filtrateView);
        }
        // Must run after the loop, because the click handlers index into mFiltrateViews.
        initTitleListener();
        // Tapping the dimmed area below the panel closes it with the collapse animation.
        mMaskView.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                dismissFiltrateView();
            }
        });
    }

    /**
     * Hides the popup at once, with no animation, then restyles each title: a down arrow in the
     * highlight color if its panel holds a selection, else the unselected style. The loop counts
     * titles but indexes panels, so there must be no more titles than panels.
     */
    public void dismiss(){
        mNPopupWindow.dismiss();
        for (int i = 0; i < mTitleViews.size(); i++) {
            if (mFiltrateViews.get(i).isSelect()) {
                tvSelect(mTitleViews.get(i), true);
            } else {
                tvNotSelect(mTitleViews.get(i));
            }
        }
    }

    /**
     * May stay null; every callback checks before calling it.
     */
    void setFiltrateCLickListener(FiltrateTabLayout.OnFiltrateListener filtrateListener) {
        this.mFiltrateListener = filtrateListener;
    }
    /**
     * 显示筛选布局
     */
    public void showFiltrateView(int position) {
        // Shows the popup below the anchor, then over 200 ms fades the mask from 0 to 0.7 while
        // growing the container from 0 to the panel's list height. For a list height of 600 px, a
        // decelerated value of 0.5 gives a height of 300 px.
        mNPopupWindow.showAsDropDown(anchor);
        final AbstractFiltrateView filtrateView = mFiltrateViews.get(position);
        // The same params object is changed on each frame and set again so the container lays out
        // with the new height.
        final FrameLayout.LayoutParams contentParams = (FrameLayout.LayoutParams) mFiltrateRootView.getLayoutParams();
        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new DecelerateInterpolator());
        set.setDuration(DEFAULT_DURATION);
        ObjectAnimator maskAnimator = ObjectAnimator.ofFloat(mMaskView, View.ALPHA, 0, 0.7f);
        ValueAnimator contentAnimator = ValueAnimator.ofFloat(0, 1);
        contentAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                contentParams.height = (int) (filtrateView.getListHeight() * value);
                mFiltrateRootView.setLayoutParams(contentParams);
            }
        });
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Lets the next title click through once the opening has finished.
                isAnimOver = true;
            }
        });
        set.play(maskAnimator).with(contentAnimator);
        set.start();
    }

    /**
     * 隐藏筛选布局
     */
    private void dismissFiltrateView() {
        // Runs only while the popup is showing. It collapses the visible panel's height to 0 and
        // fades the mask from 0.7 to 0, linearly over 200 ms. At the end it calls dismiss() to
        // hide the popup and restyle the titles, then hides the panel.
        if (mNPopupWindow.isShowing()) {
            final AbstractFiltrateView filtrateView = getCurrentVisibleFiltrateView();
            final FrameLayout.LayoutParams contentParams = (FrameLayout.LayoutParams) mFiltrateRootView.getLayoutParams();
            AnimatorSet set = new AnimatorSet();
            set.setInterpolator(new LinearInterpolator());
            set.setDuration(DEFAULT_DURATION);
            ObjectAnimator maskAnimator = ObjectAnimator.ofFloat(mMaskView, View.ALPHA, 0.7f, 0);
            ValueAnimator contentAnimator = ValueAnimator.ofFloat(1, 0);
            contentAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    float value = (float) valueAnimator.getAnimatedValue();
                    contentParams.height = (int) (filtrateView.getListHeight() * value);
                    mFiltrateRootView.setLayoutParams(contentParams);
                }
            });
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    dismiss();
                    filtrateView.setVisible(View.GONE);
                }
            });
            set.play(maskAnimator).with(contentAnimator);
            set.start();
        }
    }


    /**
     * Records whether panel index holds a selection; titles pick up the change on the next dismiss
     * or title click.
     */
    public void setSelect(int index, boolean flag) {
        mFiltrateViews.get(index).setSelect(flag);
    }

    /**
     * Tweens the container from its current height to newHeight over 500 ms. For example, old 400
     * and new 700 give 400 + 300 × 0.5 = 550 at value 0.5. Nothing happens if the popup is not
     * showing.
     */
    private void changeHeight(final float newHeight) {
        if (mNPopupWindow.isShowing()) {
            final FrameLayout.LayoutParams mContentParams = (FrameLayout.LayoutParams) mFiltrateRootView.getLayoutParams();
            final int oldHeight = mContentParams.height;
            AnimatorSet set = new AnimatorSet();
            set.setInterpolator(new DecelerateInterpolator());
            set.setDuration(CHANGE_DURATION);
            ValueAnimator contentAnimator = ValueAnimator.ofFloat(0, 1);
            contentAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    float value = (float) valueAnimator.getAnimatedValue();
                    mContentParams.height = (int) (oldHeight + (newHeight - oldHeight) * value);
                    mFiltrateRootView.setLayoutParams(mContentParams);
                }
            });
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Re-enables title clicks after the switch finishes.
                    isAnimOver = true;
                }
            });
            set.play(contentAnimator);
            set.start();
        }
    }

    /**
     * Each title parent is tagged with its index so the shared-shape handler can recover which tab
     * was clicked.
     */
    private void initTitleListener() {
        for (int i = 0; i < mTitleParents.size(); i++) {
            RelativeLayout titleParent = mTitleParents.get(i);
            titleParent.setTag(i);
            titleParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 直接关闭
                    if (mFiltrateViews.get((int) view.getTag()).getVisibility() == View.VISIBLE) {
                        // Clicking the tab whose panel is open closes it. The tab keeps a down
                        // arrow if a value is selected, and this path skips the isAnimOver check.
                        if (mFiltrateViews.get((int) view.getTag()).isSelect()) {
                            tvSelect(mTitleViews.get((int) view.getTag()), true);
                        } else {
                            tvNotSelect(mTitleViews.get((int) view.getTag()));
                        }
                        dismissFiltrateView();
                        return;
                    }
                    // 先判断动画是否结束
                    if (!isAnimOver) {
                        return;
                    } else {
                        isAnimOver = false;
                    }
                    // If the popup is already open, only the height changes to fit the new panel;
                    // otherwise the popup opens for it.
                    if (mNPopupWindow.isShowing()) {
                        // 开→切换
                        changeHeight(mFiltrateViews.get((int) view.getTag()).getListHeight());
                    } else {
                        // 关→开
                        showFiltrateView((int) view.getTag());
                    }
                    // 点了哪个title下的内容，哪个出现，其余消失
                    for (int i = 0; i < mFiltrateViews.size(); i++) {
                        // The clicked tab gets the open (up arrow) style and its panel shows. The
                        // other panels are hidden, and their titles show selected or unselected by
                        // their own state.
                        if (i == (int) view.getTag()) {
                            mFiltrateViews.get(i).setVisible(View.VISIBLE);
                            tvSelect(mTitleViews.get(i), false);
                        } else {
                            mFiltrateViews.get(i).setVisible(View.GONE);
                            if (mFiltrateViews.get(i).isSelect()) {
                                tvSelect(mTitleViews.get(i), true);
                            } else {
                                tvNotSelect(mTitleViews.get(i));
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * 设置选中标志
     */
    private void tvSelect(TextView textView, boolean downFlag) {
        // Highlight color with an arrow: downFlag true means closed but holding a value, false
        // means the panel is open. setCompoundDrawables draws only within the drawable's bounds,
        // so the bounds are set to its natural size first.
        textView.setTextColor(context.getResources().getColor(R.color.color_ff803e));
        Drawable drawable;
        if (downFlag) {
            drawable = context.getResources().getDrawable(R.mipmap.icon_arrow_select_down);
        } else {
            drawable = context.getResources().getDrawable(R.mipmap.icon_arrow_select_up);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * 设置未选中标志
     */
    private void tvNotSelect(TextView textView) {
        // Default text color with the plain down arrow, for a tab with no selection and no open
        // panel.
        textView.setTextColor(context.getResources().getColor(R.color.color_242424));
        Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_arrow_notselect_down);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Returns the first panel marked VISIBLE, or null when all are hidden.
     */
    private AbstractFiltrateView getCurrentVisibleFiltrateView() {
        for (AbstractFiltrateView filtrateView : mFiltrateViews) {
            if (filtrateView.getVisibility() == View.VISIBLE) {
                return filtrateView;
            }
        }
        return null;
    }

}
