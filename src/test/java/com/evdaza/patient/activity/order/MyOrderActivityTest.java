/*
 * Each test starts with a logged-in user and a new order made through submit_pay_v3, and that
 * order's id drives the list, detail and store checks. The first test finds the order in the
 * unpaid tab, cancels it from its row, and checks that it leaves that tab, gets store status 3 and
 * shows in the cancelled tab. The second marks the order paid in the store and completes it from
 * the detail screen. The third tries to pay without WeChat, then opens the team chat. tab and
 * detail wait for asynchronous loading before returning their views.
 */
package com.evdaza.patient.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evdaza.im.activity.TeamMessageActivity;
import com.evdaza.patient.AppTestBase;
import com.evdaza.patient.R;
import com.evdaza.server.OrderRoutes;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * My orders by status, the detail, and what it lets the user do with an order.
 */
public class MyOrderActivityTest extends AppTestBase {

    private String orderId;

    @Before
    public void order() throws Exception {
        loginAs("13800000001");
        // The new order's id is read from data.order_id in the API's response.
        orderId = call("/v1/order/submit_pay_v3", "source_type=ware&source_id=1&number=1&amount=6800.00"
                + "&patient_name=%E6%9D%8E%E9%9D%99&patient_mobile=13800000001&is_pay_full=1&amount_fund=0.0")
                .getAsJsonObject("data").get("order_id").getAsString();
    }

    /**
     * The tab's list once loaded, its newest order first.
     */
    private static RecyclerView tab(MyOrderActivity activity, int position) {
        ViewPager pager = activity.findViewById(R.id.mViewPager);
        // Selecting the page creates its fragment, whose view and list rows then load, so both
        // waits are needed before a row can be read.
        pager.setCurrentItem(position);
        waitFor(() -> ((MyOrderActivity.MainAdapter) pager.getAdapter()).getItem(position).getView() != null);
        RecyclerView list = ((MyOrderActivity.MainAdapter) pager.getAdapter()).getItem(position).getView().findViewById(R.id.fg_order_rv);
        waitFor(() -> list.getChildCount() > 0);
        return list;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String status(Activity detail) {
        return ((TextView) detail.findViewById(R.id.act_order_detail_order_status_tv)).getText().toString();
    }

    /**
     * The detail is opened with an intent built from a plain activity; the button row turning
     * visible marks the order as loaded.
     */
    private OrderDetailActivity detail() {
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                OrderDetailActivity.createIntent(Robolectric.buildActivity(Activity.class).get(), orderId)).setup().get();
        waitFor(() -> detail.findViewById(R.id.btn_ll).getVisibility() == View.VISIBLE);
        return detail;
    }

    @Test
    public void theOrderShowsUnderItsStatusAndCancelMovesIt() {
        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.mViewPager);
        waitFor(() -> pager.getAdapter() != null);
        // Tab 1 is titled as the unpaid tab.
        assertEquals("待支付", pager.getAdapter().getPageTitle(1));
        RecyclerView unpaid = tab(activity, 1);
        // The count is kept so the wait can check that exactly one row left after the cancel.
        int count = unpaid.getAdapter().getItemCount();
        View row = unpaid.getChildAt(0);
        assertEquals("王建国医生", text(row, R.id.item_order_name_tv));
        assertEquals("待支付", text(row, R.id.item_order_total_price_tv));

        row.findViewById(R.id.cancel_tv).performClick();
        waitFor(() -> unpaid.getAdapter().getItemCount() == count - 1);
        // Cancelling sets store status 3, and tab 4, titled as cancelled, shows the order in its
        // first row.
        assertEquals(3, server.store().find("orders", "order_id", orderId).get("status").getAsInt());
        assertEquals("已取消", pager.getAdapter().getPageTitle(4));
        assertEquals("订单已取消", text(tab(activity, 4).getChildAt(0), R.id.item_status_tv));
    }

    @Test
    public void completeFinishesAPaidOrder() {
        // Marking the order paid before the detail opens makes the detail show paid with cancel
        // hidden.
        OrderRoutes.markPaid(server.store(), orderId);
        OrderDetailActivity detail = detail();
        assertEquals("已支付", status(detail));
        assertEquals(View.GONE, detail.findViewById(R.id.cancel_tv).getVisibility());
        detail.findViewById(R.id.complete_tv).performClick();
        waitFor(() -> "已完成".equals(status(detail)));
        // Completing sets store status 2 and hides the complete button.
        assertEquals(2, server.store().find("orders", "order_id", orderId).get("status").getAsInt());
        assertEquals(View.GONE, detail.findViewById(R.id.complete_tv).getVisibility());
    }

    @Test
    public void payingEndsUnpaidWithoutWeChatAndContactOpensTheTeamChat() {
        OrderDetailActivity detail = detail();
        // Paying ends with the no-WeChat toast and a closed dialog; the store then holds two
        // payment rows for the order, whose status stays 0.
        detail.findViewById(R.id.pay_tv).performClick();
        waitFor(() -> "未安装微信".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, server.store().findAll("payments", "order_id", orderId).size());
        assertEquals(0, server.store().find("orders", "order_id", orderId).get("status").getAsInt());

        detail.findViewById(R.id.contract_tv).performClick();
        // The array lets the lambda keep the intent it takes, since getNextStartedActivity removes
        // it from the queue while the wait polls.
        Intent[] chat = new Intent[1];
        waitFor(() -> (chat[0] = shadowOf(detail).getNextStartedActivity()) != null);
        assertEquals(TeamMessageActivity.class.getName(), chat[0].getComponent().getClassName());
        // The chat opens with account "20001".
        assertEquals("20001", chat[0].getStringExtra("account"));
    }
}
