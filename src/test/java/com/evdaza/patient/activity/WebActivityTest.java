/*
 * Tests WebActivity and the consult-tab web fragment through the page's JS bridge. postFromPage
 * calls the bridge's postAction by reflection, as page script would. answer reads the JSON the app
 * handed back by parsing the last evaluated JavaScript. The tests cover the loaded URL's params
 * and login cookie, the avatar upload, the login round trip, several opening actions with the QR
 * save, and the consult tab's goCaseList. Started intents are read from the application's shadow,
 * so drainStarted empties that queue before any step whose starts are checked.
 */
package com.evdaza.patient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.webkit.CookieManager;
import android.widget.EditText;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.evdaza.patient.AppTestBase;
import com.evdaza.patient.R;
import com.evdaza.patient.base.Config;
import com.evdaza.patient.fragment.StrategyFragment;
import com.evdaza.patient.fragment.WebFragment;
import com.evdaza.patient.manager.UserManager;
import com.evdaza.patient.utils.LoginUtils;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * A page of the web host loads with the common params and the login cookie; the page's JS
 * actions reach WebActionManager's actions, which open their screens and answer the page.
 */
public class WebActivityTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void thePageLoadsLoggedInAndItsChangeAvatarUploadsAndAnswers() throws Exception {
        loginAs("13900000071");
        // The URL already ends its query with spaceId, so the app's common params must follow
        // after an "&", which the startsWith check below relies on.
        String url = Config.getWebHost() + "refer.html?&spaceId=101";
        // Only create() runs here, so the loaded URL and the cookie are checked before start and
        // resume.
        ActivityController<WebActivity> controller = Robolectric.buildActivity(WebActivity.class,
                WebActivity.createTitleIntent(app, url, "咨询")).create();
        HybridWebView webView = controller.get().getWebView();
        String loaded = shadowOf(webView).getLastLoadedUrl();
        assertTrue(loaded.startsWith(url + "&"));
        assertEquals("1.6.5", Uri.parse(loaded).getQueryParameter("BundleVersion"));
        assertEquals("patient", Uri.parse(loaded).getQueryParameter("appid"));
        // The cookie for the page URL must carry api_token equal to the logged-in user's token.
        assertTrue(CookieManager.getInstance().getCookie(url).contains("api_token=" + UserManager.getInstance().getZYBUSS()));
        controller.start().resume();
        WebActivity web = controller.get();

        // changeAvatar starts a picker on the application; a 200x200 PNG is returned as its result
        // to the web activity, and the wait ends once onAvatar has been answered.
        postFromPage(webView, "changeAvatar", "{}", "onAvatar");
        Intent pick = shadowOf(app).getNextStartedActivity();
        File png = new File(app.getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(web).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        waitFor(() -> answer(webView, "onAvatar") != null);

        // The new head_image must be a server file URL, and the same URL must be in the page's
        // answer and in LoginUtils' cached user.
        JsonObject user = server.store().find("users", "mobile", "13900000071");
        String head = user.get("head_image").getAsString();
        assertTrue(head.startsWith(server.baseUrl() + "/files/"));
        assertEquals(head, answer(webView, "onAvatar").getString("url"));
        assertEquals(head, LoginUtils.getInstance().getUser().head_image);
        // The upload dialog must be closed once the page has its answer.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void loginFromAPageOpensTheLoginScreenAndGivesThePageTheToken() throws Exception {
        WebActivity web = open(Config.getWebHost() + "help.html");
        // With no one logged in, the login action starts LoginActivity for result with request
        // code 5.
        postFromPage(web.getWebView(), "login", "", "onLogin");
        ShadowActivity.IntentForResult started = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(5, started.requestCode);

        // Logs in by SMS: it asks for a code, reads the code the server sent, submits, and waits
        // until the login screen finishes.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started.intent).setup().get();
        String mobile = "13900000072";
        ((EditText) login.findViewById(R.id.login_mobile_et)).setText(mobile);
        login.findViewById(R.id.login_send_code_tv).performClick();
        waitFor(() -> server.smsCode(mobile) != null);
        ((EditText) login.findViewById(R.id.login_code_et)).setText(server.smsCode(mobile));
        login.findViewById(R.id.login_submit_tv).performClick();
        waitFor(login::isFinishing);
        // The login screen's result goes back to the web activity, which answers onLogin with the
        // token the store gave this user.
        shadowOf(web).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(login).getResultIntent());
        ShadowLooper.idleMainLooper();
        String token = server.store().find("users", "mobile", mobile).get("api_token").getAsString();
        assertEquals(token, answer(web.getWebView(), "onLogin").getString("token"));

