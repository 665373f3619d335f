/*
 * Fills a four-column grid for one page of the appointment table from a flat list of AppointDay
 * cells. The first four positions are header titles. After that, each position divisible by four
 * starts a row with the weekday and date, and the other three positions in the row are slot cells
 * showing disabled_text on a background taken from the cell's colour. A tap on an enabled slot
 * passes the cell's date string to OnItemClickListener.
 */
package com.evdaza.patient.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdaza.patient.R;
import com.evdaza.patient.bean.AccurateAppointInput;

import java.util.ArrayList;
import java.util.List;

public class AppointRecAdapter extends RecyclerView.Adapter<AppointRecAdapter.ViewHolder> implements View.OnClickListener {
    private Context context;
    /**
     * Starts as an empty list so getItemCount works before setData is called.
     */
    private List<AccurateAppointInput.AppointDay> mData = new ArrayList<>();

    public AppointRecAdapter(Context context){
        this.context = context;
    }

    public void setData(List<AccurateAppointInput.AppointDay> data){
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_appoint_table, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.text.setOnClickListener(null);
        // Positions 0 to 3 form the header row; for example, position 4 starts the first data row,
        // and positions 5 to 7 are its slots.
        if (position <= 3) {
            holder.text.setText(mData.get(position).title);
        } else {
            // Example: position 8 gives 8 % 4 == 0 and shows the weekday over the date, while
            // position 9 falls through to the slot branch.
            if (position % 4 == 0) {
                holder.text.setText(mData.get(position).week_name + "\n" + mData.get(position).date);
            } else{
                holder.text.setText(mData.get(position).disabled_text);
                // Only a 7-character string, the "#RRGGBB" form that Color.parseColor accepts, is
                // parsed; empty strings and other lengths fall back to the translate colour
                // resource.
                if (!TextUtils.isEmpty(mData.get(position).color) && mData.get(position).color.length() == 7) {
                    holder.text.setBackgroundColor(Color.parseColor(mData.get(position).color));
                }else{
                    holder.text.setBackgroundColor(context.getResources().getColor(R.color.translate));
                }
                // Only enabled slots get a listener, and it reports the slot's date string. Any
                // listener from an earlier bind is cleared at the start of each bind.
                if (mData.get(position).disabled == 0){
                    holder.text.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (null != mOnItemClickListener) {
                                mOnItemClickListener.onClick(mData.get(position).date);
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener l) {
        mOnItemClickListener = l;
    }

    public interface OnItemClickListener {
        void onClick(String data);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView text;

        ViewHolder(View v) {
            super(v);
            text = (TextView) v.findViewById(R.id.text_tv);
        }
    }
}
