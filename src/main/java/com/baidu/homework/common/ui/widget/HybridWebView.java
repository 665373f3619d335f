/*
 * Sets up a WebView with JavaScript and DOM storage, registers a bridge object under the name
 * HybridBridge, and hands file choosing, downloads, resource loads, request interception and
 * non-web links to NetConfig. A call from the page comes in on a background thread and is posted
 * to the main thread. There it is parsed and given to each ActionListener along with a
 * ReturnCallback tied to the page's callback name. Before an http URL loads through loadUrl,
 * postUrl or a followed web link, it is passed to NetConfig.processLoginCookie. The host activity
 * has to pass its activity results to handleOnActivityResult, or a file choice never reaches the
 * page.
 */
package com.baidu.homework.common.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.baidu.homework.base.NetConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * WebView with a JS to native action bridge.
 * Protocol: the page calls window.HybridBridge.postAction(action, paramsJsonString, callbackName);
 * each ActionListener gets the action with the parsed params (an empty object when absent or
 * invalid) on the main thread, and ReturnCallback.call(json) runs window[callbackName](json) in the
 * page when callbackName is not empty.
 */
public class HybridWebView extends WebView {

    /**
     * handleOnActivityResult treats only results with this request code as file chooser results.
     */
    public static final int REQUEST_CODE_OPENFILECHOOSER = 1001;

    private static final String BRIDGE_NAME = "HybridBridge";

    /**
     * Bridge calls and returned scripts are posted here so they run on the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<ActionListener> mActionListeners = new ArrayList<>();
    private PageStatusAdapter mPageStatusListener;
    /**
     * The chooser callback waiting for an answer; it is cleared once answered so it is never
     * called twice.
     */
    private ValueCallback<Uri[]> mFilePathCallback;
    private boolean mIgnoreUnknownProtocol = true;

    public HybridWebView(Context context) {
        super(context);
        init();
    }

    public HybridWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        addJavascriptInterface(new Bridge(), BRIDGE_NAME);
        setWebViewClient(new HybridWebViewClient());
        setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Stored before asking NetConfig so that a chooser it opens can answer through
                // handleOnActivityResult.
                mFilePathCallback = filePathCallback;
                if (NetConfig.showWebChooseDialog(HybridWebView.this, getUrl())) {
                    return true;
                }
                // When NetConfig shows nothing, returning false hands the request back to the
                // WebView's default handling.
                mFilePathCallback = null;
                return false;
            }
        });
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                NetConfig.onWebDownloadStart(HybridWebView.this, url, userAgent, contentDisposition, mimetype, contentLength);
            }
        });
    }

    public interface ActionListener {
        void onAction(String action, JSONObject params, ReturnCallback returnCallback);
    }

    public interface ReturnCallback {
        void call(JSONObject result);
    }

    /**
     * Its hooks are empty, so subclasses override only the events they need.
     */
    public static class PageStatusAdapter {
        /**
         * Set when the main page failed to load; reset when the next page starts.
         */
        public boolean isReceivedError;

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        public void onPageFinished(WebView view, String url) {
        }
    }

    public void addActionListener(ActionListener listener) {
        mActionListeners.add(listener);
    }

    public void setPageStatusListener(PageStatusAdapter listener) {
        mPageStatusListener = listener;
    }

    public boolean getIgnoreUnknownProtocol() {
        return mIgnoreUnknownProtocol;
    }

    @Override
    public void loadUrl(String url) {
        processLoginCookie(url);
        super.loadUrl(url);
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        processLoginCookie(url);
        super.loadUrl(url, additionalHttpHeaders);
    }

    @Override
    public void postUrl(String url, byte[] postData) {
        processLoginCookie(url);
        super.postUrl(url, postData);
    }

    private void processLoginCookie(String url) {
        if (url != null && url.startsWith("http")) {
            NetConfig.processLoginCookie(url);
        }
    }

    /**
     * Hands the file chooser's result to the page; true when the request was the chooser's.
     */
    public boolean handleOnActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_OPENFILECHOOSER) {
            return false;
        }
        if (mFilePathCallback != null) {
            // A cancelled choice or an empty intent gives null, which tells the page no file was
            // picked, and the callback is still answered.
            Uri uri = (resultCode == Activity.RESULT_OK && data != null) ? data.getData() : null;
            mFilePathCallback.onReceiveValue(uri == null ? null : new Uri[]{uri});
            mFilePathCallback = null;
        }
        // Returns true even with no pending callback, since the request code alone marks the
        // result as the chooser's.
        return true;
    }

    private void dispatchAction(String action, String params, final String callbackName) {
        JSONObject json;
        try {
            // Missing and malformed params both become an empty object, so listeners never get
            // null.
            json = TextUtils.isEmpty(params) ? new JSONObject() : new JSONObject(params);
        } catch (JSONException e) {
            json = new JSONObject();
        }
        ReturnCallback returnCallback = new ReturnCallback() {
            @Override
            public void call(JSONObject result) {
                if (TextUtils.isEmpty(callbackName)) {
                    return;
                }
                // The result is written into the script as a JSON literal, and the guard skips the
                // call when the page has no such function: callbackName onDone with result
                // {"ok":1} runs window.onDone({"ok":1}).
                final String script = "if(window&&window." + callbackName + "){window." + callbackName + "(" + result + ")}void(0);";
                // Posted because a listener may answer from any thread, and evaluateJavascript has
                // to run on the main thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        evaluateJavascript(script, null);
                    }
                });
            }
        };
        // Every listener gets every action and all of them share one ReturnCallback, so each
        // listener has to skip actions it does not handle; iterating over a copy lets a listener
        // add listeners while handling an action.
        for (ActionListener listener : new ArrayList<>(mActionListeners)) {
            listener.onAction(action, json, returnCallback);
        }
    }

    private class Bridge {
        @JavascriptInterface
        public void postAction(final String action, final String params, final String callbackName) {
            // Posted so that parsing and every listener run on the main thread, not on the
            // bridge's thread.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispatchAction(action, params, callbackName);
                }
            });
        }
    }

    public class HybridWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Web links load in this view after the cookie step; for any other scheme, NetConfig's
            // answer decides whether the WebView loads it.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                processLoginCookie(url);
                return false;
            }
            return NetConfig.shouldOverrideCustomUrlLoading(url, getContext(), this, HybridWebView.this);
        }

        /**
         * Gives code holding this client, such as the NetConfig call above, access to the default
         * WebViewClient decision.
         */
        public boolean superShouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (mPageStatusListener != null) {
                // Cleared before the listener runs, so a new page starts without the previous
                // page's error.
                mPageStatusListener.isReceivedError = false;
                mPageStatusListener.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (mPageStatusListener != null) {
                mPageStatusListener.onPageFinished(view, url);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (mPageStatusListener != null) {
                mPageStatusListener.isReceivedError = true;
            }
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            NetConfig.onLoadResource(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // A non-null response from NetConfig is served in place of the network; null lets the
            // WebView fetch the resource normally.
            return NetConfig.shouldInterceptRequest(HybridWebView.this, url);
        }
    }
}
