/*
 * Shows avatars cropped to a circle through Glide. One default drawable serves as the placeholder,
 * the error image and the image for an empty url.
 */
package com.evdaza.im.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import doctor.meidaifu.com.netease_im.R;

/**
 * 圆形头像
 */
public class HeadImageView extends AppCompatImageView {

    public HeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Uses the patient default icon.
     */
    public void loadAvatar(String url) {
        judgeLoadImage(url, R.drawable.icon_patient_default);
    }

    /**
     * An empty url shows the default image without starting a load.
     */
    public void judgeLoadImage(String url, int defaultResId) {
        if (TextUtils.isEmpty(url)) {
            // Clearing first cancels any earlier request on this view, which could otherwise
            // finish later and replace the default image.
            Glide.with(getContext()).clear(this);
            setImageResource(defaultResId);
            return;
        }
        Glide.with(getContext()).load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(defaultResId).error(defaultResId))
                .into(this);
    }
}
