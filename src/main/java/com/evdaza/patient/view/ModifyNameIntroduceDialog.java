/*
 * Bottom sheet for editing one text value, which mOperateMode picks as a nickname, a personal
 * signature or a real name. The caller sets the mode and old value with setOperateMode and the
 * callback with setOnEditListener before the view is bound. bindView then posts the hint, the
 * prefilled text and the keyboard request. The save button checks the input and passes it to the
 * listener method matching the mode.
 */
package com.evdaza.patient.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.baidu.view.BaseBottomFragment;
import com.evdaza.patient.R;

public class ModifyNameIntroduceDialog extends BaseBottomFragment {

    private EditText mEdit;
    private TextView mConfirmBtn;

    private int mOperateMode;
    private String mOldData;

    /**
     * Mode values for setOperateMode; any other value gets no hint and, on save, no callback.
     */
    public static final int NAME = 0x1;
    public static final int INTRODUCE = 0x2;
    public static final int REAL_NAME = 0x3;

    private OnEditListener mOnEditListener;

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_modify_nick_introduce;
    }

    @Override
    public void bindView(View view) {
        mEdit = (EditText) view.findViewById(R.id.dialog_edit_et);
        mConfirmBtn = (TextView) view.findViewById(R.id.dialog_save_tv);
        setHint();
        initListener();
    }

    @Override
    public float getDimAmount() {
        return 0.6f;
    }

    private void setHint() {
        // Posting runs this after the EditText is attached to a window, which showSoftInput needs
        // in order to open the keyboard.
        mEdit.post(new Runnable() {
            @Override
            public void run() {
                if (mOperateMode == NAME) {
                    mEdit.setHint("添加昵称");
                } else if (mOperateMode == INTRODUCE) {
                    mEdit.setHint("添加个性签名,完善你的个人主页");
                } else if (mOperateMode == REAL_NAME) {
                    mEdit.setHint("添加真实姓名");
                }
                if (!TextUtils.isEmpty(mOldData)) {
                    mEdit.setText(mOldData);
                    // Puts the cursor after the old text so typing continues from its end.
                    mEdit.setSelection(mOldData.length());
                } else {
                    mEdit.setText("");
                }
                showInputMethod(mEdit);
            }
        });
    }

    private void initListener() {
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty input and input equal to the old value are both rejected with a toast, and
                // the dialog stays open.
                if (TextUtils.isEmpty(mEdit.getText().toString())) {
                    DialogUtil.showToast(getActivity(), "内容不能为空");
                    return;
                }
                if (mEdit.getText().toString().equals(mOldData)) {
                    DialogUtil.showToast(getActivity(), "新内容不能和原来的相同");
                    return;
                }

                // Without a listener the save click does nothing and the dialog stays open; with
                // one, the dialog closes after the callback, even for an unknown mode.
                if (mOnEditListener != null) {
                    if (mOperateMode == NAME) {
                        mOnEditListener.onEditName(mEdit.getText().toString());
                    } else if (mOperateMode == INTRODUCE) {
                        mOnEditListener.onEditIntroduce(mEdit.getText().toString());
                    } else if (mOperateMode == REAL_NAME) {
                        mOnEditListener.onRealName(mEdit.getText().toString());
                    }
                    dismiss();
                }
            }
        });
    }

    public interface OnEditListener {
        void onEditName(String name);

        void onEditIntroduce(String introduce);

        void onRealName(String realName);
    }

    public void setOperateMode(int mode, String oldData) {
        mOperateMode = mode;
        mOldData = oldData;
    }

    public void setOnEditListener(OnEditListener onEditListener) {
        mOnEditListener = onEditListener;
    }

    private void showInputMethod(EditText editText) {
        // Skips when the fragment has no activity, since the input method service is fetched from
        // it.
        if (getActivity() == null) return;
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }
}
