/*
 * Backs a ListView of city search results, showing each LocationInput.City's text in an
 * item_location_search row. Rows are recycled through convertView, with a MyViewHolder stored in
 * the view tag. Tapping a row hands that city's name, latitude and longitude strings to the
 * OnLeftSelectListener.
 */
package com.evdaza.patient.adapter;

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

public class LocationSearchAdapter extends BaseAdapter {

    private Context mContext;
    public List<LocationInput.City> mData = new ArrayList<>();
    private OnLeftSelectListener mOnLeftSelectListener;

    public LocationSearchAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Replaces the list with the caller's own list and redraws.
     */
    public void setDatas(@NonNull List<LocationInput.City> datas) {
        this.mData = datas;
        notifyDataSetChanged();
    }

    public void setOnLeftSelectListener(OnLeftSelectListener onLeftSelectListener) {
        mOnLeftSelectListener = onLeftSelectListener;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Returns null here and 0 for the id below; getView reads rows straight from mData.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        MyViewHolder holder;
        // A new row is inflated only when the ListView has none to reuse; the holder goes into the
        // tag so reused rows skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_location_search, null);
            holder = new MyViewHolder();
            holder.contentRl = (RelativeLayout) convertView.findViewById(R.id.item_choosecourse_filtrate_rl);
            holder.contentTv = (TextView) convertView.findViewById(R.id.item_filtrate_content_tv);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }
        LocationInput.City d = mData.get(position);
        holder.contentTv.setText(d.text);
        // Reattached on every call so a reused row reports the city for its current position; taps
        // are ignored while no listener is set.
        holder.contentRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mOnLeftSelectListener) {
                    mOnLeftSelectListener.onClick(mData.get(position).text, mData.get(position).lat, mData.get(position).lng);
                }
            }
        });

        return convertView;
    }

    class MyViewHolder {
        RelativeLayout contentRl;
        TextView contentTv;
    }

    public interface OnLeftSelectListener {
        void onClick(String cityName, String lat, String lng);
    }
}
