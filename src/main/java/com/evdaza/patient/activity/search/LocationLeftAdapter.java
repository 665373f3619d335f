/*
 * List adapter for a single-choice list of provinces, each item holding a selected flag of 1 or 0.
 * When a listener is set, a row tap marks that row alone as selected, redraws the list and reports
 * the position. setDatas swaps in a new list and redraws it.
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

public class LocationLeftAdapter extends BaseAdapter {

    /**
     * Starts empty so getCount is 0 before setDatas; after that it is the caller's own list, whose
     * selected flags this adapter writes.
     */
    public List<LocationInput.Province> mData = new ArrayList<>();
    private OnLeftSelectListener mOnLeftSelectListener;

    private Context mContext;

    public LocationLeftAdapter(Context context){
        this.mContext = context;
    }

    /**
     * Keeps exactly one item flagged: with four items and position 2 the flags become 0, 0, 1, 0.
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

    @Override
    public int getCount() {
        // A null list counts as empty.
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
     * Keeps the reference rather than copying, so flags already set on the items show at once.
     */
    public void setDatas(@NonNull List<LocationInput.Province> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    public void setOnLeftSelectListener(OnLeftSelectListener listener) {
        this.mOnLeftSelectListener = listener;
    }

    /**
     * Reuses recycled rows through the holder stored in the tag, so findViewById runs only once
     * per inflated row.
     */
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        MyViewHolder vh;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_doc_search_left_filtrate, null);
            vh = new MyViewHolder();
            vh.contentRl = (RelativeLayout) view.findViewById(R.id.item_choosecourse_filtrate_rl);
            vh.contentTv = (TextView) view.findViewById(R.id.item_filtrate_content_tv);
            vh.selectTv = (TextView) view.findViewById(R.id.item_select_tv);
            view.setTag(vh);
        } else {
            vh = (MyViewHolder) view.getTag();
        }
        LocationInput.Province province = mData.get(position);
        vh.contentTv.setText(province.text);
        // The selected row shows its marker, highlight text and a white background. Other rows
        // hide the marker with INVISIBLE, which keeps its space, and use a grey background.
        if(province.selected == 1) {
            vh.selectTv.setVisibility(View.VISIBLE);
            vh.contentTv.setTextColor(mContext.getResources().getColor(R.color.color_ff803e));
            vh.contentTv.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        } else {
            vh.contentTv.setTextColor(mContext.getResources().getColor(R.color.color_242424));
            vh.selectTv.setVisibility(View.INVISIBLE);
            vh.contentTv.setBackgroundColor(mContext.getResources().getColor(R.color.color_f5f5f5));
        }
        // The listener is rebound on every call, so a recycled row reports its current position.
        vh.contentRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, a tap changes nothing, not even the selection.
                if(mOnLeftSelectListener != null) {
                    changeState(position);
                    mOnLeftSelectListener.onClick(position);
                }
            }
        });
        return view;
    }

    class MyViewHolder{
        RelativeLayout contentRl;

        TextView contentTv;

        TextView selectTv;
    }

    public interface OnLeftSelectListener {
        void onClick(int position);
    }
}
