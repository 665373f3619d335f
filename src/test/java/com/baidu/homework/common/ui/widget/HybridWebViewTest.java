/*
 * Exercises HybridWebView's JavaScript bridge without a real page. postFromPage finds the object
 * registered as "HybridBridge" on the shadow WebView, calls its postAction(action, params,
 * callback) by reflection, and idles the main looper so the resulting dispatch runs. The first
 * test goes through WebActivity, checking that the toast action shows its text and evaluates a
 * guarded call to window.onToast. The second test attaches its own listener, checking that
 * unparsable params arrive as an empty JSONObject and that an empty callback name evaluates no
 * script.
 */
package com.baidu.homework.common.ui.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.baidu.homework.base.InitApplication;
import com.evdaza.patient.R;
import com.evdaza.patient.activity.WebActivity;
import com.evdaza.patient.base.Config;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A page calls the bridge: the action gets its JSON, and its answer reaches the page. */
@RunWith(RobolectricTestRunner.class)
public class HybridWebViewTest {

    /** Calls the JavascriptInterface as the page's script would, then lets the main thread run. */
    private static void postFromPage(HybridWebView webView, String action, String params, String callback) throws Exception {
        Object bridge = shadowOf(webView).getJavascriptInterface("HybridBridge");
        Method postAction = bridge.getClass().getMethod("postAction", String.class, String.class, String.class);
        // The bridge's class may not be public, and invoking even a public method through
        // reflection then needs access turned on.
        postAction.setAccessible(true);
        postAction.invoke(bridge, action, params, callback);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void webActivityRunsThePagesActionAndAnswersIt() throws Exception {
        new InitApplication(RuntimeEnvironment.getApplication());
        // Config is initialized before WebActivity is built.
        Config.init();
        // The title passed in the intent is what the title bar shows below.
        Intent intent = WebActivity.createTitleIntent(RuntimeEnvironment.getApplication(), "http://127.0.0.1/webview/html/help.html", "帮助");
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("帮助", ((TextView) activity.findViewById(R.id.title_name)).getText().toString());

        postFromPage(activity.getWebView(), "toast", "{\"text\":\"已保存\"}", "onToast");

        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
        // The callback is wrapped so that it runs only if window.onToast exists. Its argument is
        // the answer produced by WebActivity's handler, not the params the page sent.
        assertEquals("if(window&&window.onToast){window.onToast({\"HELLO\":\"小明\"})}void(0);",
                shadowOf(activity.getWebView()).getLastEvaluatedJavascript());
    }

    @Test
    public void badJsonArrivesEmptyAndNoCallbackNameMeansNoCall() throws Exception {
        HybridWebView webView = new HybridWebView(Robolectric.buildActivity(Activity.class).setup().get());
        final List<String> received = new ArrayList<>();
        webView.addActionListener(new HybridWebView.ActionListener() {
            @Override
            public void onAction(String action, JSONObject params, HybridWebView.ReturnCallback returnCallback) {
                received.add(action + " " + params);
                // The listener echoes the params back, so a script would be evaluated if a
                // callback name had been given.
                returnCallback.call(params);
            }
        });

        // Neither the params nor the empty callback name is usable here.
        postFromPage(webView, "login", "not json", "");

        assertEquals("[login {}]", received.toString());
        // Null means no JavaScript was evaluated at all.
        assertNull(shadowOf(webView).getLastEvaluatedJavascript());
    }
}
