/*
 * Confirmation dialog with its own layout and two text buttons. dialog_confirm_cancel only closes
 * the dialog. dialog_not_cancel closes it and then calls onCancelClick, but only when a listener
 * is set; without one, tapping it does nothing. Window attachment is tracked so callers can ask
 * isAttached before acting on the dialog.
 */
package com.evdaza.patient.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evdaza.patient.R;

public class HaveIntentionConnectDialog extends AlertDialog implements DialogInterface, View.OnClickListener {
    private Context mActivity;
    private CharSequence mMessage;
    private boolean isAttached = false;
    TextView mDialogCancel;
    TextView mLookOrderTv;

    public interface HaveIntentionClickListener {
        void onCancelClick();
    }

    /**
     * Public and also set by setHaveIntentionClickListener; null disables the second button
     * entirely.
     */
    public HaveIntentionClickListener mHaveIntentionClickListener;


    public HaveIntentionConnectDialog(Context context, int theme) {
        super(context, theme);
    }

    public HaveIntentionConnectDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Only this constructor applies the common dialog theme and stores the context; the other two
     * leave mActivity null.
     */
    public HaveIntentionConnectDialog(Context context) {
        this(context, R.style.common_alert_dialog_theme);
        mActivity = context;
    }

    /**
     * Views are bound here, after setContentView, so the button fields stay null until the dialog
     * is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_have_intention_connect);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        mDialogCancel = (TextView) findViewById(R.id.dialog_confirm_cancel);
        mLookOrderTv = (TextView) findViewById(R.id.dialog_not_cancel);
        mLookOrderTv.setOnClickListener(this);
        mDialogCancel.setOnClickListener(this);
    }


    /**
     * Does nothing, so any message given to this dialog is discarded.
     */
    @Override
    public void setMessage(CharSequence message) {
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * The flag follows window attachment and is cleared again on detach.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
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
        if (v.equals(mDialogCancel)) {
            dismiss();
        } else if (v.equals(mLookOrderTv)) {
            // The dialog is dismissed before the callback runs, and only when a listener exists.
            if (mHaveIntentionClickListener != null) {
                dismiss();
                mHaveIntentionClickListener.onCancelClick();
            }
        }


    }


    public void setHaveIntentionClickListener(HaveIntentionClickListener listener) {
        this.mHaveIntentionClickListener = listener;
    }

}
