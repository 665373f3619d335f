/*
 * Sends links through RouterSchemeManager.handleTarget from a plain activity, then reads
 * Robolectric's record of started activities and the latest toast. App links built by target open
 * the matching screen with their data as extras. A page URL on the test server opens the web
 * screen with the URL as INPUT_URL. A foreign scheme, or an app link whose JSON is cut short,
 * shows the not-available toast and starts nothing. The AV card's action shows its own toast
 * instead of starting a call.
 */
package com.evdaza.patient.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.evdaza.patient.AppTestBase;
import com.evdaza.patient.activity.CaseDetailActivity;
import com.evdaza.patient.activity.WebActivity;
import com.evdaza.patient.activity.order.MyOrderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The router and the AV card: links from IM cards and banners go through handleTarget.
 */
public class RouterSchemeManagerTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Wraps an action name and a raw data string into a patient-scheme link. The data is inserted
     * unquoted, so it must itself be a JSON value.
     */
    static String target(String action, String data) {
        return "patient://com.evdaza.patient?param={\"action\":\"" + action + "\",\"data\":" + data + "}";
    }

    @Test
    public void appLinksOpenTheirScreensWebLinksThePageAndOtherLinksToast() {
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        RouterSchemeManager router = RouterSchemeManager.getInstance();
        router.handleTarget(chat, target("goCaseDetail", "{\"caseId\":2}"));
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(CaseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("caseId", 0));
        router.handleTarget(chat, target("goOrderList", "{}"));
        assertEquals(MyOrderActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        String page = server.baseUrl() + "/webview/html/help.html";
        router.handleTarget(chat, page);
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(page, web.getStringExtra("INPUT_URL"));

        router.handleTarget(chat, "weixin://dl/business");
        assertEquals("功能暂未开通", ShadowToast.getTextOfLatestToast());
        // The toast record is reset so that the next assertion can only pass on a toast shown by
        // the broken link.
        ShadowToast.reset();
        // a broken app link is not opened either
        router.handleTarget(chat, "patient://com.evdaza.patient?param={\"action\":\"goOrderList\"");
        assertEquals("功能暂未开通", ShadowToast.getTextOfLatestToast());
        // Every earlier start has already been consumed, so a null here shows the broken link
        // started nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void theAvCardSaysTheCallIsUnavailable() {
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        RouterSchemeManager.getInstance().handleTarget(chat, target("goAVChat", "{\"roomName\":\"room-101\"}"));
        assertEquals("视频通话暂不可用", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
