/*
 * A non-cancellable alert dialog with one message and a confirm button that closes it and then
 * notifies an optional listener. The message must be set before the dialog is first shown, because
 * onCreate reads it once. The dialog also tracks whether its window is attached.
 */
package com.evdaza.patient.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evdaza.patient.R;

public class TipDialog extends AlertDialog implements DialogInterface, View.OnClickListener {
    private Context mActivity;
    private CharSequence mMessage;
    private OnConfirmClickListener mOnConfirmClickListener;
    private TextView mConfirmTv;

    public TipDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public TipDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Only this constructor applies the shared dialog theme and records the context.
     */
    public TipDialog(Context activity) {
        this(activity, R.style.common_alert_dialog_theme);
        mActivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_tip);
        // Back presses and outside touches do not close it, so the user can only close it with the
        // confirm button.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        mConfirmTv = (TextView) findViewById(R.id.dialog_confirm_tv);

        mTextTv = (TextView) findViewById(R.id.text);
        // Null or empty text keeps whatever message the layout defines.
        if (!TextUtils.isEmpty(mText)) {
            mTextTv.setText(mText);
        }
        mConfirmTv.setOnClickListener(this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    private TextView mTextTv;
    private String mText;

    public void setText(String text) {
        mText = text;
    }

    private boolean isAttached = false;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Set true here and false on detach, so isAttached() reports whether the window is
        // attached right now.
        isAttached = true;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isAttached = false;
    }

    public boolean isAttached() {
        return isAttached;
    }

    @Override
    public void onClick(View v) {

        if (v.equals(mConfirmTv)) {
            // The dialog is dismissed before the listener runs, so the listener is called with the
            // dialog already closed.
            dismiss();
            if (mOnConfirmClickListener != null) {

                mOnConfirmClickListener.onClick();
            }


        }
    }

    public interface OnConfirmClickListener {
        void onClick();
    }

    public void setOnfirmClicklistener(OnConfirmClickListener onConfirmClickListener) {
        mOnConfirmClickListener = onConfirmClickListener;
    }
}
