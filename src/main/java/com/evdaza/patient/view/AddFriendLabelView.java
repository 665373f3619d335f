/*
 * Builds one label category row: a title and a flexbox of tappable label chips taken from the
 * category's children. setData hides any child whose name appears in filtrateList and marks a
 * child as selected when its id appears in selectList. It also wires each chip to flip its state
 * and report the change through OnLabelSelectListener. Each chip keeps its on/off state as a
 * Boolean tag, which the click handler reads and flips.
 */
package com.evdaza.patient.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.evdaza.patient.R;
import com.evdaza.patient.bean.PatientLabelListInput;

import java.util.List;

public class AddFriendLabelView extends LinearLayout {
    private TextView mTextView;
    private FlexboxLayout mFlexboxLayout;
    /**
     * Set through setOnLabelSelectListener; while it is null, taps on chips change neither the tag
     * nor the style.
     */
    public OnLabelSelectListener mOnLabelSelectListener;

    public AddFriendLabelView(Context context) {
        super(context);
        init();
    }

    /**
     * The XML constructors also call init(), so the child views exist when the view is inflated
     * from a layout.
     */
    public AddFriendLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AddFriendLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflates the row layout with this view as parent and attaches it, so the returned view
        // is this and the children are found on it.
        View view = inflater.inflate(R.layout.view_add_friend_item, this, true);
        mTextView = view.findViewById(R.id.view_info_project_tv);
        mFlexboxLayout = view.findViewById(R.id.item_case_label_ll);
    }

    /**
     * Adds chips to the flexbox without removing earlier ones. A null category does nothing.
     * filtrateList and selectList are read for every child, so both must be non-null whenever the
     * category has children.
     */
    public void setData(PatientLabelListInput.Category category, List<String> filtrateList, List<String> selectList) {
        if (category != null) {
            mTextView.setText(category.categoryName);
            for (int i = 0; i < category.children.size(); i++) {
                LayoutInflater inflater = LayoutInflater.from(getContext());
                // Inflated without a parent; the chip joins the layout only through addView at the
                // end of this iteration.
                View childView = inflater.inflate(R.layout.view_add_friend_child_item, null);
                TextView child = childView.findViewById(R.id.view_project_item_tv);
                boolean isFlag = false;
                // Hidden labels are matched by name, while selected ones below are matched by id;
                // a child whose name is in filtrateList gets no chip at all.
                for (int j = 0; j < filtrateList.size(); j++) {
                    if (category.children.get(i).categoryName.equals(filtrateList.get(j))) {
                        isFlag = true;
                    }
                }
                if (!isFlag) {
                    boolean isSelect = false;
                    for (int k = 0; k < selectList.size(); k++) {
                        if (category.children.get(i).categoryId.equals(selectList.get(k))) {
                            isSelect = true;
                        }
                    }
                    child.setText(category.children.get(i).categoryName);
                    // Selected chips get the orange stroke and text colour. Unselected chips keep
                    // the layout's default style until they are first toggled, when the grey
                    // stroke is applied.
                    if (isSelect) {
                        child.setTag(true);
                        child.setBackgroundResource(R.drawable.stroke_f96e25_1_white);
                        child.setTextColor(getContext().getResources().getColor(R.color.color_f96e25));
                    } else {
                        child.setTag(false);
                    }
                    // Captured for the click handler, which reports this child's id rather than
                    // its name.
                    PatientLabelListInput.CategoryChild categoryChild = category.children.get(i);
                    child.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnLabelSelectListener != null) {
                                TextView childTv = (TextView) v;
                                // Every shown chip had its tag set above to true or false, so this
                                // cast always finds a Boolean. The style and callback then follow
                                // the old value: a chip that was true is reported as removed and
                                // greyed.
                                boolean isSelect = (Boolean) childTv.getTag();
                                childTv.setTag(!isSelect);
                                if (isSelect) {
                                    mOnLabelSelectListener.onLabelSelected(categoryChild.categoryId, false);
                                    childTv.setBackgroundResource(R.drawable.stroke_d8d8d8_1_white);
                                    childTv.setTextColor(getContext().getResources().getColor(R.color.color_8a8a8a));
                                } else {
                                    mOnLabelSelectListener.onLabelSelected(categoryChild.categoryId, true);
                                    childTv.setTextColor(getContext().getResources().getColor(R.color.color_f96e25));
                                    childTv.setBackgroundResource(R.drawable.stroke_f96e25_1_white);
                                }
                            }
                        }
                    });
                    mFlexboxLayout.addView(childView);
                }

            }
        }
    }

    public void setOnLabelSelectListener(OnLabelSelectListener onLabelSelectListener) {
        mOnLabelSelectListener = onLabelSelectListener;
    }

    public interface OnLabelSelectListener {
        void onLabelSelected(String str, boolean isAdd);
    }

}
