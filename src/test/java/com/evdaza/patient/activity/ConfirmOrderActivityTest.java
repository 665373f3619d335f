/*
 * Tests ConfirmOrderActivity reached three ways: from ProposalDetailActivity's pay-full button,
 * from createIntent with a deposit amount, and through GotoOrderConfirmAction as a web page does.
 * confirm builds the screen and waits until the expected number of ware rows is bound. lastOrder
 * reads the newest orders row. The tests compare the totals shown with the orders, payments and
 * funds rows. WeChat is absent under Robolectric, so a payment ends with a toast while the order
 * stays unpaid. OrderRoutes.markPaid changes the server store directly to move an order on.
 */
package com.evdaza.patient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdaza.patient.AppTestBase;
import com.evdaza.patient.R;
import com.evdaza.patient.activity.order.OrderDetailActivity;
import com.evdaza.patient.manager.action.GotoOrderConfirmAction;
import com.evdaza.server.OrderRoutes;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * A proposal's or a web page's order confirmation; submitting makes the order, and the payment
 * ends unpaid because WeChat is absent.
 */
public class ConfirmOrderActivityTest extends AppTestBase {

    @Before
    public void login() throws Exception {
        loginAs("13800000001");
    }

    /**
     * As the web action does for {"source_id", "source_type", "isFull"}.
     */
    private static ConfirmOrderActivity open(int sourceId, String sourceType) throws Exception {
        Activity web = Robolectric.buildActivity(Activity.class).setup().get();
        new GotoOrderConfirmAction().onAction(web, new JSONObject().put("source_id", sourceId)
                .put("source_type", sourceType).put("isFull", 1), null);
        // The web action's intent is taken from the bare activity's shadow and is expected to show
        // one ware.
        return confirm(shadowOf(web).getNextStartedActivity(), 1);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static JsonObject lastOrder() {
        // Rows are taken as appended in creation order, so the last one is the order just made.
        return server.store().rows("orders").get(server.store().rows("orders").size() - 1);
    }

    private static ConfirmOrderActivity confirm(Intent intent, int wares) {
        ConfirmOrderActivity activity = Robolectric.buildActivity(ConfirmOrderActivity.class, intent).setup().get();
        // The ware rows appear after the server reply; a different count than expected makes
        // waitFor fail after 8 seconds.
        waitFor(() -> ((LinearLayout) activity.findViewById(R.id.confirm_order_ware_ll)).getChildCount() == wares);
        return activity;
    }

    @Test
    public void proposalWithTwoWaresStaysUnpaidWithoutWeChatUntilPaid() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ProposalDetailActivity proposal = Robolectric.buildActivity(ProposalDetailActivity.class,
                ProposalDetailActivity.createIntent(caller, 1, 101)).setup().get();
        // The pay-full button becomes visible only after the proposal has loaded.
        waitFor(() -> proposal.findViewById(R.id.proposal_pay_full_btn).getVisibility() == View.VISIBLE);
        proposal.findViewById(R.id.proposal_pay_full_btn).performClick();
        ConfirmOrderActivity activity = confirm(shadowOf(proposal).getNextStartedActivity(), 2);
        assertEquals("王建国  主任医师", text(activity, R.id.confirm_order_doctor_name_tv));
        assertEquals("李静", text(activity, R.id.confirm_order_name_et));
        // The total of 7780.00 covers both wares of the proposal.
        assertEquals("合计: ¥7780.00", text(activity, R.id.confirm_order_amount_tv));

        activity.findViewById(R.id.confirm_order_submit_tv).performClick();
        // The order is created first, and only the payment step fails with the toast, so the wait
        // is on the toast.
        waitFor(() -> "未安装微信".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject order = lastOrder();
        // Status 0 is unpaid, and no order detail screen is opened.
        assertEquals(0, order.get("status").getAsInt());
        assertEquals(7780.0, order.get("total").getAsDouble(), 0.001);
        assertEquals(2, order.getAsJsonArray("items").size());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aDepositIsPaidFirstThenTheTail() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The deposit of 2000.00 is split off the 7780.00 proposal, leaving a tail of 5780.00.
        ConfirmOrderActivity activity = confirm(ConfirmOrderActivity.createIntent(caller, "2000.00", 1, "proposal", false), 2);
        assertEquals("定金: ¥2000.00    尾款: ¥5780.00", text(activity, R.id.confirm_order_appoint_tv));
        // Only the deposit is due now, so the amount equals 2000.00.
        assertEquals("合计: ¥2000.00", text(activity, R.id.confirm_order_amount_tv));
        activity.findViewById(R.id.confirm_order_submit_tv).performClick();
        waitFor(() -> "未安装微信".equals(ShadowToast.getTextOfLatestToast()));
        String orderId = lastOrder().get("order_id").getAsString();
        // The payment row holds the deposit amount, not the full total.
        assertEquals(2000.0, server.store().find("payments", "order_id", orderId).get("amount").getAsDouble(), 0.001);

        // With the deposit marked paid, the order still reads as unpaid, but only the tail can be
        // paid and it can no longer be cancelled.
        OrderRoutes.markPaid(server.store(), orderId);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                OrderDetailActivity.createIntent(activity, orderId)).setup().get();
        // btn_ll shows once the detail has loaded, so the checks below see the final state.
        waitFor(() -> detail.findViewById(R.id.btn_ll).getVisibility() == View.VISIBLE);
        assertEquals("待支付", text(detail, R.id.act_order_detail_order_status_tv));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.pay_tail_tv).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.pay_appoint_tv).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.cancel_tv).getVisibility());
    }

    @Test
    public void emptyPatientNameIsRefused() throws Exception {
        ConfirmOrderActivity activity = open(1, "ware");
        int orders = server.store().rows("orders").size();
        ((EditText) activity.findViewById(R.id.confirm_order_name_et)).setText(" ");
        activity.findViewById(R.id.confirm_order_submit_tv).performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        // The refusal is immediate, and the order count is unchanged.
        assertEquals(orders, server.store().rows("orders").size());
    }

    @Test
    public void fundCoveringTheWareNeedsNoPayment() throws Exception {
        ConfirmOrderActivity activity = open(3, "ware");
        // Adding one raises 980 to 980 × 2 = 1960; decreasing brings it back to 980.
        activity.findViewById(R.id.shop_count_add_tv).performClick();
        assertEquals("合计: ¥1960.00", text(activity, R.id.confirm_order_amount_tv));
        activity.findViewById(R.id.shop_count_decrease_tv).performClick();
        assertEquals("合计: ¥980.00", text(activity, R.id.confirm_order_amount_tv));
        CheckBox fund = activity.findViewById(R.id.confirm_order_fund_cb);
        assertEquals(View.VISIBLE, fund.getVisibility());
        // Checking the fund covers the 980; the assertions expect 20 left in the fund and no
        // payment row.
        fund.performClick();
        activity.findViewById(R.id.confirm_order_submit_tv).performClick();
        // Without a payment step the screen finishes and opens OrderDetailActivity for the new
        // order at once.
        waitFor(() -> activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        JsonObject order = lastOrder();
        assertEquals(order.get("order_id").getAsString(), next.getStringExtra("orderId"));
        assertEquals(1, order.get("status").getAsInt());
        assertEquals(20.0, server.store().find("funds", "user_id", 1).get("balance").getAsDouble(), 0.001);
        assertTrue(server.store().findAll("payments", "order_id", order.get("order_id").getAsString()).isEmpty());
    }
}
