package com.evdaza.patient.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.evdaza.patient.bean.HomeCaseListInput;
import com.evdaza.patient.view.SoftBigImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager of case images, one SoftBigImageView per page.
 */
public class SoftCaseAdapter extends PagerAdapter {

    private List<HomeCaseListInput.PublicCase> mData = new ArrayList<>();
    private Context mContext;
    public OnItemClickListener mOnItemClickListener;
    private boolean mHideDelete;

    public SoftCaseAdapter(Context context, boolean hideDelete) {
        this.mContext = context;
        mHideDelete = hideDelete;
    }

    /**
     * Clears the current list before taking the new one, unless it is the same list passed in. If
     * data is null the adapter ends up empty. If not, the caller's list is kept by reference, so a
     * later update with another list clears that list. notifyDataSetChanged is not called here.
     */
    public void update(List<HomeCaseListInput.PublicCase> data) {
        if (mData != null && mData != data) mData.clear();
        if (data != null) this.mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key returned by instantiateItem is the view itself.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        final HomeCaseListInput.PublicCase item = mData.get(position);

        SoftBigImageView view = new SoftBigImageView(mContext);
        view.setData(item);
        view.setOnDeleteListener(new SoftBigImageView.OnDeleteListener() {
            @Override
            public void onDelete(int position) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onDelete(position);
                }
            }

            @Override
            public void onClick() {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(item);
                }
            }
        });
        container.addView(view);
        return view;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mOnItemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(HomeCaseListInput.PublicCase item);
        void onDelete(int position);
    }
}
