/*
 * Shows search results as tappable text rows in a RecyclerView, reusing the project-label row
 * layout, and hands the tapped result to one registered listener. setData replaces the list and
 * redraws all rows. Unlike the label list, the click handler looks up mData at the bound position
 * when the tap happens instead of holding on to the item.
 */
package com.evdaza.im.business.doctor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdaza.im.business.doctor.bean.ProjectSearchInput;

import doctor.meidaifu.com.netease_im.R;

import java.util.ArrayList;
import java.util.List;

public class ProjectSearchAdapter extends RecyclerView.Adapter<ProjectSearchAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * Starts as an empty list so there is something to count before setData, and getItemCount
     * still tolerates setData(null).
     */
    private List<ProjectSearchInput.ProjectSearch> mData = new ArrayList<>();
    private Context context;

    public ProjectSearchAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ProjectSearchInput.ProjectSearch> data) {
        this.mData = data;
        this.notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.view_project_list_item, null);
        ViewHolder holder = new ViewHolder(view);
        holder.projectTv = (TextView) view.findViewById(R.id.view_project_item_tv);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Only projectName is shown, and each row is bound to its position in the current list.
        holder.projectTv.setText(mData.get(position).projectName);
        holder.projectTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Reads mData at tap time using the position captured at bind. setData redraws
                    // every row, which rebinds the handlers with positions for the new list.
                    mOnItemClickListener.onClick(mData.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public void onClick(View v) {

    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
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
        void onClick(ProjectSearchInput.ProjectSearch projectSearch);
    }
}
