/*
 * Shows a vertical list of appointment dates, each row reading its schedule's date and weekday,
 * with one row marked as chosen. setData hands in the schedule list. Tapping a row sets isChecked
 * so that only that entry is true, rebinds every row, and then reports the tapped position to the
 * registered OnItemClickListener. The isChecked flags live on the data objects themselves, so the
 * caller's list carries the selection.
 */
package com.evdaza.patient.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdaza.patient.R;
import com.evdaza.patient.bean.AccurateAppointInput;

import java.util.List;

public class AccurateAppointLeftAdapter extends RecyclerView.Adapter<AccurateAppointLeftAdapter.ViewHolder> implements View.OnClickListener {

    private Context context;
    /**
     * Null until setData is called; getItemCount reports 0 in that case.
     */
    private List<AccurateAppointInput.AppointSchedule> mData;

    public AccurateAppointLeftAdapter(Context context){
        this.context = context;

    }


    /**
     * Keeps the caller's list and whatever isChecked flags it already has; no row is selected or
     * cleared here.
     */
    public void setData(List<AccurateAppointInput.AppointSchedule> data) {
        this.mData = data;
        notifyDataSetChanged();

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.view_project_list_left_item, null);
        ViewHolder holder = new ViewHolder(view);
        holder.projectTv = (TextView) view.findViewById(R.id.view_project_item_tv);
        holder.line = (ImageView) view.findViewById(R.id.view_project_item_iv);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.projectTv.setText(mData.get(position).date.date+" "+mData.get(position).date.week_name);
        // The checked row gets a white background and a visible indicator line. Other rows get the
        // grey background and INVISIBLE rather than GONE, so the line's space stays reserved.
        if (mData.get(position).isChecked) {
            holder.projectTv.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.line.setVisibility(View.VISIBLE);
        } else {
            holder.projectTv.setBackgroundColor(context.getResources().getColor(R.color.color_f5f5f5));

            holder.line.setVisibility(View.INVISIBLE);
        }
        // Selection runs before the callback, so the listener sees the new isChecked state already
        // set on the data.
        holder.projectTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectItem(position);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });
    }


    public OnItemClickListener mOnItemClickListener;

    /**
     * Sets isChecked true for the index equal to position and false for every other index, then
     * redraws all rows; a position outside the list leaves every entry unchecked.
     */
    private void selectItem(int position) {
        for (int i = 0; i < mData.size(); i++) {
            if (i == position) {
                mData.get(i).isChecked = true;
            } else {
                mData.get(i).isChecked = false;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        mOnItemClickListener = l;
    }

    public interface OnItemClickListener {
        void onItemClick(int postion);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView projectTv;
        ImageView line;
        View view;

        ViewHolder(View v) {
            super(v);
        }
    }
}
