/*
 * Builds an AppCompatActivity and shows a waiting dialog twice through one DialogUtil, reading
 * each dialog back from ShadowDialog.getLatestDialog(). The checks cover what happens to the first
 * dialog on the second show and what dismissWaitingDialog closes.
 */
package com.baidu.homework.common.ui.dialog;

import android.app.Dialog;
import android.support.v7.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

/** One waiting dialog per DialogUtil: it shows, a second show replaces it, dismiss closes it. */
@RunWith(RobolectricTestRunner.class)
public class DialogUtilTest {

    @Test
    public void waitingDialogShowsThenDismisses() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DialogUtil dialogUtil = new DialogUtil();

        dialogUtil.showWaitingDialog(activity);
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());

        dialogUtil.showWaitingDialog(activity);
        Dialog second = ShadowDialog.getLatestDialog();
        // A new dialog instance is created instead of reusing the first.
        assertNotSame(first, second);
        // The earlier dialog is closed when it is replaced, so only one waiting dialog is ever
        // showing.
        assertFalse(first.isShowing());
        assertTrue(second.isShowing());

        dialogUtil.dismissWaitingDialog();
        // Dismissing acts on the dialog from the latest show.
        assertFalse(second.isShowing());
    }
}
