/*
 * Edits the profile through ModifyProfileActivity, its edit sheet and its pickers, then checks the
 * server's stored user, the Me tab and a reopened screen. The edit screen is reached from the Me
 * tab's edit row, and that intent is reused later to reopen it. For the avatar, the picker's
 * intent is answered with a PNG from the cache directory, and the server must store a head_image
 * under its files URL. The mobile is changed in ModifyMobileActivity through changeMobile, which
 * sends a code to the new number and submits it; the profile screen shows the new masked number
 * once it is restarted.
 */
package com.evdaza.patient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.homework.common.utils.PreferenceUtils;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.evdaza.patient.AppTestBase;
import com.evdaza.patient.R;
import com.evdaza.patient.utils.CommonPreference;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The profile edited field by field from the Me tab, the avatar, and the mobile changed with a
 * code sent to the new number.
 */
public class ModifyProfileActivityTest extends AppTestBase {

    /**
     * Its shadow queues every started intent; drainStarted and the getNextStartedActivity calls
     * read that queue.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void editsAreKeptByTheServerAndShownOnTheMeTabAndAfterReopening() throws Exception {
        loginAs("13800000001");
        PreferenceUtils.setBoolean(CommonPreference.HAVE_SHOW_AGG, true);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.tab_user).performClick();
        // Clears the starts made while building MainActivity, so the intent read after the
        // edit-row click is the edit screen.
        drainStarted();
        main.get().findViewById(R.id.fg_user_edit_ll).performClick();
        Intent edit = shadowOf(app).getNextStartedActivity();
        ActivityController<ModifyProfileActivity> controller = Robolectric.buildActivity(ModifyProfileActivity.class, edit).setup();
        ModifyProfileActivity activity = controller.get();
        // The profile asked for on resume lands first: a later reply would overwrite the edits below.
        waitForRequests();
        // The masked mobile (first three and last four digits kept) shows that the profile has
        // been bound.
        waitFor(() -> "138****0001".equals(text(activity, R.id.mobile_tv)));

        activity.findViewById(R.id.real_name_ll).performClick();
        // The real-name row is refused at once with a toast rather than opening a sheet, so the
        // toast is read without waiting.
        assertEquals("姓名只能修改一次", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.introduce_ll).performClick();
        // An empty introduction is refused with a toast and the sheet stays open, so the next
        // typeInSheet finds the same sheet without another click.
        typeInSheet(activity, "");
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        typeInSheet(activity, "喜欢自然的效果");
        waitFor(() -> "喜欢自然的效果".equals(text(activity, R.id.introduce_tv)));
        activity.findViewById(R.id.sex_ll).performClick();
        ((OptionsPickerView<?>) ShadowDialog.getLatestDialog()).select(0, 0, 0);
        waitFor(() -> "男".equals(text(activity, R.id.sex_tv)));
        // Reuses CompleteInfoActivityTest's region helper: option 10 with sub-option 0, which the
        // next wait and the stored region expect to give the province and city shown.
        CompleteInfoActivityTest.pickRegion(activity, R.id.district_ll, 10, 0);
        waitFor(() -> "浙江省 杭州市".equals(text(activity, R.id.district_tv)));
        // Tearing the edit screen down brings MainActivity back, and its Me tab must already show
        // the new introduction.
        controller.pause().stop().destroy();
        assertEquals("喜欢自然的效果", text(main.get(), R.id.fg_user_desc_tv));

        JsonObject user = server.store().find("users", "mobile", "13800000001");
        assertEquals("喜欢自然的效果", user.get("brief_introduction").getAsString());
        assertEquals(1, user.get("sex").getAsInt());
        assertEquals("浙江省 杭州市", user.get("region").getAsString());
        // Reopening with the same intent must load all three saved values back from the server.
        ModifyProfileActivity reopened = Robolectric.buildActivity(ModifyProfileActivity.class, edit).setup().get();
        waitFor(() -> "男".equals(text(reopened, R.id.sex_tv)) && "浙江省 杭州市".equals(text(reopened, R.id.district_tv))
                && "喜欢自然的效果".equals(text(reopened, R.id.introduce_tv)));
        main.destroy();
    }

    @Test
    public void aPickedAvatarIsUploadedAndSaved() throws Exception {
        loginAs("13900000051");
        ModifyProfileActivity activity = Robolectric.buildActivity(ModifyProfileActivity.class,
                ModifyProfileActivity.createIntent(app)).setup().get();
        drainStarted();
        activity.findViewById(R.id.avatar_ll).performClick();
        // The avatar row starts a picker; this intent is answered below as if the picker returned
        // a file.
        Intent pick = shadowOf(app).getNextStartedActivity();
        File png = new File(app.getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A 300×300 ARGB_8888 bitmap written as PNG; Android ignores the quality value of 100
            // for PNG.
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // receiveResult sends RESULT_OK and the file URI to the activity's onActivityResult for
        // the picker request.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        JsonObject user = server.store().find("users", "mobile", "13900000051");
        // The upload is finished once the stored user's head_image starts with the server's base
        // URL followed by /files/.
        waitFor(() -> user.has("head_image") && user.get("head_image").getAsString().startsWith(server.baseUrl() + "/files/"));
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theMobileIsChangedWithACodeSentToTheNewNumber() throws Exception {
        loginAs("13900000061");
        ActivityController<ModifyProfileActivity> profile = Robolectric.buildActivity(ModifyProfileActivity.class,
                ModifyProfileActivity.createIntent(app)).setup();
        // Waits for the profile so the mobile row shows the masked current number before the edit
        // starts.
        waitFor(() -> "139****0061".equals(text(profile.get(), R.id.mobile_tv)));
        drainStarted();
        profile.get().findViewById(R.id.mobile_ll).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ModifyMobileActivity.class.getName(), next.getComponent().getClassName());
        // The profile screen is paused and stopped as it would be under the new screen, so that
        // restart and resume below can refresh it.
        profile.pause().stop();

        ModifyMobileActivity activity = Robolectric.buildActivity(ModifyMobileActivity.class, next).setup().get();
        // Submitting with no new mobile is refused at once with a toast, so it is read without
        // waiting.
        activity.findViewById(R.id.modify_mobile_submit_tv).performClick();
        assertEquals("请输入新手机号", ShadowToast.getTextOfLatestToast());
        // 13800000001 is a mobile other tests log in with, so it is already bound; the change is
        // refused and the screen stays open.
        changeMobile(activity, "13800000001");
        waitFor(() -> "该手机号已被绑定".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        // An unused number works: the screen finishes and the server has a user with the new
        // mobile.
        changeMobile(activity, "13900000062");
        waitFor(activity::isFinishing);
        assertTrue(server.store().find("users", "mobile", "13900000062") != null);

        // Restarting and resuming the profile screen must show the new number, masked as
        // 139****0062.
        profile.restart().resume();
        waitFor(() -> "139****0062".equals(text(profile.get(), R.id.mobile_tv)));
    }

    private static void changeMobile(Activity activity, String mobile) {
        ((EditText) activity.findViewById(R.id.modify_mobile_mobile_et)).setText(mobile);
        // Counted before the click, so the wait needs a new code-sent toast and does not accept
        // the one left from an earlier attempt.
        int shown = ShadowToast.shownToastCount();
        activity.findViewById(R.id.modify_mobile_send_code_tv).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > shown && "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) activity.findViewById(R.id.modify_mobile_code_et)).setText(server.smsCode(mobile));
        // No wait after submitting; each caller waits for its own outcome, either a refusal toast
        // or the screen finishing.
        activity.findViewById(R.id.modify_mobile_submit_tv).performClick();
    }

    /**
     * Types into the open edit sheet and saves.
     */
    private static void typeInSheet(ModifyProfileActivity activity, String text) {
        // The sheet is a DialogFragment added under this tag after the row click, so the test
        // waits until the fragment manager holds it.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("ModifyNameIntroduceDialog") != null);
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ModifyNameIntroduceDialog");
        ((EditText) sheet.getView().findViewById(R.id.dialog_edit_et)).setText(text);
        sheet.getView().findViewById(R.id.dialog_save_tv).performClick();
    }

    /**
     * Throws if the view with this id is not a TextView, or is missing from the layout.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void drainStarted() {
        while (shadowOf(app).getNextStartedActivity() != null) {
            // earlier screens' starts are not this step's
        }
    }
}
