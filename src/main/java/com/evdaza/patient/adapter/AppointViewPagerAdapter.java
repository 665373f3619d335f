/*
 * Builds the pages of a swipeable appointment table. Each page is a new RecyclerView laid out as a
 * four-column grid with dividers and a stroked background. The page's schedule list is converted
 * by AccurateAppointInput.translate into the cells handed to an AppointRecAdapter. A date tapped
 * in that grid is forwarded through this adapter's own OnItemClickListener.
 */
package com.evdaza.patient.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.view.GridItemDecoration;
import com.evdaza.patient.R;
import com.evdaza.patient.bean.AccurateAppointInput;

import java.util.List;

public class AppointViewPagerAdapter extends PagerAdapter {
    private Context mContext;
    /**
     * One inner list per page; getCount is its size.
     */
    private List<List<AccurateAppointInput.Schedule>> mData;

    public AppointViewPagerAdapter(Context context, List<List<AccurateAppointInput.Schedule>> data){
        mContext = context;
        mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the RecyclerView itself as the page key, so an identity
        // comparison is enough here.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        RecyclerView recyclerView = new RecyclerView(mContext);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        GridItemDecoration gridItemDecoration = new GridItemDecoration(mContext, 1);
        gridItemDecoration.setHorizontalDivider(mContext.getResources().getDrawable(R.drawable.shape_decoration_divider));
        gridItemDecoration.setVerticalDivider(mContext.getResources().getDrawable(R.drawable.shape_decoration_divider));
        recyclerView.addItemDecoration(gridItemDecoration);
        recyclerView.setBackground(mContext.getResources().getDrawable(R.drawable.stroke_dadada_1_4dp));
        AppointRecAdapter adapter = new AppointRecAdapter(mContext);
        adapter.setData(AccurateAppointInput.translate(mData.get(position)));
        // The listener field is read at click time, so a listener set after the pages are built
        // still receives taps.
        adapter.setOnItemClickListener(new AppointRecAdapter.OnItemClickListener() {
            @Override
            public void onClick(String data) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(data);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // The page must be added to the container before it is returned; destroyItem removes the
        // same view.
        container.addView(recyclerView);
        return recyclerView;
    }
    public OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener l) {
        onItemClickListener = l;
    }

    public interface OnItemClickListener {
        void onItemClick(String date);
    }

}