        // logged in now: the page gets the token at once
        postFromPage(web.getWebView(), "login", "", "onLoginAgain");
        // Once logged in, a second login action starts nothing and answers at once with the same
        // token.
        assertNull(shadowOf(web).getNextStartedActivityForResult());
        assertEquals(token, answer(web.getWebView(), "onLoginAgain").getString("token"));
    }

    @Test
    public void pageActionsOpenTheirScreensAndTheQrImageIsSaved() throws Exception {
        WebActivity web = open(Config.getWebHost() + "articleDetails.html?articleId=1");
        HybridWebView webView = web.getWebView();
        // Each action starts its screen on the application with its extras: spaceId for the
        // doctor, INPUT_URL for the video and caseId for the case; share starts no screen.
        postFromPage(webView, "goDoctorDetail", "{\"spaceId\":102}", "");
        Intent doctor = shadowOf(app).getNextStartedActivity();
        assertEquals(DoctorDetailActivity.class.getName(), doctor.getComponent().getClassName());
        assertEquals(102, doctor.getIntExtra("spaceId", 0));
        postFromPage(webView, "playVideo", "{\"videoUrl\":\"" + server.baseUrl() + "/files/a.mp4\"}", "");
        assertEquals(server.baseUrl() + "/files/a.mp4", shadowOf(app).getNextStartedActivity().getStringExtra("INPUT_URL"));
        postFromPage(webView, "goCaseDetail", "{\"caseId\":3}", "");
        assertEquals(3, shadowOf(app).getNextStartedActivity().getIntExtra("caseId", 0));
        postFromPage(webView, "share", "{}", "onShare");
        assertNull(shadowOf(app).getNextStartedActivity());

        // a QR request without its image does nothing; with it the image lands in the gallery
        int toasts = ShadowToast.shownToastCount();
        // saveQrImg with no url shows no toast, so the toast count stays the same.
        postFromPage(webView, "saveQrImg", "{}", "onSaved");
        assertEquals(toasts, ShadowToast.shownToastCount());
        // With an image url the image is downloaded and saved, a toast confirms it, and the last
        // broadcast asks the media scanner to scan the file.
        postFromPage(webView, "saveQrImg", "{\"url\":\"" + server.placeholderUrl() + "\"}", "onSaved");
        waitFor(() -> answer(webView, "onSaved") != null);
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1).getAction());
    }

    @Test
    public void theConsultTabsPageActionsOpenTheirScreens() throws Exception {
        SecondStrategyActivity strategy = Robolectric.buildActivity(SecondStrategyActivity.class,
                SecondStrategyActivity.createIntent(app, 0, 0, 4)).setup().get();
        // The web fragment sits as a child of a top-level fragment and is ready only once its view
        // exists.
        waitFor(() -> webFragment(strategy) != null);
        HybridWebView webView = webFragment(strategy).getView().findViewById(R.id.webview);
        // The loaded URL ends with an empty spaceId.
        assertEquals(Config.getWebHost() + "refer.html?&spaceId=", shadowOf(webView).getLastLoadedUrl());
        // Clears starts made while the screen set up, so only goCaseList's start is read next.
        drainStarted();
        postFromPage(webView, "goCaseList", "", "");
        Intent cases = shadowOf(app).getNextStartedActivity();
        assertEquals(SecondStrategyActivity.class.getName(), cases.getComponent().getClassName());
        // goCaseList opens SecondStrategyActivity with FIRSTID -1.
        assertEquals(-1, cases.getIntExtra(StrategyFragment.FIRSTID, 0));
    }

    private WebActivity open(String url) {
        // Setup may start other screens; those are drained so a test reads only the starts of its
        // own actions.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, WebActivity.createIntent(app, url)).setup().get();
        drainStarted();
        return web;
    }

    private static WebFragment webFragment(SecondStrategyActivity activity) {
        // Searches the child fragments of each top-level fragment and returns the first
        // WebFragment whose view exists, else null, which the caller's wait polls.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (child instanceof WebFragment && child.getView() != null) {
                    return (WebFragment) child;
                }
            }
        }
        return null;
    }

    /**
     * Calls the bridge as the page's script does.
     */
    static void postFromPage(HybridWebView webView, String action, String params, String callback) throws Exception {
        // The bridge is found under the name "HybridBridge" and its postAction is called by
        // reflection, since the test does not use the bridge's type.
        Object bridge = shadowOf(webView).getJavascriptInterface("HybridBridge");
        Method post = bridge.getClass().getMethod("postAction", String.class, String.class, String.class);
        post.setAccessible(true);
        post.invoke(bridge, action, params, callback);
        // Idling runs the work the action posted, so its effects can be read right after this
        // returns.
        ShadowLooper.idleMainLooper();
    }

    /**
     * The JSON the app last handed to the page's callback, or null.
     */
    private static JSONObject answer(HybridWebView webView, String callback) {
        // Only the last evaluated script is read, so an answer to an earlier callback is lost once
        // another script has run.
        String js = shadowOf(webView).getLastEvaluatedJavascript();
        String start = "window." + callback + "(";
        if (js == null || !js.contains(start)) {
            return null;
        }
        try {
            // Takes the text between "window.<callback>(" and the last ")}void(0);"; for example
            // "window.onLogin({\"token\":\"t\"})}void(0);" gives {"token":"t"}. A payload that
            // does not parse fails with the script as the message.
            return new JSONObject(js.substring(js.indexOf(start) + start.length(), js.lastIndexOf(")}void(0);")));
        } catch (Exception e) {
            throw new AssertionError(js, e);
        }
    }

    private void drainStarted() {
        // Each call removes one queued start, so the loop ends when the queue is empty.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // earlier screens' starts are not this step's
        }
    }
}
