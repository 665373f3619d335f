/*
 * Default base for INetConfig that answers most hooks with no-ops, nulls or unchanged values, so a
 * subclass overrides only what it needs. Encryption and decryption hand back their argument as is.
 * The one hook with real logic is custom URL handling for the hybrid web view. It maps a URL
 * scheme to an Android intent and looks for an activity that can take it. If one is found,
 * onLoadingDeepLink launches it; otherwise the URL goes back to the web view client's own
 * handling.
 */
package com.baidu.homework.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.android.volley.Request;
import com.android.volley.toolbox.HurlStack;
import com.baidu.homework.common.net.ErrorCode;
import com.baidu.homework.common.net.core.HWRequest;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.ui.widget.HybridWebView;

import java.lang.reflect.Type;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

public abstract class AbsNetConfig implements INetConfig {

    /**
     * Fixed value "10", not part of INetConfig's abstract contract here; subclasses may override
     * it.
     */
    public String getLcsVersion() {
        return "10";
    }

    @Override
    public SSLSocketFactory getSSLSocketFactory() {
        // Null is returned for the socket factory, URL rewriter and proxy alike, leaving the
        // choice of what a null means to the networking code that asks.
        return null;
    }

    @Override
    public HurlStack.UrlRewriter getUrlRewriter() {
        return null;
    }

    @Override
    public Proxy getProxy() {
        return null;
    }

    @Override
    public void processZybussForInput(InputBase inputBase, ArrayList<String> headers, StringBuilder gzipHeaders) {

    }

    @Override
    public void processGzipForInput(final InputBase input, final HWRequest<?> request) {

    }

    @Override
    public void sendUrlPerformance(String url, int method, long time, long length) {

    }

    /**
     * Identity on both sides: decrypt and encrypt return the very object passed in, so data
     * round-trips unchanged.
     */
    @Override
    public <T> T decrypt(T value) {
        /**
         * 暂无加密
         */
        return value;
    }

    @Override
    public <T> T encrypt(T value, boolean netCache) {
        /**
         * 暂无加密
         */
        return value;
    }

    @Override
    public void processErrorCode(Request request, ErrorCode errorCode) {
    }

    @Override
    public boolean showWebChooseDialog(HybridWebView hybridWebView, String url) {

        return false;
    }

    @Override
    public void processCookieHeader(Type type, List<String> cookieList) {

    }

    @Override
    public void processLoginCookie(String url) {

    }

    @Override
    public String getNetToken() {
        // Fixed string returned for every request; a subclass that needs a real token must
        // override this.
        return "YOUR_NET_TOKEN";
    }

    @Override
    public void onWebDownloadStart(HybridWebView hybridWebView, String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
    }

    @Override
    public void onLoadResource(WebView webView, String url) {
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(HybridWebView hybridWebView, String url) {
        return null;
    }

    @Override
    public Map<String, String> getHttpHeadForRawConnection() {
        return null;
    }

    /**
     * Returns true when the URL has been handled outside the web view, and otherwise whatever the
     * client's superclass handling returns.
     */
    @Override
    public boolean shouldOverrideCustomUrlLoading(String url, Context context, HybridWebView.HybridWebViewClient hybridWebViewClient, HybridWebView hybridWebView) {
        Intent intent = null;
        try {
            // Perhaps this URI corresponds to a native app.
            if (url.startsWith("tel:")) {
                // A URL starting with tel: opens the dialer with the number filled in, rather than
                // placing a call.
                intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            } else if (url.startsWith("sms:") ||
                    url.startsWith("mailto:") ||
                    url.startsWith("smsto:") ||
                    url.startsWith("mms:") ||
                    url.startsWith("mmsto:")) {
                // The messaging and mail schemes are all sent as ACTION_SENDTO, so the target app
                // composes to the address in the URI.
                intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
            } else {
                // Any other scheme, http included, becomes a browsable ACTION_VIEW, so only
                // activities that declare the BROWSABLE category can match it.
                intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse(url));
            }

            //noinspection ConstantConditions
            List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent,
                    PackageManager.MATCH_DEFAULT_ONLY);
            // MATCH_DEFAULT_ONLY limits the match to activities that take the default category,
            // which is what startActivity with an implicit intent needs; if even one matches, the
            // native app is started.
            if (list.size() > 0) {
                // Start the native app.
                return onLoadingDeepLink(context, list, intent);

            }
            // With no matching app, a web view set to ignore unknown protocols swallows the URL by
            // returning true, so the page does not try to load it.
            if (hybridWebView.getIgnoreUnknownProtocol()) {
                return true;
            }
        } catch (Throwable throwable) {
        }
        // Reached when no app matched and unknown protocols are not ignored, or when any step
        // above threw, since the catch discards every Throwable.
        return hybridWebViewClient.superShouldOverrideUrlLoading(hybridWebView, url);
    }

    /**
     * Overridable hook that gets the resolved activity list, for example to show a chooser; the
     * default ignores the list and starts the intent.
     */
    public boolean onLoadingDeepLink(Context context, List<ResolveInfo> resolveInfoList, Intent intent) {
        // Start the native app.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_ACTIVITY_NEW_TASK, set just above with setFlags, replaces any flags already on the
        // intent and lets a non-Activity context start an activity.
        context.startActivity(intent);
        return true;
    }
}
