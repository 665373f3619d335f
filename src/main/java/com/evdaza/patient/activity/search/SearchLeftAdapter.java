/*
 * Binds the first-level Area list of a filter panel to rows and keeps a single selection among
 * them. Each row is highlighted when its item's selected flag is 1. Tapping a row sets that flag
 * on it, clears it on the rest, redraws, and reports the position to the registered
 * OnLeftSelectListener.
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
import com.evdaza.patient.bean.DoctorFiltrateInput;

import java.util.ArrayList;
import java.util.List;

public class SearchLeftAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Holds the very list passed to setDatas, so the selected flags written here land on the
     * caller's Area objects.
     */
    public List<DoctorFiltrateInput.Area> mData = new ArrayList<>();
    private OnLeftSelectListener mOnLeftSelectListener;

    public SearchLeftAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Leaves exactly the tapped item at 1 and all others at 0, then redraws so the highlight
     * moves; tapping position 2 of four items gives flags 0,0,1,0.
     */
    private void changeState(int position){
        for(int i=0;i<mData.size();i++){
            if(i==position){
                mData.get(i).selected = 1;
            }
            else{
                mData.get(i).selected = 0;
            }
        }
        notifyDataSetChanged();
    }

    public void setDatas(@NonNull List<DoctorFiltrateInput.Area> datas) {
        this.mData = datas;
        notifyDataSetChanged();
    }

    public void setOnLeftSelectListener(OnLeftSelectListener listener) {
        this.mOnLeftSelectListener = listener;
    }

    @Override
    public int getCount() {
        // Tolerates a null list; the field starts as an empty list, so a fresh adapter shows no
        // rows.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final MyViewHolder viewHolder;
        // Recycled rows carry their holder in the tag, so the three view lookups run only when a
        // row is first inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_doc_search_left_filtrate, null);
            viewHolder = new MyViewHolder();
            viewHolder.contentRl = (RelativeLayout) convertView.findViewById(R.id.item_choosecourse_filtrate_rl);
            viewHolder.contentTv = (TextView) convertView.findViewById(R.id.item_filtrate_content_tv);
            viewHolder.selectTv = (TextView) convertView.findViewById(R.id.item_select_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MyViewHolder) convertView.getTag();
        }

        final DoctorFiltrateInput.Area info = mData.get(position);
        viewHolder.contentTv.setText(info.text);
        // Both branches set every styled property, because a recycled row may still carry the
        // other state's colors.
        if (info.selected == 1) {
            viewHolder.selectTv.setVisibility(View.VISIBLE);
            viewHolder.contentTv.setTextColor(mContext.getResources().getColor(R.color.color_ff803e));
            viewHolder.contentTv.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        } else {
            viewHolder.contentTv.setTextColor(mContext.getResources().getColor(R.color.color_242424));
            viewHolder.selectTv.setVisibility(View.INVISIBLE);
            viewHolder.contentTv.setBackgroundColor(mContext.getResources().getColor(R.color.color_f5f5f5));
        }

        // The listener is attached again on every bind so it captures this row's current position,
        // not the one the recycled view was first built for.
        viewHolder.contentRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection changes only when a listener is registered; without one a tap does
                // nothing.
                if(mOnLeftSelectListener != null){
                    changeState(position);
                    mOnLeftSelectListener.onClick(position);
                }
            }
        });

        return convertView;
    }

    class MyViewHolder {
        RelativeLayout contentRl;
        TextView contentTv;
        TextView selectTv;
    }

    /**
     * Receives the position of the row just chosen, after the flags have been updated.
     */
    interface OnLeftSelectListener{
        void onClick(int position);
    }
}
