/*
 * Adapter for a ListView of doctor sort options. Each row shows an option's text in the selected
 * color when its selected flag is 1. A click marks only that row selected and passes the option's
 * sortType and text to the registered listener.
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

public class DoctorSearchRankAdapter extends BaseAdapter {
    private Context mContext;
    public List<DoctorFiltrateInput.Sort> mData = new ArrayList<>();

    public DoctorSearchRankAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the caller's list itself, so the selected flags changeState writes also show in that
     * list.
     */
    public void setDatas(@NonNull List<DoctorFiltrateInput.Sort> list) {
        mData = list;
        notifyDataSetChanged();
    }

    private OnRankClickListener mOnRankClickListener;

    public void setSubjectClickListener(OnRankClickListener listener) {
        this.mOnRankClickListener = listener;
    }

    interface OnRankClickListener {
        void onClick(String sortType, String text);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyViewHolder holder;
        if (convertView == null) {
            // The row is inflated with no parent, so its root layout parameters from XML are not
            // applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_doc_search_rank, null);
            holder = new MyViewHolder();
            holder.contentRl = (RelativeLayout) convertView.findViewById(R.id.item_choosecourse_filtrate_rl);
            holder.contentTv = (TextView) convertView.findViewById(R.id.item_choosecourse_filtrate_content_tv);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }
        // The option is captured per bind, so a recycled row's click always reports the option it
        // currently shows.
        final DoctorFiltrateInput.Sort model = mData.get(position);
        holder.contentTv.setText(model.text);
        if (model.selected == 1) {
            holder.contentTv.setTextColor(mContext.getResources().getColor(R.color.color_ff803e));
        } else {
            holder.contentTv.setTextColor(mContext.getResources().getColor(R.color.color_242424));
        }
        holder.contentRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener a click changes nothing, not even the highlight.
                if (mOnRankClickListener != null) {
                    changeState(position);
                    mOnRankClickListener.onClick(model.sortType, model.text);
                }
            }
        });
        return convertView;
    }

    /**
     * Sets exactly one selected flag; for three options and position 1 the flags become 0, 1, 0,
     * and the list is redrawn.
     */
    private void changeState(int position) {
        for (int i = 0; i < mData.size(); i++) {
            if (i == position) {
                mData.get(i).selected = 1;
            } else {
                mData.get(i).selected = 0;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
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

    class MyViewHolder {
        RelativeLayout contentRl;
        TextView contentTv;
    }
}
