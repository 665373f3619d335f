/*
 * Extends the platform progress dialog so the app's waiting dialogs share one type; showHorizontal
 * builds a bar-style dialog, shows it and returns it.
 */
package com.baidu.homework.common.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;

public class ProgressDialog extends android.app.ProgressDialog {

    public ProgressDialog(Context context) {
        super(context);
    }

    /**
     * Shows a horizontal progress dialog; the caller sets max and progress.
     */
    public static ProgressDialog showHorizontal(Context context, CharSequence title, CharSequence message,
                                                boolean indeterminate, boolean cancelable,
                                                DialogInterface.OnCancelListener cancelListener) {
        // The dialog is already showing when it is returned, so the caller only sets max and
        // progress and later dismisses it.
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setProgressStyle(STYLE_HORIZONTAL);
        dialog.setTitle(title);
        dialog.setMessage(message);
        // When indeterminate is true the bar animates and progress values are not shown.
        dialog.setIndeterminate(indeterminate);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
        return dialog;
    }
}
