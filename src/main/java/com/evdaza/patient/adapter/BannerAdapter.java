/*
 * Supplies banner pages for a list of doctor media items, building a new view for each page. Items
 * with is_video equal to 0 become BannerImageView pages; all other values become BannerVideoView
 * pages. The full-screen flag chosen at construction changes each page: images hide their bottom
 * part, and the video play icon gets no listener. Every wired click reports the page position to
 * OnItemClickListener, which is read from the field at click time.
 */
package com.evdaza.patient.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.evdaza.patient.bean.DoctorDetailInputBean;
import com.evdaza.patient.view.BannerImageView;
import com.evdaza.patient.view.BannerVideoView;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends PagerAdapter{

    private Context mContext;
    /**
     * Starts empty so getCount is 0 before update; after update it is the caller's own list
     * object.
     */
    private List<DoctorDetailInputBean.MediaItem> mData = new ArrayList<>();
    /**
     * Fixed at construction; it is also passed into each image page's setData.
     */
    private boolean mFullScreen;
    public BannerAdapter(Context context,boolean full_screen){
        mContext = context;
        mFullScreen = full_screen;
    }

    /**
     * Clears the current list unless it is the same list passed in, then adopts the caller's list
     * directly. With a null list the banner
     * becomes empty. This adapter does not call notifyDataSetChanged here, so callers must do so.
     */
    public void update(List<DoctorDetailInputBean.MediaItem> list){
        if (mData != null && mData != list){
            mData.clear();
        }
        if (list != null) {
            mData = list;

        }
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // Any is_video value other than 0, including negatives, is treated as a video.
        DoctorDetailInputBean.MediaItem item = mData.get(position);
        if (item.is_video == 0){
            BannerImageView imageView = new BannerImageView(mContext);
            imageView.setData(item,mFullScreen);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(position);
                    }
                }
            });
            // The inner big view gets the same handler as the page, so a tap that lands on it
            // still reports this position.
            imageView.getBigView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(position);
                    }
                }
            });
            if (mFullScreen) {
                imageView.hideBotton();
            }
            container.addView(imageView);
            return imageView;
        }else {
            BannerVideoView videoView = new BannerVideoView(mContext);
            // The page is tagged with its position as an Integer, so code holding the container
            // can find it by that tag.
            videoView.setTag(Integer.valueOf(position));
            videoView.setData(item.video_url,item.video_poster,item.video_duration,item.text);
            videoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(position);
                    }
                }
            });
            // Outside full screen, the play icon reports the position just as the page does; in
            // full screen only the page itself is wired.
            if (!mFullScreen) {
                videoView.getPlayIcon().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(position);
                        }
                    }
                });
            }
            container.addView(videoView);

            return videoView;
        }

    }


    /**
     * Public and read at click time; while it is null, taps are ignored.
     */
    public OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener l){
        mOnItemClickListener = l;
    }

    public interface OnItemClickListener {
        void onItemClick(int postion);

        void onPhotoClick(int pos);
    }
}
