/*
 * Tests the doctor-specific request flow that a web page starts through GoRequestProposalAction.
 * The first test walks project pick, two photo uploads with an appeal, chat way and the cashier.
 * It checks the stored intention and that paying stops without WeChat, then marks the order paid
 * in the store and presses next again to reach the success screen. The second test checks that
 * next with no project picked is refused and stores nothing. The third seeds an intention through
 * the API and checks that the action offers the unpaid order first and the team chat once paid.
 */
package com.evdaza.patient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evdaza.im.activity.TeamMessageActivity;
import com.evdaza.patient.AppTestBase;
import com.evdaza.patient.R;
import com.evdaza.patient.activity.order.OrderDetailActivity;
import com.evdaza.patient.manager.action.GoRequestProposalAction;
import com.evdaza.patient.view.HaveIntentionConnectDialog;
import com.evdaza.patient.view.HaveIntentionDialog;
import com.evdaza.server.OrderRoutes;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A web page's goRequestProposal asks show_pending, then the request walks projects, photos and
 * chat way to the cashier, where it stays unpaid (no WeChat); paid by the test's own call, the
 * success page shows and closes the request screens.
 */
public class RequestProposalTest extends AppTestBase {

    /**
     * Runs before each test, so every request in this class is made as the same account.
     */
    @Before
    public void login() throws Exception {
        loginAs("13800000001");
    }

    /**
     * Takes the next intent the activity started and checks its target; the intent is removed from
     * the queue, so each start can be read only once.
     */
    private static Intent next(Activity activity, Class<?> screen) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * As the doctor's web page calls the action.
     */
    private static Activity webAction(int spaceId) throws Exception {
        // A plain Activity hosts the action, so anything the action starts can be read from that
        // activity's shadow; the null third argument passes no callback.
        Activity web = Robolectric.buildActivity(Activity.class).setup().get();
        new GoRequestProposalAction().onAction(web, new JSONObject().put("spaceId", spaceId), null);
        return web;
    }

    /**
     * Clicking the slot starts a picker; a small PNG named after the slot id is written to the
     * cache and handed back as the picker's result, so each slot gets its own file.
     */
    private static void pickPhoto(Activity activity, int slot) throws Exception {
        activity.findViewById(slot).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face" + slot + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The dialog is taken right after the result is delivered, so the wait is on the upload
        // that the result opened.
        Dialog uploading = ShadowDialog.getLatestDialog();
        waitFor(() -> !uploading.isShowing());
    }

    @Test
    public void aRequestWalksFourScreensAndStaysUnpaidUntilPaid() throws Exception {
        // For space 101 the action is expected to start RequestProjectActivity at once, with no
        // pending dialog shown first.
        Intent start = next(webAction(101), RequestProjectActivity.class);
        RequestProjectActivity request = Robolectric.buildActivity(RequestProjectActivity.class, start).setup().get();
        ViewGroup projects = request.findViewById(R.id.request_project_ll);
        // Projects and the doctor's name load separately, so the wait covers both before any row
        // is clicked.
        waitFor(() -> projects.getChildCount() == 2 && text(request, R.id.title_name).contains("王建国"));
        // Both rows are selected; the stored project_ids "2,3" checked later come from these two
        // picks.
        projects.getChildAt(0).performClick();
        projects.getChildAt(1).performClick();
        request.findViewById(R.id.request_project_next_tv).performClick();

        Intent photos = next(request, ProjectAvatarActivity.class);
        // The doctor's name is carried to the photo screen as an extra.
        assertEquals("王建国", photos.getStringExtra("doctorName"));
        ProjectAvatarActivity avatar = Robolectric.buildActivity(ProjectAvatarActivity.class, photos).setup().get();
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        pickPhoto(avatar, R.id.view_order_detail_img1);
        pickPhoto(avatar, R.id.view_order_detail_img2);
        ((EditText) avatar.findViewById(R.id.act_appeal_et)).setText("想让眼睛更有神");
        avatar.findViewById(R.id.act_next_btn).performClick();

        ProjectChatWayActivity chatWay = Robolectric.buildActivity(ProjectChatWayActivity.class,
                next(avatar, ProjectChatWayActivity.class)).setup().get();
        ((EditText) chatWay.findViewById(R.id.act_appeal_et)).setText("双眼皮和眼袋一起做");
        chatWay.findViewById(R.id.text_img_way_tv).performClick();
        chatWay.findViewById(R.id.act_next_btn).performClick();

        Intent cashier = next(chatWay, PayActivity.class);
        // This orderId is the key used afterwards to find the intention and to mark the order
        // paid.
        String orderId = cashier.getStringExtra("orderId");
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, cashier).setup().get();
        waitFor(() -> "¥99".equals(text(pay, R.id.pay_amount_tv)));
        assertEquals("王建国", text(pay, R.id.pay_doctor_name_tv));
        pay.findViewById(R.id.pay_submit_tv).performClick();
        // No WeChat is installed under the test runtime, so paying ends with this toast and the
        // order stays unpaid.
        waitFor(() -> "未安装微信".equals(ShadowToast.getTextOfLatestToast()));

