/*
 * Shows one banner media item either as a zoomable full picture with an optional caption, or as a
 * small preview. The image file is cached in the external cache directory under the MD5 of its
 * URL. On a cache miss it is downloaded first and decoded afterwards; on a hit it is decoded at
 * once. In both modes the URL is also loaded into the bottom ImageView with Glide. hideBotton
 * hides that image and the blur view.
 */
package com.evdaza.patient.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.homework.common.net.Net;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.utils.TextUtil;
import com.bumptech.glide.Glide;
import com.github.mmin18.widget.RealtimeBlurView;
import com.luck.picture.lib.photoview.PhotoView;
import com.evdaza.patient.R;
import com.evdaza.patient.base.BaseApplication;
import com.evdaza.patient.bean.DoctorDetailInputBean;

import java.io.File;

public class BannerImageView extends FrameLayout {

    private AutoScaleWidthImageView mSmallIV;
    private ImageView mSmallCommonIV;
    private PhotoView mFullIv;
    private ImageView mBottomIv;
    private TextView mBottomTv;
    private RealtimeBlurView blurView;
    /**
     * Holds the most recently decoded bitmap, whether it came from the download callback or from a
     * cache hit.
     */
    private Bitmap mBitmap;


    public BannerImageView(@NonNull Context context) {
        super(context);
        init();
    }

    public BannerImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init(){
        // Inflates the layout into this view and looks up each child by id, so every field is set
        // after construction.
        View view= LayoutInflater.from(getContext()).inflate(R.layout.view_banner_image,this,true);
        mBottomIv= (ImageView) view.findViewById(R.id.bottom_iv);
        blurView= (RealtimeBlurView) view.findViewById(R.id.blurView);
        mSmallIV= (AutoScaleWidthImageView) view.findViewById(R.id.imageview_small_screen);
        mSmallCommonIV= (ImageView) view.findViewById(R.id.imageview_small_screen_common);
        mFullIv= (PhotoView) view.findViewById(R.id.imageview_full_screen);
        mBottomTv= (TextView) view.findViewById(R.id.bottom_tip_tv);
    }

    public void setData(final DoctorDetailInputBean.MediaItem data, boolean isBigPic){
        if (isBigPic) {
            // The cache path joins the cache directory and the URL hash directly, so the same URL
            // always maps to the same file.
            final String path = BaseApplication.getApplication().getExternalCacheDir() + TextUtil.md5(data.image_url);
            if(!new File(path).exists()){
                // The picture is shown only in the success callback. The error listener is empty,
                // so a failed download leaves the view without an image.
                Net.download(getContext(), data.image_url, path, new Net.SuccessListener<File>() {

                    @Override
                    public void onResponse(File response) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        mBitmap = BitmapFactory.decodeFile(path, options);
                        mFullIv.setImageBitmap(mBitmap);

                    }
                }, new Net.ErrorListener() {
                    @Override
                    public void onErrorResponse(NetError error) {

                    }
                });
            } else {
                mBitmap = BitmapFactory.decodeFile(path, new BitmapFactory.Options());
                mFullIv.setImageBitmap(mBitmap);
            }
            mBottomTv.setText(data.text);
            // The caption is hidden when the text is null or empty and shown otherwise.
            if(TextUtils.isEmpty(data.text)) {
                mBottomTv.setVisibility(GONE);
            } else {
                mBottomTv.setVisibility(VISIBLE);
            }

            mSmallIV.setVisibility(GONE);
            // The delay lets the caption be laid out before its height is read for the bottom
            // padding, so the picture is not drawn behind the text.
            mFullIv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mFullIv.setPadding(0, 0, 0, mBottomTv.getHeight());
                }
            }, 500);
        } else {
            mBottomTv.setVisibility(GONE);
            final String path = BaseApplication.getApplication().getExternalCacheDir() + TextUtil.md5(data.image_url);
            if(!new File(path).exists()){
                Net.download(getContext(), data.image_url, path, new Net.SuccessListener<File>() {

                    @Override
                    public void onResponse(File response) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        mBitmap = BitmapFactory.decodeFile(path, options);
                        // Items of type "welcome_video" go into the plain ImageView; all other
                        // types go into the auto-scaling view, and only one of the two is left
                        // visible.
                        if(data.type.equals("welcome_video")) {
                            mSmallCommonIV.setImageBitmap(mBitmap);
                            mSmallCommonIV.setVisibility(VISIBLE);
                            mSmallIV.setVisibility(GONE);
                        } else {
                            mSmallIV.setImageBitmap(mBitmap);
                            mSmallCommonIV.setVisibility(GONE);
                            mSmallIV.setVisibility(VISIBLE);
                        }
                    }
                }, new Net.ErrorListener() {
                    @Override
                    public void onErrorResponse(NetError error) {

                    }
                });
            } else {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // A cached file is decoded without density scaling, while the download path uses
                // the default options.
                options.inScaled = false;
                mBitmap = BitmapFactory.decodeFile(path, options);
                if(data.type.equals("welcome_video")) {
                    mSmallCommonIV.setImageBitmap(mBitmap);
                    mSmallCommonIV.setVisibility(VISIBLE);
                    mSmallIV.setVisibility(GONE);
                } else {
                    mSmallIV.setImageBitmap(mBitmap);
                    mSmallCommonIV.setVisibility(GONE);
                    mSmallIV.setVisibility(VISIBLE);
                }
            }
            mFullIv.setVisibility(GONE);
        }
        // Runs in both modes, whatever the cache state.
        Glide.with(this).load(data.image_url).into(mBottomIv);

    }

    public PhotoView getBigView() {
        return mFullIv;
    }

    public void setScalyType(ImageView.ScaleType type) {
        // Affects only the auto-scaling preview view, not the common preview or the full-screen
        // view.
        mSmallIV.setScaleType(type);
    }

    public void hideBotton() {
        mBottomIv.setVisibility(GONE);
        blurView.setVisibility(GONE);
    }
}
