/*
 * A frame that shows either a default panel with an icon and text, or a rounded-corner picture
 * over it. setImgurl, setImgBitmap and clearBg hide the default panel and make the root background
 * transparent. The other setters only change the panel's text, text colour, icon, background or
 * the picture itself.
 */
package com.evdaza.patient.view;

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

public class UploadVideoView extends FrameLayout {


    RecyclingImageView mViewOrderImgIv;

    FrameLayout mRootFl;

    private BitmapTransformerFactory.RoundBitmapTransformer mBitmapTransformer;

    LinearLayout mViewOrderImgDefaultLl;
    TextView mTextView;
    private ImageView mDefaultIv;
    private ImageView mImageView;

    public UploadVideoView(@NonNull Context context) {
        super(context);
        init();
    }

    public UploadVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Corners are rounded by 5 dp converted to pixels for the current screen, and the same
        // transformer is reused for every URL bind.
        mBitmapTransformer = new BitmapTransformerFactory.RoundBitmapTransformer(ScreenUtil.dp2px(5));

        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_upload_video, this, true);
        mViewOrderImgDefaultLl = view.findViewById(R.id.view_order_img_default_ll);
        mDefaultIv = view.findViewById(R.id.default_iv);
        mRootFl = view.findViewById(R.id.dialog_img_root_fl);
        mViewOrderImgIv = view.findViewById(R.id.view_order_img_iv);
        mTextView = view.findViewById(R.id.dialog_img_tv);
        mImageView = view.findViewById(R.id.default_img);
    }

    public void setImgurl(String url) {
        // The picture loads through RecyclingImageView with the shared round-corner transformer,
        // while the default panel is hidden and the frame background cleared.
        mViewOrderImgIv.bind(url, 0, 0, mBitmapTransformer);
        mViewOrderImgDefaultLl.setVisibility(View.GONE);
        mRootFl.setBackgroundColor(getResources().getColor(R.color.translate));
    }

    public void setImgBitmap(Bitmap bitmap) {
        mViewOrderImgIv.setImageBitmap(bitmap);
        // Unlike setImgurl, setting a bitmap also makes the default_iv view visible.
        mDefaultIv.setVisibility(VISIBLE);
        mViewOrderImgDefaultLl.setVisibility(View.GONE);
        mRootFl.setBackgroundColor(getResources().getColor(R.color.translate));
    }

    public void setText(String text) {
        mTextView.setText(text);
    }

    public void setTextColor(int colorId) {
        // The value goes to TextView.setTextColor(int), which expects a colour value, so a
        // resource id must be resolved to a colour first.
        mTextView.setTextColor(colorId);
    }

    public void hidetText() {
        mTextView.setVisibility(View.GONE);
    }

    public void setDefaultImg(int resid) {
        mImageView.setImageResource(resid);
    }

    public void setDefaultBg(int resid) {
        mViewOrderImgDefaultLl.setBackgroundResource(resid);
    }

    private ImageView getDefaultImgView() {
        return mImageView;
    }

    public void setDefaultImg(Bitmap bitmap) {
        // This sets the main picture, not the default icon, and leaves the default panel and
        // background as they are.
        mViewOrderImgIv.setImageBitmap(bitmap);
    }

    public void clearBg() {
        mViewOrderImgDefaultLl.setVisibility(View.GONE);
        mRootFl.setBackgroundColor(getResources().getColor(R.color.translate));
    }
}
