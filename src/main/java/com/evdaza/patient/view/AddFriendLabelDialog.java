/*
 * Shows a bottom sheet of patient label categories, one AddFriendLabelView per category, and
 * returns the chosen label ids on confirm. setData must run before bindView so the rows can be
 * built. The selection list passed in is kept by reference, so toggles in the rows add to and
 * remove from the caller's own list. That same list is then handed to the OnLabelAddListener.
 */
package com.evdaza.patient.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.utils.Dlog;
import com.baidu.view.BaseBottomFragment;
import com.evdaza.patient.R;
import com.evdaza.patient.bean.PatientLabelListInput;

import java.util.ArrayList;
import java.util.List;

public class AddFriendLabelDialog extends BaseBottomFragment implements View.OnClickListener {

    LinearLayout mLabelLl;
    TextView mConfirm;
    private List<PatientLabelListInput.Category> mData;
    private OnLabelAddListener mOnLabelAddListener;
    private List<String> mFiltrateData;
    /**
     * setData replaces this with the caller's list. The starting empty list is kept only when
     * setData was never called, and then no rows are built.
     */
    List<String> mSelectList = new ArrayList<>();


    @Override
    public int getLayoutRes() {
        return R.layout.dialog_add_friend_label;
    }

    @Override
    public void bindView(View view) {
        mLabelLl = view.findViewById(R.id.label_ll);
        mConfirm = view.findViewById(R.id.next_Tv);
        mConfirm.setOnClickListener(this);
        if (mData != null) {
            // Clears rows left from an earlier binding so categories are not shown twice.
            mLabelLl.removeAllViews();
            for (int i = 0; i < mData.size(); i++) {
                AddFriendLabelView addFriendLabelView = new AddFriendLabelView(getContext());
                addFriendLabelView.setData(mData.get(i), mFiltrateData, mSelectList);
                addFriendLabelView.setOnLabelSelectListener(new AddFriendLabelView.OnLabelSelectListener() {
                    @Override
                    public void onLabelSelected(String categoryId, boolean isSelect) {
                        if (isSelect) {
                            // An id is added when its label is switched on, and its first equal
                            // entry is removed when switched off. The row tracks each chip's own
                            // state, so an id is added only while that chip is off.
                            mSelectList.add(categoryId);
                            Dlog.e(mSelectList.toString());
                        } else {
                            mSelectList.remove(categoryId);
                            Dlog.e(mSelectList.toString());
                        }
                    }
                });
                mLabelLl.addView(addFriendLabelView);
            }
        }
    }

    public void setData(List<PatientLabelListInput.Category> data, List<String> filtrateList, List<String> selectList) {
        mData = data;
        mFiltrateData = filtrateList;
        mSelectList = selectList;
    }

    public void setOnLabelAddListener(OnLabelAddListener onLabelAddListener) {
        mOnLabelAddListener = onLabelAddListener;
    }

    @Override
    public void onClick(View v) {
        // Confirm does nothing and keeps the dialog open when no listener is set.
        if (v.equals(mConfirm) && mOnLabelAddListener != null) {
            mOnLabelAddListener.OnItemClickListener(mSelectList);
            dismiss();
        }
    }

    @Override
    public float getDimAmount() {
        return 0.6f;
    }

    public interface OnLabelAddListener {
        void OnItemClickListener(List<String> welfareList);
    }
}
