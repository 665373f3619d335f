/*
 * Shows one project category as a title above a wrapping row of tappable project tiles. setData
 * rebuilds the tiles from the category's project list. A tap on a tile reports to up to two
 * listeners: one gets the project label object with the category name, and the other gets the
 * category id and project id.
 */
package com.evdaza.im.business.doctor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.evdaza.im.business.doctor.adapter.ProjectListItemAdapter;
import com.evdaza.im.business.doctor.bean.ProjectListInput;

import doctor.meidaifu.com.netease_im.R;

public class ProjectItemListView extends LinearLayout {
    private ProjectListItemAdapter.OnItemClickListener mOnItemClickListener;
    private OnItemClickIdListener mOnItemClickIdListener;
    private FlexboxLayout mFlexboxLayout;
    private TextView mTextView;
    public ProjectItemListView(Context context) {
        super(context);
        init();
    }

    public ProjectItemListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProjectItemListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_project_recycler_item, this, true);
        mTextView = (TextView) view.findViewById(R.id.view_info_project_tv);
        mFlexboxLayout = (FlexboxLayout) view.findViewById(R.id.item_case_label_ll);
    }

    public void setOnItemClickListener(ProjectListItemAdapter.OnItemClickListener onItemClickListener){
        this.mOnItemClickListener=onItemClickListener;
    }
    public void setOnItemClickIdListener(OnItemClickIdListener onItemClickIdListener){
        this.mOnItemClickIdListener=onItemClickIdListener;
    }
    /**
     * A null value is ignored. Each call replaces the tiles shown by the previous call.
     */
    public void setData(final ProjectListInput.ProjectChild data) {
        if(data==null){
            return;
        }
        mTextView.setText(data.categoryName);
        mFlexboxLayout.removeAllViews();
        for (int i = 0; i < data.project.size(); i++) {
            // Inflated with no parent, so each tile takes the FlexboxLayout's default layout
            // params.
            View projectView = LayoutInflater.from(getContext()).inflate(R.layout.view_project_list_item, null);
            TextView tv = (TextView) projectView.findViewById(R.id.view_project_item_tv);
            tv.setText(data.project.get(i).projectName);
            // Captured per tile so that each click reports its own project rather than the last
            // one in the loop.
            final ProjectListInput.ProjectLabel label=data.project.get(i);
            projectView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listeners are read at click time, so they can be set before or after
                    // setData; when both are set, both fire.
                    if(mOnItemClickListener!=null){
                        mOnItemClickListener.onClick(label,data.categoryName);
                    }
                    if(mOnItemClickIdListener!=null){
                        mOnItemClickIdListener.onItemClick(data.categoryId,label.projectId);
                    }
                }
            });
            mFlexboxLayout.addView(projectView);

        }
    }

    public interface OnItemClickIdListener {
        void onItemClick(int categoryId, int projectId);
    }
}
