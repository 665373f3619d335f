/*
 * Compound view showing one case picture with rounded corners and a text caption, both inflated
 * from one layout by init. Each constructor calls init, and setData then fills the image and the
 * caption together.
 */
package com.evdaza.im.business.doctor.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.BitmapTransformerFactory;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.ui.util.ScreenUtil;

import doctor.meidaifu.com.netease_im.R;

/**
 * 医生端
 */
public class CaseImageView extends FrameLayout {

    private BitmapTransformerFactory.BitmapTransformer mRoundTransformer;
    private TextView textView;

    private RecyclingImageView mRecyclingImageView;

    public CaseImageView(@NonNull Context context) {
        super(context);
        init();
    }

    public CaseImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The corner radius is 3dp converted to pixels for the current screen. The transformer is
        // made once and reused on every bind.
        mRoundTransformer = new BitmapTransformerFactory.RoundBitmapTransformer(ScreenUtil.dp2px(3f));
        // With attachToRoot true, the inflated views become children of this FrameLayout, and the
        // returned v is this view itself.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.view_case_iimage, this, true);
        textView = v.findViewById(R.id.view_case_img_desc_tv);
        mRecyclingImageView = v.findViewById(R.id.view_case_img);
    }

    public void setData(String imgUrl,String des) {
        // Every image loaded through this call gets the same rounded transformer. The caption is
        // set right after the image bind is started.
        mRecyclingImageView.bind(imgUrl,0,0 , mRoundTransformer);
        textView.setText(des);
    }

    /**
     * Exposes the inner RecyclingImageView so callers can work with the image view directly.
     */
    public ImageView getImageView(){
        return mRecyclingImageView;
    }
}
