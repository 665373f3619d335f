/*
 * Shows a panel with photo, video and cancel choices that slides in from the bottom and out to the
 * bottom. Photo and video taps go to the registered listener and do not hide the panel; cancel
 * runs the slide-out. show and hide share the isAnim flag, so any call made while either animation
 * is running is ignored. Each animation's end callback clears the flag, and hide only sets the
 * view GONE once its slide-out has finished.
 */
package com.evdaza.im.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import doctor.meidaifu.com.netease_im.R;

/**
 * 消息界面的 图片 视频 两者进行选择
 */

public class MediaSelectView extends LinearLayout implements View.OnClickListener {
    private TextView mSelectImg;
    private TextView mSelectVideo;
    private TextView mselectCancel;

    private Animation mSlideBottomInAnimation;
    private Animation mSlideBottomOutAnimation;
    private boolean isAnim; // 动画没播放完毕 不能再次点击

    public MediaSelectView(Context context) {
        super(context);
        init();
    }

    public MediaSelectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MediaSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.nim_media_select_view, this, true);
        // find view
        mSelectVideo = (TextView) view.findViewById(R.id.fg_selectVideo_tv);
        mSelectVideo.setOnClickListener(this);
        mSelectImg = (TextView) view.findViewById(R.id.fg_selectPhoto_tv);
        mSelectImg.setOnClickListener(this);
        mselectCancel = (TextView) view.findViewById(R.id.fg__media_cancel);
        mselectCancel.setOnClickListener(this);
        // 加载动画
        mSlideBottomInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_bottom);
        mSlideBottomOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_bottom);
    }

    @Override
    public void onClick(View v) {
        // Because of this early return, the cancel button also does nothing until a listener has
        // been set.
        if (mOnItemClickListener == null) return;
        if (v.equals(mSelectImg)) { // 图片
            mOnItemClickListener.onPhotoSelect();
        } else if (v.equals(mSelectVideo)) { // 视频
            mOnItemClickListener.onVideoSelect();
        } else if (v.equals(mselectCancel)) { // cancel
            hide();
        }
    }

    public void hide() {
        if (isAnim) return;
        isAnim = true;
        // 隐藏布局
        this.clearAnimation();
        this.setAnimation(mSlideBottomOutAnimation);
        // The listener is replaced on every hide call. Its end callback clears isAnim and only
        // then makes the view GONE, so the panel stays drawn while it slides out.
        mSlideBottomOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isAnim = false;
                MediaSelectView.this.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mSlideBottomOutAnimation.start();
    }

    public void show() {
        if (isAnim) return;
        isAnim = true;
        // Visibility is set before the animation is attached, because a GONE view is not laid out
        // or drawn and the slide-in would not be seen.
        setVisibility(VISIBLE);
        this.clearAnimation();
        this.setAnimation(mSlideBottomInAnimation);
        mSlideBottomInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Unlike hide, the end of the slide-in changes only the flag, since the view is
                // already visible.
                isAnim = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mSlideBottomInAnimation.start();
    }

    // 点击事件想 外界抛出
    public OnItemClickListener mOnItemClickListener;
    /**
     * The host implements this to react to a photo or video choice; cancel is handled inside the
     * view and is not reported.
     */
    public interface OnItemClickListener {
        void onPhotoSelect();
        void onVideoSelect();
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
