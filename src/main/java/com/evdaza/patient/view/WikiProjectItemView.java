/*
 * Shows one project category as a title, with its child categories laid out as tappable labels in
 * a flexbox. setData inflates one label per child. Each click reports that child's name and id,
 * together with the parent category id, to the listener set on the view.
 */
package com.evdaza.patient.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.evdaza.im.business.doctor.bean.ProjectListInput;
import com.evdaza.patient.R;

public class WikiProjectItemView extends LinearLayout {
    private TextView mTextView;
    private FlexboxLayout mFlexboxLayout;
    private OnItemClickListener mOnItemClickListener;

    public WikiProjectItemView(Context context) {
        super(context);
        init();
    }

    /**
     * The XML constructors also call init(), so the child views exist when the view is
     * inflated from a layout.
     */
    public WikiProjectItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WikiProjectItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_wiki_project_item, this, true);
        mTextView = view.findViewById(R.id.view_info_project_tv);
        mFlexboxLayout = view.findViewById(R.id.item_case_label_ll);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setData(final ProjectListInput.ProjectItem data) {
        // A null item leaves the view as it is; the item's children list must not be null.
        if (data == null) return;
        mTextView.setText(data.categoryName);
        for (int i = 0; i < data.children.size(); i++) {
            // Labels are inflated without a parent, so their layout params come from the flexbox
            // when they are added.
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.view_project_list_item, null);
            TextView tv = itemView.findViewById(R.id.view_project_item_tv);
            tv.setText(data.children.get(i).categoryName);
            // Captured as final so the click handler keeps the child of this loop pass rather than
            // reading the loop index later.
            final ProjectListInput.ProjectChild label = data.children.get(i);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after setData still receives
                    // clicks.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(label.categoryName, label.categoryId
                                , data.categoryId);
                    }
                }
            });
            mFlexboxLayout.addView(itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String title, int childId, int parentId);
    }
}
