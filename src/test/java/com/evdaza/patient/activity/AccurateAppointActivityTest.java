package com.evdaza.patient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdaza.patient.AppTestBase;
import com.evdaza.patient.R;
import com.evdaza.patient.bean.UserInfo;
import com.evdaza.patient.router.RouterSchemeManager;
import com.evdaza.patient.utils.LoginUtils;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Booking a face diagnosis in one of the doctor's slots, which opens the order confirmation
 * for the deposit.
 */
public class AccurateAppointActivityTest extends AppTestBase {

    @Before
    public void login() throws Exception {
        loginAs("13800000001");
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position that is not laid out, so
     * callers first wait for the list to have children.
     */
    private static View cell(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void bookingASlotOpensTheConfirmationWithItsPrice() throws Exception {
        // A bare Activity is the starting context, so its shadow records the intent that
        // AccurateAppointActivity.start builds.
        Activity doctor = Robolectric.buildActivity(Activity.class).setup().get();
        AccurateAppointActivity.start(doctor, 101);
        // getNextStartedActivity removes the intent from the shadow's queue, so it is read only
        // once.
        AccurateAppointActivity activity = Robolectric.buildActivity(AccurateAppointActivity.class,
                shadowOf(doctor).getNextStartedActivity()).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // The schedule arrives over the network, so the pager has no adapter or page until the
        // reply is delivered on the main looper.
        waitFor(() -> pager.getAdapter() != null && pager.getChildCount() > 0);
        assertEquals("1人已约", ((TextView) activity.findViewById(R.id.appoint_num_tv)).getText().toString());
        RecyclerView week = (RecyclerView) pager.getChildAt(0);
        waitFor(() -> week.getChildCount() > 0);
        // tomorrow's row: date, morning (bookable), afternoon (full)
        assertEquals("约满", ((TextView) cell(week, 10).findViewById(R.id.text_tv)).getText().toString());
        // Tapping the bookable cell adds AccurateAppointDialog through the fragment manager, which
        // can be found by tag only once the looper has run the transaction.
        cell(week, 9).findViewById(R.id.text_tv).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("AccurateAppointDialog") != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AccurateAppointDialog");
        RecyclerView times = dialog.getDialog().findViewById(R.id.list_right_rl);
        // Two slots are expected: the first one, chosen below and shown later as 09:00-10:00, and
        // a full 14:00-15:00 one.
        waitFor(() -> times.getChildCount() == 2);
        assertEquals("14:00-15:00(约满)", ((TextView) cell(times, 1).findViewById(R.id.text)).getText().toString());
        cell(times, 0).findViewById(R.id.text).performClick();
        // appoint_tv submits the slot selected by the tap just above.
        dialog.getDialog().findViewById(R.id.appoint_tv).performClick();

        Intent next = waitForStarted(activity);
        assertEquals(ConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        // 500.00 is the deposit passed on as the order amount, not a total computed by the
        // confirmation.
        assertEquals("500.00", next.getStringExtra("amount"));
        // sourceId is the new diagnosis id; if the extra is missing, the default of 0 would look
        // up id 0.
        JsonObject diagnose = server.store().find("diagnoses", "id", next.getIntExtra("sourceId", 0));
        assertEquals(1, diagnose.get("schedule_id").getAsInt());
        // The schedule's booked count of 1 shows the booking was counted against slot 1 on the
        // server.
        assertEquals(1, server.store().find("diagnose_schedules", "id", 1).get("booked").getAsInt());

        // The confirmation is built from the same intent and is ready once its single ware row is
        // bound.
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, next).setup().get();
        waitFor(() -> ((LinearLayout) confirm.findViewById(R.id.confirm_order_ware_ll)).getChildCount() == 1);
        assertEquals("订单总额: ¥500.00", ((TextView) confirm.findViewById(R.id.confirm_order_total_tv)).getText().toString());
        assertEquals("合计: ¥500.00", ((TextView) confirm.findViewById(R.id.confirm_order_amount_tv)).getText().toString());
        String schedule = ((TextView) confirm.findViewById(R.id.confirm_order_schedule_tv)).getText().toString();
        // The text is also passed as the message, so a failure shows what the view actually held.
        assertTrue(schedule, schedule.startsWith("北京协和医院\n") && schedule.endsWith("09:00-10:00"));
        // a deposit is not paid with the fund
        assertEquals(View.GONE, confirm.findViewById(R.id.confirm_order_fund_cb).getVisibility());
    }

    @Test
    public void hasScheduleDecidesBetweenSlotsAndTheSimpleForm() {
        Activity doctor = Robolectric.buildActivity(Activity.class).setup().get();
        // Space 101 is expected to open the slot screen and space 102, with proposalId 0, the
        // simple form.
        RouterSchemeManager.getInstance().handleTarget(doctor,
                "patient://com.evdaza.patient?param={\"action\":\"gotoOfflineDiagnose\",\"data\":{\"spaceId\":101}}");
        // Each waitForStarted takes the oldest queued start, so the second check sees only the
        // second route.
        assertEquals(AccurateAppointActivity.class.getName(), waitForStarted(doctor).getComponent().getClassName());
        RouterSchemeManager.getInstance().handleTarget(doctor,
                "patient://com.evdaza.patient?param={\"action\":\"gotoOfflineDiagnose\",\"data\":{\"spaceId\":102,\"proposalId\":0}}");
        assertEquals(AppointOfflineDiagnoseActivity.class.getName(), waitForStarted(doctor).getComponent().getClassName());
    }

    @Test
    public void theSimpleFormKeepsTheProposalThroughProfileCompletion() throws Exception {
        // This login replaces the one from login; the profile values are set only on the local
        // user, and the completion screen below is submitted without typing anything.
        UserInfo user = loginAs("13800000009");
        user.real_name = "赵敏";
        user.sex = 2;
        user.birthday = "1995-03-08";
        user.province = "北京市";
        user.city = "北京市";
        LoginUtils.getInstance().setUser(user);
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        // The proposal id 1 set here is checked on the stored diagnosis at the end, after the
        // completion screen.
        RouterSchemeManager.getInstance().gotoNative(chat,
                new JSONObject().put("action", "goappointofflinedianose").put("spaceId", 102).put("proposalId", 1));
        AppointOfflineDiagnoseActivity first = Robolectric.buildActivity(AppointOfflineDiagnoseActivity.class,
                shadowOf(chat).getNextStartedActivity()).setup().get();
        CompleteInfoActivity complete = Robolectric.buildActivity(CompleteInfoActivity.class,
                waitForStarted(first)).setup().get();
        complete.findViewById(R.id.act_login_btn).performClick();

        // After completion the simple form is started again, and its intent still carries the
        // proposal.
        AppointOfflineDiagnoseActivity form = Robolectric.buildActivity(AppointOfflineDiagnoseActivity.class,
                waitForStarted(complete)).setup().get();
        TextView price = form.findViewById(R.id.price_tv);
        // The price arrives from the server, so the form waits for 300.00 before submitting.
        waitFor(() -> "300.00".equals(price.getText().toString()));
        form.findViewById(R.id.act_custom_submit_tv).performClick();
        Intent next = waitForStarted(form);
        assertEquals(ConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("300.00", next.getStringExtra("amount"));
        JsonObject diagnose = server.store().find("diagnoses", "id", next.getIntExtra("sourceId", 0));
        assertEquals(1, diagnose.get("proposal_id").getAsInt());
        // The simple form books no slot, so schedule_id stays 0 while proposal_id is 1.
        assertEquals(0, diagnose.get("schedule_id").getAsInt());
    }

    private static Intent waitForStarted(Activity activity) {
        // A one-element array lets the lambda store its result, since a captured local must be
        // effectively final.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }
}
