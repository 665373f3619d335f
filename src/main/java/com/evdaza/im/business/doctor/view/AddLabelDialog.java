/*
 * Bottom-sheet dialog where the user types a label name and confirms it. The typed name goes to an
 * OnLabelAddListener; the dialog itself neither dismisses nor sends anything over the network.
 * bindView resets the selection, clears the field and raises the keyboard. A flexbox of
 * PatientInfoLabelView chips can mark one label as selected through onLabelClick, which keeps that
 * label in mSelectLabel.
 */
package com.evdaza.im.business.doctor.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.baidu.view.BaseBottomFragment;
import com.google.android.flexbox.FlexboxLayout;
import com.evdaza.im.business.doctor.bean.PatientInfoInput;

import doctor.meidaifu.com.netease_im.R;

import java.util.ArrayList;
import java.util.List;

public class AddLabelDialog extends BaseBottomFragment {


    private OnLabelAddListener mOnLabelAddListener;
    private List<PatientInfoInput.Label> mData = new ArrayList<>();
    private EditText mLabelEdit;
    private TextView mConfirmBtn;

    private FlexboxLayout mViewInfoLabelFlex;

    private PatientInfoInput.Label mSelectLabel;
    @Override
    public float getDimAmount() {
        return 0.6f;
    }
    @Override
    public int getLayoutRes() {
        return R.layout.dialog_add_label;
    }

    @Override
    public void bindView(View v) {
        // Cleared on every bind so the selection from an earlier opening does not carry over.
        mSelectLabel = null;
        mViewInfoLabelFlex = v.findViewById(R.id.view_info_label_flex);
        mLabelEdit = v.findViewById(R.id.dialog_add_label_et);
        // Posted so that clearing the field and requesting the keyboard run after the view is
        // attached and can take focus.
        mLabelEdit.post(new Runnable() {
            @Override
            public void run() {
                mLabelEdit.setText("");
                showInputMethod(mLabelEdit);
            }
        });
        mConfirmBtn = v.findViewById(R.id.dialog_add_label_tv);

        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a fully empty string is rejected; whitespace-only text passes.
                if (TextUtils.isEmpty(mLabelEdit.getText().toString())){
                    DialogUtil.showToast("不能添加空标签");
                }else {
                    // With no listener set, a click on a valid name does nothing.
                    if (mOnLabelAddListener!=null) {
                        // Inside this branch the text is non-empty, so labelName is always the
                        // typed text.
                        String labelName = !TextUtils.isEmpty(mLabelEdit.getText().toString()) ? mLabelEdit.getText().toString() : mSelectLabel.label_name;
                        mOnLabelAddListener.OnItemClickListener(labelName);
                    }
                }
            }
        });
    }

    private void onLabelClick(PatientInfoLabelView labelView){
        // Every child is cast to PatientInfoLabelView, so the flexbox must hold only those views.
        // Unchecking all of them first leaves at most one chip checked.
        for (int i = 0; i < mViewInfoLabelFlex.getChildCount(); i++) {
            ((PatientInfoLabelView)mViewInfoLabelFlex.getChildAt(i)).setChecked(false);
        }
        labelView.setChecked(true);
        mSelectLabel = labelView.getData();
    }

    private void showInputMethod(EditText editText) {
        // Without an attached activity there is no system service to ask, so the keyboard step is
        // skipped.
        if (getActivity() == null) {
            return ;
        }
        editText.requestFocus();
        InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        manager.showSoftInput(editText, 0);
    }

    public void setData(List<PatientInfoInput.Label> data) {
        this.mData = data;
    }

    public void setOnLabelAddListener(OnLabelAddListener onLableAddListener){
        this.mOnLabelAddListener = onLableAddListener;
    }


    public interface OnLabelAddListener {
        void OnItemClickListener(String labelName);
    }

}
