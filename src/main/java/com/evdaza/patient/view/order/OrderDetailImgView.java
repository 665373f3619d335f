/*
 * Shows an order image or video thumbnail in a rounded image view, layered over a default
 * placeholder layout and a caption. A remote URL or a bitmap replaces the placeholder, and the
 * setters differ in what they hide. setImgurl and clearBg hide the placeholder layout, while the
 * video setters keep it, set its background and the root's to the translate color, and hide the
 * caption. The transformer built in init is shared by every URL bind, so all loaded images get the
 * same corner radius.
 */
package com.evdaza.patient.view.order;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.BitmapTransformerFactory;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.ui.util.ScreenUtil;
import com.evdaza.patient.R;

public class OrderDetailImgView extends FrameLayout {
    LinearLayout mViewOrderImgDefaultLl;
    FrameLayout mRootFl;
    RecyclingImageView mViewOrderImgIv;
    ImageView mDefaultImg;
    TextView mTextView;
    private BitmapTransformerFactory.RoundBitmapTransformer mBitmapTransformer;

    public OrderDetailImgView(@NonNull Context context) {
        super(context);
        init();
    }

    public OrderDetailImgView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The corner radius is 5dp converted to pixels for the current screen.
        mBitmapTransformer = new BitmapTransformerFactory.RoundBitmapTransformer(ScreenUtil.dp2px(5));
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_order_img, this, true);
        mViewOrderImgDefaultLl = view.findViewById(R.id.view_order_img_default_ll);
        mRootFl = view.findViewById(R.id.dialog_img_root_fl);
        mViewOrderImgIv = view.findViewById(R.id.view_order_img_iv);
        mDefaultImg = view.findViewById(R.id.default_img);
        mTextView = view.findViewById(R.id.dialog_img_tv);
    }

    public void setImgurl(String url) {
        mViewOrderImgIv.bind(url, 0, 0, mBitmapTransformer);
        // Only this method and clearBg hide the placeholder and switch the root background. The
        // caption stays visible here.
        mViewOrderImgDefaultLl.setVisibility(GONE);
        mRootFl.setBackgroundColor(getResources().getColor(R.color.translate));
    }

    public void setText(String text) {
        mTextView.setText(text);
    }

    public void hidetText() {
        mTextView.setVisibility(GONE);
    }

    public void setDefaultImg(int res) {
        mDefaultImg.setImageResource(res);
    }

    /**
     * The bitmap is set directly, without the rounding transformer used for URL binds.
     */
    public void setVideoImgBitmap(Bitmap bitmap) {
        mViewOrderImgIv.setImageBitmap(bitmap);
        mTextView.setVisibility(GONE);
        mViewOrderImgDefaultLl.setBackgroundColor(getResources().getColor(R.color.translate));
        mRootFl.setBackgroundColor(getResources().getColor(R.color.translate));
    }

    public void setVideoImgUrl(String url) {
        mViewOrderImgIv.bind(url, 0, 0, mBitmapTransformer);
        mTextView.setVisibility(GONE);
        mViewOrderImgDefaultLl.setBackgroundColor(getResources().getColor(R.color.translate));
        mRootFl.setBackgroundColor(getResources().getColor(R.color.translate));
    }
    public void setDefaultImg(Bitmap bitmap) {
        mDefaultImg.setImageBitmap(bitmap);
    }

    /**
     * Does the same hiding as setImgurl without loading any image, so the image view keeps
     * whatever it showed before.
     */
    public void clearBg() {
        mViewOrderImgDefaultLl.setVisibility(GONE);
        mRootFl.setBackgroundColor(getResources().getColor(R.color.translate));
    }
}
