/*
 * Shows a list of project labels as tappable text rows in a RecyclerView and reports a tapped
 * label to one registered listener. Callers pass the list through setData, which swaps the
 * reference and redraws every row, and getItemCount reports zero until a non-null list arrives.
 * Each bind writes the label's projectName into the row and attaches a fresh click handler that
 * forwards that label, with an empty string as the second argument. The listener is read when the
 * tap happens, so it can be set before or after rows are bound.
 */
package com.evdaza.im.business.doctor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdaza.im.business.doctor.bean.ProjectListInput;

import doctor.meidaifu.com.netease_im.R;

import java.util.List;

public class ProjectListItemAdapter extends RecyclerView.Adapter<ProjectListItemAdapter.ViewHolder> implements View.OnClickListener {

    private List<ProjectListInput.ProjectLabel> mData;
    private Context context;

    public ProjectListItemAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list reference itself, so later edits to that list appear only after
     * another setData or a notify call.
     */
    public void setData(List<ProjectListInput.ProjectLabel> data) {
        this.mData = data;
        this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.view_project_list_item, null);
        ViewHolder holder = new ViewHolder(view);
        holder.projectTv = (TextView)view.findViewById(R.id.view_project_item_tv);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The item is captured at bind time, so a tap reports the label this row was showing when
        // it was bound.
        final ProjectListInput.ProjectLabel item = mData.get(position);
        holder.projectTv.setText(item.projectName);
        holder.projectTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The second argument is always the empty string from this adapter.
                    mOnItemClickListener.onClick(item,"");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, before setData or after setData(null), counts as zero rows, so
        // onBindViewHolder never indexes into it.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public void onClick(View v) {

    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        View view;
        TextView projectTv;

        ViewHolder(View view) {
            super(view);
        }
    }

    public OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(ProjectListInput.ProjectLabel label, String add);
    }
}
