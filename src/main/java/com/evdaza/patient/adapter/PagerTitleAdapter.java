/*
 * Shows a row of selectable titles, using each MediaTitle's checked flag as the selection state. A
 * tap calls selectItem, which rewrites the flags in the caller's list and redraws all rows, then
 * passes the position to the registered listener.
 */
package com.evdaza.patient.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdaza.patient.R;
import com.evdaza.patient.bean.DoctorDetailInputBean;

import java.util.List;

public class PagerTitleAdapter extends RecyclerView.Adapter<PagerTitleAdapter.ViewHolder> implements View.OnClickListener {
    // 数据
    private List<DoctorDetailInputBean.MediaTitle> mData;
    public OnItemClickListener mOnItemClickListener;
    private Context context;

    public PagerTitleAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<DoctorDetailInputBean.MediaTitle> data) {
        // Keeps the caller's list by reference, so flag changes made by selectItem are visible to
        // the caller and changes by the caller show on the next redraw.
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_pager_title, null);
        ViewHolder viewHolder = new ViewHolder(view);
        // The holder's child views are looked up here rather than in the ViewHolder constructor,
        // so they are set before any bind.
        viewHolder.projectTv = (TextView) view.findViewById(R.id.title_tv);
        viewHolder.line = view.findViewById(R.id.line_iv);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.projectTv.setText(mData.get(position).label);
        if (mData.get(position).checked==true) {

            holder.projectTv.setTextColor(context.getResources().getColor(R.color.color_ff803e));
            holder.line.setVisibility(View.VISIBLE);
        }else {
            holder.projectTv.setTextColor(context.getResources().getColor(R.color.color_353535));
            // INVISIBLE rather than GONE keeps the underline's space, so the row keeps the same
            // layout whether it is selected or not.
            holder.line.setVisibility(View.INVISIBLE);
        }
        holder.projectTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time. Selection is updated before the
                // listener runs, so the listener already sees the new checked flags.
                selectItem(position);
                if (mOnItemClickListener != null){
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });
    }

    /**
     * Sets checked on exactly the given index and clears all the others. For example, three titles
     * with position 1 give false, true, false, and a position outside the list clears every flag.
     * setData must have been called first.
     */
    public void selectItem(int position){
        for (int i = 0; i < mData.size(); i++) {
            if (i == position) {
                mData.get(i).checked=true;
            } else {
                mData.get(i).checked=false;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Zero until setData supplies a list.
        return mData == null?0:mData.size();
    }

    @Override
    public void onClick(View v) {
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mOnItemClickListener = itemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView projectTv;
        View line;

        ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
