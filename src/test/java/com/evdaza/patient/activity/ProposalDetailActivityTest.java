/*
 * Follows a proposal from the doctor's side to the patient's proposal screen, switching users with
 * loginAs. The doctor first stores a draft through call and sends it from GiveProjectActivity. The
 * patient then opens team 20001, taps the first button on the proposal card and lands on
 * ProposalDetailActivity. The test checks that screen's item cards, its hidden order button and
 * the intents its payment and diagnosis buttons start. open reaches ProposalDetailActivity through
 * RouterSchemeManager with a goProposalDetail link instead.
 */
package com.evdaza.patient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdaza.im.activity.TeamMessageActivity;
import com.evdaza.im.business.doctor.activity.GiveProjectActivity;
import com.evdaza.patient.AppTestBase;
import com.evdaza.patient.R;
import com.evdaza.patient.router.RouterSchemeManager;
import com.evdaza.patient.utils.LoginUtils;

import java.net.URLEncoder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * A proposal the doctor gives comes into the patient's team as a card, whose button opens the
 * proposal with one card per item and the actions the doctor's settings allow.
 */
public class ProposalDetailActivityTest extends AppTestBase {

    /**
     * A bare Activity serves as the caller, because handleTarget starts the target from it;
     * proposalId goes into the JSON param and spaceId is fixed at 101.
     */
    private static ProposalDetailActivity open(int proposalId) {
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        RouterSchemeManager.getInstance().handleTarget(chat, "patient://com.evdaza.patient?param={\"action\":\"goProposalDetail\","
                + "\"data\":{\"proposalId\":" + proposalId + ",\"spaceId\":101}}");
        return Robolectric.buildActivity(ProposalDetailActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static String text(View view, int id) {
        return text(view.findViewById(id));
    }

    @Test
    public void aProposalGivenComesAsACardShowsItsItemsAndOffersPayment() throws Exception {
        loginAs("13800000001");
        LoginUtils.getInstance().doLogin();
        // the doctor gives what he drafted (the seeded proposal's items) on GiveProjectActivity
        loginAs("13700000101");
        // The draft for patient 1 copies the proposal_item array of stored proposal 1 as its
        // cartList, with a coupon of 300; each text value is URL-encoded into the form body.
        call("/v1/proposalDraft/storeOrUpdate", "patientUserId=1&appealDesc=" + URLEncoder.encode("想要自然的双眼皮", "UTF-8")
                + "&diagnoseSummary=" + URLEncoder.encode("内双", "UTF-8") + "&amountCoupon=300&cartList="
                + URLEncoder.encode(server.store().find("proposals", "id", 1).get("proposal_item").toString(), "UTF-8"));
        GiveProjectActivity give = Robolectric.buildActivity(GiveProjectActivity.class,
                GiveProjectActivity.createNewIntent(RuntimeEnvironment.getApplication(), 1, 0, 0, "李静")).setup().get();
        // Waits until both drafted items are listed on the screen before sending.
        waitFor(() -> ((ViewGroup) give.findViewById(R.id.act_give_project_ll)).getChildCount() == 2);
        give.findViewById(R.id.act_send_project).performClick();
        waitFor(give::isFinishing);

        loginAs("13800000001");
        TeamMessageActivity.start(RuntimeEnvironment.getApplication(), "20001");
        // TeamMessageActivity.start was given the application, so the intent is read from the
        // application's shadow, not from an activity's.
        TeamMessageActivity chat = Robolectric.buildActivity(TeamMessageActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // The proposal card's button row shows up only once the message list has loaded.
        waitFor(() -> chat.findViewById(R.id.view_msg_btn_ll) != null);
        assertEquals("给李静的变美方案", text(chat.findViewById(R.id.view_msg_title_tv)));
        ((ViewGroup) chat.findViewById(R.id.view_msg_btn_ll)).getChildAt(0).performClick();
        ProposalDetailActivity activity = Robolectric.buildActivity(ProposalDetailActivity.class,
                shadowOf(chat).getNextStartedActivity()).setup().get();
        ViewGroup items = activity.findViewById(R.id.proposal_item_ll);
        // Two item cards, one for each drafted item.
        waitFor(() -> items.getChildCount() == 2);
        assertEquals("患者: 李静", text(activity.findViewById(R.id.proposal_patient_name_tv)));
        assertEquals("面诊保证金: ¥500.00", text(activity.findViewById(R.id.proposal_guarantee_tv)));
        assertEquals("全切双眼皮  1次", text(items.getChildAt(0), R.id.name_tv));
        assertEquals("折扣: 9折", text(items.getChildAt(0), R.id.discount_tv));
        assertEquals("仪器: M22", text(items.getChildAt(1), R.id.instruments_tv));
        assertEquals("直减金额: 300.00", text(items.getChildAt(1), R.id.amount_coupon_tv));
        assertEquals(View.GONE, activity.findViewById(R.id.proposal_order_btn).getVisibility());

        activity.findViewById(R.id.proposal_pay_full_btn).performClick();
        Intent confirm = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        // The full amount is 7480.00, the same total the deposit screen below splits as 2000.00 +
        // 5480.00.
        assertEquals("7480.00", confirm.getStringExtra("amount"));
        assertEquals("proposal", confirm.getStringExtra("sourceType"));
        assertEquals(true, confirm.getBooleanExtra("isFull", false));
        // This time the started intent is built into a ConfirmOrderActivity, so that its deposit
        // line can be read.
        activity.findViewById(R.id.proposal_pay_appoint_btn).performClick();
        ConfirmOrderActivity deposit = Robolectric.buildActivity(ConfirmOrderActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        waitFor(() -> "定金: ¥2000.00    尾款: ¥5480.00".equals(text(deposit.findViewById(R.id.confirm_order_appoint_tv))));
        activity.findViewById(R.id.proposal_diagnose_btn).performClick();
        Intent diagnose = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppointOfflineDiagnoseActivity.class.getName(), diagnose.getComponent().getClassName());
        // The diagnosis intent carries proposalId 2, not the id 1 of the stored proposal whose
        // items were copied.
        assertEquals(2, diagnose.getIntExtra("proposalId", 0));
    }

    @Test
    public void anIncompleteProfileIsCompletedFirst() throws Exception {
        // This mobile's profile is incomplete, so opening a proposal starts CompleteInfoActivity
        // with the proposal id and PROPOSAL_DETAIL, and the detail screen finishes.
        loginAs("13900001310");
        ProposalDetailActivity activity = open(1);
        Intent complete = shadowOf(activity).getNextStartedActivity();
        assertEquals(CompleteInfoActivity.class.getName(), complete.getComponent().getClassName());
        assertEquals(1, complete.getIntExtra("proposalId", 0));
        assertEquals(CompleteInfoActivity.PROPOSAL_DETAIL, complete.getIntExtra("type", 0));
        assertTrue(activity.isFinishing());
    }
}
