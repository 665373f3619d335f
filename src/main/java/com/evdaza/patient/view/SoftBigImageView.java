/*
 * Shows one public case as a large zoomable image, with the doctor's avatar, name and title in a
 * bottom bar. setData fills the header and picks either a video poster or a plain image. It loads
 * that image from a file in the external cache, downloading it there first when the file is
 * missing. Taps on the big image go to the registered listener, and taps on the bottom bar open
 * the doctor detail screen for the stored space id.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.common.net.Net;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.utils.TextUtil;
import com.luck.picture.lib.photoview.PhotoView;
import com.evdaza.im.view.HeadImageView;
import com.evdaza.patient.R;
import com.evdaza.patient.activity.DoctorDetailActivity;
import com.evdaza.patient.base.BaseApplication;
import com.evdaza.patient.bean.HomeCaseListInput;

import java.io.File;

public class SoftBigImageView extends FrameLayout implements View.OnClickListener {
    private PhotoView mFullIv;
    private OnDeleteListener mOnDeleteListener;
    private PhotoView mCommonIv;
    private ImageView mIconPlay;
    private TextView mBottomTv;
    private LinearLayout mBottomLl;
    private HeadImageView mAvatarIv;
    private TextView mNameTv;
    private TextView mTitleTv;
    /**
     * Space id from the last setData call; the bottom-bar click passes it to DoctorDetailActivity,
     * and it stays 0 until setData runs.
     */
    private int mSpaceId;

    public SoftBigImageView(@NonNull Context context) {
        super(context);
        init();
    }

    public SoftBigImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_soft_big_image, this, true);
        mFullIv = view.findViewById(R.id.imageview_full_screen);
        mFullIv.setOnClickListener(this);
        mCommonIv = view.findViewById(R.id.common_iv);
        mIconPlay = view.findViewById(R.id.icon_play);
        mBottomTv = view.findViewById(R.id.bottom_tip_tv);
        mBottomLl = view.findViewById(R.id.bottom_ll);
        mBottomLl.setOnClickListener(this);
        mAvatarIv = view.findViewById(R.id.avatar);
        mNameTv = view.findViewById(R.id.name_tv);
        mTitleTv = view.findViewById(R.id.title_tv);
    }

    /**
     * Holds the bitmap most recently decoded for the big image, whether it came from a cache hit
     * or from the download callback.
     */
    private Bitmap mBitmap;

    public void setData(HomeCaseListInput.PublicCase pc) {
        mSpaceId = pc.space_id;
        mAvatarIv.loadAvatar(pc.doctor.head_image);
        mNameTv.setText(pc.doctor.name);
        mTitleTv.setText(pc.doctor.title);
        String url;
        // For a video case (is_video 1) the poster is shown with the play icon; any other value is
        // treated as a plain image.
        if (pc.is_video == 1) {
            url = pc.video_poster;
            mIconPlay.setVisibility(View.VISIBLE);
        } else {
            mIconPlay.setVisibility(View.GONE);
            url = pc.show_img;
            // The bottom bar's height is only known after layout, so the padding is applied half a
            // second later, making the bottom padding equal to the bar's height. Video cases get
            // no such padding.
            mFullIv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mFullIv.setPadding(0, 0, 0, mBottomLl.getHeight());
                }
            }, 500);
        }
        // The cache file name is the MD5 of the URL appended to the external cache directory, so
        // the same URL always maps to the same file and is reused once saved.
        final String path = BaseApplication.getApplication().getExternalCacheDir() + TextUtil.md5(url);
        if (!new File(path).exists()) {
            // The download is asynchronous: the image appears only when onResponse decodes the
            // saved file, and a failed download leaves the big image unchanged.
            Net.download(getContext(), url, path, new Net.SuccessListener<File>() {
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

        // Null or empty text hides the tip line instead of showing it blank.
        mBottomTv.setText(pc.text);
        if (TextUtils.isEmpty(pc.text))
            mBottomTv.setVisibility(GONE);
        else
            mBottomTv.setVisibility(VISIBLE);

    }

    public PhotoView getBigView() {
        return mFullIv;
    }

    @Override
    public void onClick(View v) {
        if (v.equals(mFullIv)) {
            if (mOnDeleteListener != null) {
                mOnDeleteListener.onClick();
            }
        } else if (v.equals(mBottomLl)) {
            DoctorDetailActivity.startActivity(getContext(), 0, mSpaceId);
        }

    }

    public interface OnDeleteListener {
        void onClick();
        void onDelete(int position);
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.mOnDeleteListener = onDeleteListener;
    }
}
