/*
 * Lists the time slots of one appointment day, each showing its time followed by its disabled
 * text. setData resets every slot's isChecked flag. Binding then picks one of three looks: the
 * checked slot is highlighted, a disabled slot is greyed and only shows a toast when tapped, and
 * an enabled slot is dark and selectable. Selecting an enabled slot makes it the only checked
 * entry, redraws the list, and passes that slot's diagnose_schedule_id to the OnItemClickListener.
 */
package com.evdaza.patient.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.evdaza.patient.R;
import com.evdaza.patient.bean.AccurateAppointInput;

import java.util.List;

public class AccurateAppointRightAdapter extends RecyclerView.Adapter<AccurateAppointRightAdapter.ViewHolder> implements View.OnClickListener {

    private Context context;
    private List<AccurateAppointInput.ScheduleTime> mData;

    public AccurateAppointRightAdapter(Context context) {
        this.context = context;

    }


    /**
     * Each new list starts with nothing selected, since every isChecked flag is cleared before the
     * redraw.
     */
    public void setData(List<AccurateAppointInput.ScheduleTime> data) {
        this.mData = data;
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).isChecked = false;
        }
        notifyDataSetChanged();

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_accurate_right, null);
        ViewHolder holder = new ViewHolder(view);
        holder.mTextTv = (TextView) view.findViewById(R.id.text);

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.mTextTv.setOnClickListener(null);
        holder.mTextTv.setText(mData.get(position).time+mData.get(position).disabled_text);
        // A checked row gets the highlight colour and no click listener; one from an earlier bind
        // of the recycled holder is cleared above.
        if (mData.get(position).isChecked) {
            holder.mTextTv.setTextColor(context.getResources().getColor(R.color.color_ff803e));
        }else {
            // Any non-zero disabled value counts as unavailable; only 0 makes the slot selectable.
            if (mData.get(position).disabled != 0) {
                holder.mTextTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping an unavailable slot only shows this toast; the selection and the
                        // listener are left untouched.
                        DialogUtil.showToast(context, "该时间段不可选");
                    }
                });
                holder.mTextTv.setTextColor(context.getResources().getColor(R.color.color_8f8f8f));
            } else {
                holder.mTextTv.setTextColor(context.getResources().getColor(R.color.color_242424));
                holder.mTextTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flags are updated and the list redrawn before the listener gets the
                        // id, so the tapped slot already shows highlighted and, being checked,
                        // gets no click listener on that rebind.
                        selectItem(position);
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(mData.get(position).diagnose_schedule_id);
                        }
                    }
                });
            }
        }
    }


    public OnItemClickListener mOnItemClickListener;

    /**
     * Marks the entry at position as checked and all others as unchecked, then rebinds every row.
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
        void onItemClick(int schedule_id);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTextTv;
        View view;

        ViewHolder(View v) {
            super(v);
        }
    }
}
