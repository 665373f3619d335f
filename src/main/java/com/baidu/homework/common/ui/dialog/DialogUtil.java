/*
 * The static toast helpers fall back to the application context, so they work without an activity.
 * Each instance holds at most one waiting dialog and one confirm or list dialog, and each show
 * call first dismisses the one it replaces instead of stacking it. Dismissing ignores exceptions
 * and always clears the field, so later calls start fresh. Button and item clicks go to optional
 * listeners, and with a null listener a click only closes the dialog.
 */
package com.baidu.homework.common.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.baidu.homework.base.InitApplication;

import java.util.List;

/**
 * Toasts for the whole app, plus one waiting dialog and one confirm or list dialog per instance.
 */
public class DialogUtil {

    /**
     * Kept so the next show or dismiss can close it; null when none is held.
     */
    private ProgressDialog mWaitingDialog;
    /**
     * Confirm and list dialogs share this field, so showing either kind closes the other.
     */
    private Dialog mDialog;

    /**
     * Left maps to the negative button and right to the positive one.
     */
    public interface ButtonClickListener {
        void OnLeftButtonClick();

        void OnRightButtonClick();
    }

    public interface ListItemClickListener {
        void onItemClick(int position);
    }

    public static void showToast(CharSequence text) {
        showToast(InitApplication.getApplication(), text, false);
    }

    public static void showToast(Context context, CharSequence text) {
        showToast(context, text, false);
    }

    public static void showToast(Context context, CharSequence text, boolean longDuration) {
        Toast.makeText(context, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public void showWaitingDialog(Activity activity) {
        // No title, a default loading message, closable with back but not by touching outside, and
        // no cancel listener.
        showWaitingDialog(activity, null, "加载中...", true, false, null);
    }

    public void showWaitingDialog(Activity activity, CharSequence title, CharSequence message, boolean cancelable,
                                  boolean canceledOnTouchOutside, DialogInterface.OnCancelListener cancelListener) {
        // Showing on a finishing activity would fail, so the call is ignored and any earlier
        // waiting dialog stays open.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Closes the earlier waiting dialog so that none is left open without a reference.
        dismissWaitingDialog();
        mWaitingDialog = new ProgressDialog(activity);
        mWaitingDialog.setTitle(title);
        mWaitingDialog.setMessage(message);
        mWaitingDialog.setCancelable(cancelable);
        mWaitingDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        mWaitingDialog.setOnCancelListener(cancelListener);
        mWaitingDialog.show();
    }

    public void dismissWaitingDialog() {
        if (mWaitingDialog != null) {
            try {
                mWaitingDialog.dismiss();
            } catch (Exception e) {
                // the activity is already gone
            }
            // Cleared even when dismiss threw, so the next show does not try to close it again.
            mWaitingDialog = null;
        }
    }

    public void showDialog(Activity activity, String title, String leftButton, String rightButton,
                           final ButtonClickListener listener, String message) {
        if (activity.isFinishing()) {
            return;
        }
        dismissDialog();
        mDialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(leftButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.OnLeftButtonClick();
                        }
                    }
                })
                .setPositiveButton(rightButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.OnRightButtonClick();
                        }
                    }
                })
                .show();
    }

    /**
     * A list to pick from; the buttons are added only when their text is given.
     */
    public void createListDialog(Activity activity, String title, String leftButton, String rightButton,
                                 final ButtonClickListener buttonListener, List<String> items,
                                 final ListItemClickListener itemListener) {
        // Replaces whatever confirm or list dialog this instance was showing.
        dismissDialog();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setItems(items.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (itemListener != null) {
                            itemListener.onItemClick(which);
                        }
                    }
                });
        // A null label leaves that button out, so the listener is never called for it.
        if (leftButton != null) {
            builder.setNegativeButton(leftButton, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (buttonListener != null) {
                        buttonListener.OnLeftButtonClick();
                    }
                }
            });
        }
        if (rightButton != null) {
            builder.setPositiveButton(rightButton, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (buttonListener != null) {
                        buttonListener.OnRightButtonClick();
                    }
                }
            });
        }
        // show() returns the dialog it built, and it is kept so dismissDialog can close it.
        mDialog = builder.show();
    }

    public void dismissDialog() {
        if (mDialog != null) {
            try {
                mDialog.dismiss();
            } catch (Exception e) {
                // the activity is already gone
            }
            mDialog = null;
        }
    }
}
