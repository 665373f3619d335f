/*
 * A framed thumbnail tile. init inflates view_card_img into this FrameLayout and caches its
 * children, setImgurl loads a URL into the recycling image view with 5 dp rounded corners, and
 * setVideo toggles the overlay icon. Both constructors run init, so the cached views exist before
 * any setter is called.
 */
package com.evdaza.im.custom.view.get;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.volley.toolbox.BitmapTransformerFactory;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.ui.util.ScreenUtil;

import doctor.meidaifu.com.netease_im.R;

public class CardImgView extends FrameLayout {


    private BitmapTransformerFactory.RoundBitmapTransformer mBitmapTransformer;

    FrameLayout mRootFl;
    RecyclingImageView mViewOrderImgIv;
    ImageView mImageView;


    public CardImgView(@NonNull Context context) {
        super(context);

        init();
    }

    public CardImgView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setImgurl(String url) {

        // The two zeros are passed straight to bind; the rounding transformer built in init is
        // reused for every load.
        mViewOrderImgIv.bind(url, 0, 0, mBitmapTransformer);

    }

    /**
     * 设置是否是视频
     */
    public void setVideo(boolean isVideo) {
        if (isVideo) {
            mImageView.setVisibility(VISIBLE);


        } else {
            mImageView.setVisibility(GONE);


        }
    }

    /**
     * Returns the thumbnail view, not the video icon; callers register it as the tapped view in
     * the big-image event.
     */
    public ImageView getImageView() {
        return mViewOrderImgIv;
    }

    private void init() {
        mBitmapTransformer = new BitmapTransformerFactory.RoundBitmapTransformer(ScreenUtil.dp2px(5));
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.view_card_img, this, true);
        mRootFl = mView.findViewById(R.id.dialog_img_root_fl);
        mViewOrderImgIv = mView.findViewById(R.id.view_order_img_iv);
        mImageView = mView.findViewById(R.id.icon);

    }
}