        JsonObject intention = server.store().find("intentions", "order_id", orderId);
        assertEquals("2,3", intention.get("project_ids").getAsString());
        // Both image fields must point at the test server's files path, which shows both uploads
        // finished before next was pressed.
        assertTrue(intention.get("frontImg").getAsString().startsWith(server.baseUrl() + "/files/"));
        assertTrue(intention.get("profileImg").getAsString().startsWith(server.baseUrl() + "/files/"));
        assertEquals("想让眼睛更有神", intention.get("appealDesc").getAsString());
        assertEquals("双眼皮和眼袋一起做", intention.get("title").getAsString());
        // Pay started no screen, so the flow cannot reach the success page from here.
        assertNull(shadowOf(pay).getNextStartedActivity());

        // paid as WeChat's notice would say; the chat way asks again and the server says paid
        OrderRoutes.markPaid(server.store(), orderId);
        Thread.sleep(700);
        chatWay.findViewById(R.id.act_next_btn).performClick();
        PaySuccessActivity success = Robolectric.buildActivity(PaySuccessActivity.class,
                next(chatWay, PaySuccessActivity.class)).setup().get();
        // The tip on the success page names the doctor from the flow.
        assertEquals("请等待王建国医生给方案", text(success, R.id.pay_success_tip_tv));
        // The success page closes all three request screens.
        assertTrue(request.isFinishing() && avatar.isFinishing() && chatWay.isFinishing());
    }

    @Test
    public void aRequestWithNoProjectPickedIsRefused() throws Exception {
        // Built straight from createIntent with space 102, not through the web action; this space
        // has one project.
        RequestProjectActivity request = Robolectric.buildActivity(RequestProjectActivity.class,
                RequestProjectActivity.createIntent(RuntimeEnvironment.getApplication(), 102)).setup().get();
        ViewGroup projects = request.findViewById(R.id.request_project_ll);
        waitFor(() -> projects.getChildCount() == 1);
        request.findViewById(R.id.request_project_next_tv).performClick();
        assertEquals("请选择项目", ShadowToast.getTextOfLatestToast());
        // A short pause gives any asynchronous start time to show up before the check that nothing
        // started.
        Thread.sleep(200);
        assertNull(shadowOf(request).getNextStartedActivity());
        // The refusal leaves no intention in the store for space 102.
        assertNull(server.store().find("intentions", "space_id", 102));
    }

    @Test
    public void showPendingOffersTheUnpaidOrderThenTheChat() throws Exception {
        // Three API calls build an intention for space 103 step by step, and the last response
        // carries the orderId.
        call("/v1/intention/store_project", "spaceId=103&projectIds=7");
        call("/v1/intention/store_appealdesc", "spaceId=103&appealDesc=" + URLEncoder.encode("肤色暗沉", "UTF-8"));
        JsonObject stored = call("/v1/intention/store_title", "spaceId=103&talkType=1&title=" + URLEncoder.encode("想提亮肤色", "UTF-8"));
        String orderId = stored.getAsJsonObject("data").get("orderId").getAsString();

        Activity web = webAction(103);
        // With that order unpaid, the action shows HaveIntentionDialog, and its button opens the
        // order detail for the same orderId.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof HaveIntentionDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_not_cancel).performClick();
        assertEquals(orderId, next(web, OrderDetailActivity.class).getStringExtra("orderId"));

        // After do_pay and markPaid the order counts as paid, so the same action now shows
        // HaveIntentionConnectDialog.
        call("/v1/pay/do_pay", "order_id=" + orderId + "&amount=49");
        OrderRoutes.markPaid(server.store(), orderId);
        Activity again = webAction(103);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof HaveIntentionConnectDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_not_cancel).performClick();
        // The chat's account is a team tid, and the store must link that team to space 103.
        String tid = next(again, TeamMessageActivity.class).getStringExtra("account");
        assertEquals(103, server.store().find("teams", "tid", tid).get("space_id").getAsInt());
    }
}
