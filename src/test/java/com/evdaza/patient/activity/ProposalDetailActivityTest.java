package com.evdaza.patient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdaza.patient.AppTestBase;
import com.evdaza.patient.R;
import com.evdaza.patient.router.RouterSchemeManager;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * J10: a proposal card's goProposalDetail opens the proposal with one card per item and the
 * actions its flags allow.
 */
public class ProposalDetailActivityTest extends AppTestBase {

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
    public void aProposalShowsItsItemsAndOffersPayment() throws Exception {
        loginAs("13800000001");
        ProposalDetailActivity activity = open(1);
        ViewGroup items = activity.findViewById(R.id.proposal_item_ll);
        waitFor(() -> items.getChildCount() == 2);
        assertEquals("患者: 李静", text(activity.findViewById(R.id.proposal_patient_name_tv)));
        assertEquals("全切双眼皮  1次", text(items.getChildAt(0), R.id.name_tv));
        assertEquals("折扣: 9折", text(items.getChildAt(0), R.id.discount_tv));
        assertEquals("仪器: M22", text(items.getChildAt(1), R.id.instruments_tv));
        assertEquals("直减金额: 300.00", text(items.getChildAt(1), R.id.amount_coupon_tv));
        assertEquals(View.GONE, activity.findViewById(R.id.proposal_order_btn).getVisibility());

        activity.findViewById(R.id.proposal_pay_full_btn).performClick();
        Intent confirm = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("7780.00", confirm.getStringExtra("amount"));
        assertEquals("proposal", confirm.getStringExtra("sourceType"));
        assertEquals(true, confirm.getBooleanExtra("isFull", false));
        activity.findViewById(R.id.proposal_diagnose_btn).performClick();
        Intent diagnose = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppointOfflineDiagnoseActivity.class.getName(), diagnose.getComponent().getClassName());
        assertEquals(1, diagnose.getIntExtra("proposalId", 0));
    }

    @Test
    public void anIncompleteProfileIsCompletedFirst() throws Exception {
        loginAs("13900001310");
        ProposalDetailActivity activity = open(1);
        Intent complete = shadowOf(activity).getNextStartedActivity();
        assertEquals(CompleteInfoActivity.class.getName(), complete.getComponent().getClassName());
        assertEquals(1, complete.getIntExtra("proposalId", 0));
        assertEquals(CompleteInfoActivity.PROPOSAL_DETAIL, complete.getIntExtra("type", 0));
        assertTrue(activity.isFinishing());
    }
}
