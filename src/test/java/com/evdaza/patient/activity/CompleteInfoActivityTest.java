/*
 * Drives CompleteInfoActivity against the server twice: once for a new user with the QUESTION_POOL
 * type, and once for the seeded user with the MEET type. Both tests check the submit button's
 * enabled state, the users row after submitting and the activity started next. pickRegion and
 * firstWheel work the picker dialogs found through ShadowDialog. tap waits out the click debounce
 * before clicking.
 */
package com.evdaza.patient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.evdaza.patient.AppTestBase;
import com.evdaza.patient.R;
import com.evdaza.patient.utils.LoginUtils;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * A user whose profile is not complete fills in name, sex, birthday and region; the server
 * stores them and the flow goes on as dealSkip says for its type.
 */
public class CompleteInfoActivityTest extends AppTestBase {

    /**
     * Read per instance, after Robolectric has created the application for the test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theFilledProfileIsStoredAndTheQuestionPoolOpens() throws Exception {
        // A mobile without a stored profile, so needComplete is true right after login.
        loginAs("13900000031");
        assertTrue(LoginUtils.getInstance().needComplete());
        CompleteInfoActivity activity = Robolectric.buildActivity(CompleteInfoActivity.class,
                CompleteInfoActivity.createIntent(app, 0, CompleteInfoActivity.QUESTION_POOL)).setup().get();
        TextView submit = activity.findViewById(R.id.act_login_btn);
        ((EditText) activity.findViewById(R.id.name_et)).setText("张晓");
        activity.findViewById(R.id.act_info_female_tv).performClick();
        // Name and sex alone leave submit disabled while birthday and region are still empty.
        assertFalse(submit.isEnabled());

        activity.findViewById(R.id.birthday_ll).performClick();
        ((TimePickerView) ShadowDialog.getLatestDialog()).select(new GregorianCalendar(1995, Calendar.JUNE, 20).getTime());
        // The picked date is shown as yyyy-MM-dd.
        assertEquals("1995-06-20", ((TextView) activity.findViewById(R.id.birthday_tv)).getText().toString());
        assertFalse(submit.isEnabled());

        // Wheel positions 18 and 2 pick the province and city that the next assertion names.
        pickRegion(activity, R.id.region_ll, 18, 2);
        assertEquals("广东省 深圳市", ((TextView) activity.findViewById(R.id.region_tv)).getText().toString());
        // With all four fields filled, submit becomes enabled.
        assertTrue(submit.isEnabled());

        tap(submit);
        waitFor(activity::isFinishing);
        JsonObject user = server.store().find("users", "mobile", "13900000031");
        assertEquals("张晓", user.get("real_name").getAsString());
        assertEquals(2, user.get("sex").getAsInt());
        assertEquals("1995-06-20", user.get("birthday").getAsString());
        assertEquals("广东省", user.get("province").getAsString());
        assertEquals("深圳市", user.get("city").getAsString());
        assertEquals(1, user.get("is_complete").getAsInt());
        assertFalse(LoginUtils.getInstance().needComplete());
        // The next activity is read from the application's shadow rather than the finished
        // activity's.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeRequestProjectActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * The submit button ignores a tap within 600 ms of the last one (in any screen): the user's tap
     * comes later than that.
     */
    private static void tap(View button) throws InterruptedException {
        // 700 ms is past the 600 ms window in which a repeated tap is ignored.
        Thread.sleep(700);
        button.performClick();
    }

    /**
     * Opens the region picker and picks province and city; province.json is read on a background
     * thread, so the picker is opened again until the provinces are in it.
     */
    static void pickRegion(Activity activity, int rowId, int province, int city) {
        // waitFor reruns the whole lambda; each attempt opens a fresh picker and dismisses it when
        // the data is not there yet, until the 8 second limit.
        waitFor(() -> {
            activity.findViewById(rowId).performClick();
            OptionsPickerView<?> picker = (OptionsPickerView<?>) ShadowDialog.getLatestDialog();
            // A first wheel whose maximum is 0 has at most one entry, taken to mean the provinces
            // are not loaded yet.
            if (firstWheel(picker.getWindow().getDecorView()).getMaxValue() == 0) {
                picker.dismiss();
                return false;
            }
            picker.select(province, city, 0);
            return true;
        });
    }

    /**
     * A depth-first search that returns the first NumberPicker in child order, or null if the tree
     * has none.
     */
    private static NumberPicker firstWheel(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            NumberPicker wheel = firstWheel(((ViewGroup) view).getChildAt(i));
            if (wheel != null) {
                return wheel;
            }
        }
        return null;
    }

    @Test
    public void aStoredProfileIsPrefilledAndTheMeetFlowGoesOnToTheBooking() throws Exception {
        // The seeded user is already complete, so the form opens prefilled and submit is enabled
        // at once.
        loginAs("13800000001");
        CompleteInfoActivity activity = Robolectric.buildActivity(CompleteInfoActivity.class,
                CompleteInfoActivity.createIntent(app, 101, CompleteInfoActivity.MEET)).setup().get();
        assertEquals("李静", ((EditText) activity.findViewById(R.id.name_et)).getText().toString());
        assertEquals("北京市 北京市", ((TextView) activity.findViewById(R.id.region_tv)).getText().toString());
        TextView submit = activity.findViewById(R.id.act_login_btn);
        assertTrue(submit.isEnabled());

        ((EditText) activity.findViewById(R.id.name_et)).setText("");
        // Clearing the name disables submit again, showing that the check runs on each edit.
        assertFalse(submit.isEnabled());
        ((EditText) activity.findViewById(R.id.name_et)).setText("李静怡");
        tap(submit);
        waitFor(activity::isFinishing);
        assertEquals("李静怡", server.store().find("users", "mobile", "13800000001").get("real_name").getAsString());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(AppointOfflineDiagnoseActivity.class.getName(), next.getComponent().getClassName());
        // The space id given to createIntent is passed on to the booking screen.
        assertEquals(101, next.getIntExtra("spaceId", 0));
    }
}
