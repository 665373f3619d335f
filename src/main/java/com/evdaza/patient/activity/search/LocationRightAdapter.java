/*
 * List adapter for a single-choice list of cities, each item holding a selected flag of 1 or 0.
 * setDatas also stores an index that goes back with every click. A tap marks that row alone as
 * selected when a listener is set, then reports the city's name, latitude, longitude and the
 * stored index. revertState clears the flags and drops the list.
 */
package com.evdaza.patient.activity.search;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdaza.patient.R;
import com.evdaza.patient.bean.LocationInput;

import java.util.ArrayList;
import java.util.List;

public class LocationRightAdapter extends BaseAdapter {

    public List<LocationInput.City> mData = new ArrayList<>();
    private OnRightSelectListener mOnRightSelectListener;
    /**
     * Stored with the data and passed back unchanged in each click callback.
     */
    private int mIndex;

    private Context mContext;

    public LocationRightAdapter(Context context){
        this.mContext = context;
    }

    /**
     * Only the tapped city keeps selected = 1; all others in the list are set to 0.
     */
    private void changeState(int position) {
        for (int i = 0; i < mData.size(); i++) {
            if(i == position) {
                mData.get(i).selected = 1;
            } else {
                mData.get(i).selected = 0;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Resets the flags on the city objects themselves, so the same list shows no selection if it
     * is set again. The list is then dropped, and getCount returns 0.
     */
    public void revertState() {
        if(mData != null) {
            for (int i = 0; i < mData.size(); i++) {
                mData.get(i).selected = 0;
            }
            mData = null;
        }
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Keeps the caller's list reference, so the flags written by clicks land on the caller's city
     * objects.
     */
    public void setDatas(@NonNull List<LocationInput.City> data, int index) {
        this.mData = data;
        this.mIndex = index;
        notifyDataSetChanged();
    }

    public void setOnRightSelectListener(OnRightSelectListener listener) {
        this.mOnRightSelectListener = listener;
    }

    /**
     * Same holder reuse as the province list, but a selected city changes only its marker and text
     * color, not its background.
     */
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        MyViewHolder vh;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_location_right, null);
            vh = new MyViewHolder();
            vh.contentRl = (RelativeLayout) view.findViewById(R.id.item_choosecourse_filtrate_rl);
            vh.contentTv = (TextView) view.findViewById(R.id.item_choosecourse_filtrate_content_tv);
            vh.selectIv = (TextView) view.findViewById(R.id.item_select_tv);
            view.setTag(vh);
        } else {
            vh = (MyViewHolder) view.getTag();
        }
        LocationInput.City city = mData.get(position);
        vh.contentTv.setText(city.text);
        if(city.selected == 1) {
            vh.selectIv.setVisibility(View.VISIBLE);
            vh.contentTv.setTextColor(mContext.getResources().getColor(R.color.color_ff803e));
        } else {
            vh.selectIv.setVisibility(View.INVISIBLE);
            vh.contentTv.setTextColor(mContext.getResources().getColor(R.color.color_242424));
        }
        vh.contentRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selection and callback happen only when a listener is set. Coordinates are
                // passed as the strings the item holds.
                if(mOnRightSelectListener != null) {
                    changeState(position);
                    mOnRightSelectListener.onClick(mData.get(position).text, mData.get(position).lat, mData.get(position).lng, mIndex);
                }
            }
        });
        return view;
    }

    class MyViewHolder{

        RelativeLayout contentRl;

        TextView contentTv;

        TextView selectIv;
    }

    public interface OnRightSelectListener {
        void onClick(String name, String lat, String lng, int index);
    }
}
