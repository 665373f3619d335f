/*
 * Shows a column of project categories in which the checked row gets a white background and a
 * visible line image, while every other row gets the color_f5f5f5 background and a hidden line.
 * The selection lives in each item's isChecked flag, so the list itself carries the state and
 * whoever supplies it decides which row starts checked. A tap runs selectItem, which rewrites
 * every flag and redraws all rows, and only then passes the tapped position to the registered
 * listener.
 */
package com.evdaza.im.business.doctor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdaza.im.business.doctor.bean.ProjectListInput;

import doctor.meidaifu.com.netease_im.R;

import java.util.List;

public class ProjectListLeftAdapter extends RecyclerView.Adapter<ProjectListLeftAdapter.ViewHolder> implements View.OnClickListener {

    private List<ProjectListInput.ProjectItem> mData;
    private Context context;

    public ProjectListLeftAdapter(Context context) {
        this.context = context;
    }


    /**
     * Replacing the list triggers a full redraw so the checked styling matches the new data.
     */
    public void setData(List<ProjectListInput.ProjectItem> data) {
        this.mData = data;
        this.notifyDataSetChanged();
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
        holder.projectTv.setText(mData.get(position).categoryName);
        // Both branches set the background and the line visibility, because a recycled holder
        // otherwise keeps whatever the previous row left on it.
        if (mData.get(position).isChecked) {
            holder.projectTv.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.line.setVisibility(View.VISIBLE);
        } else {
            holder.projectTv.setBackgroundColor(context.getResources().getColor(R.color.color_f5f5f5));
            holder.line.setVisibility(View.GONE);
        }
        holder.projectTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection is updated before the listener runs, so a listener that reads
                // isChecked already sees the new choice.
                selectItem(position);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });
    }

    private void selectItem(int selectPosition) {
        // Sets the chosen flag and clears all others, so after a tap only one row is checked. For
        // example, tapping position 2 of 4 leaves false, false, true, false. A position outside
        // the list leaves every flag false.
        for (int i = 0; i < mData.size(); i++) {
            if (i == selectPosition) {
                mData.get(i).isChecked=true;
            } else {
                mData.get(i).isChecked=false;
            }
        }
        // Whole-list refresh, because both the old and the new selected rows change and the old
        // position is not tracked.
        notifyDataSetChanged();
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
        ImageView line;

        ViewHolder(View view) {
            super(view);
        }
    }

    public OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
