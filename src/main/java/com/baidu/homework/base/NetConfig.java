/*
 * Static facade that sends all network and web view configuration calls to one INetConfig,
 * installed by init before first use. Until init runs, every delegating method hits a null
 * implementation. Most methods pass straight through. It adds logic of its own in three places:
 * the online-host check, a constant that gates decryption, and copying configured headers onto raw
 * HttpURLConnections.
 */
package com.baidu.homework.base;

import android.content.Context;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.android.volley.Request;
import com.android.volley.toolbox.HurlStack;
import com.baidu.homework.common.net.ErrorCode;
import com.baidu.homework.common.net.core.HWRequest;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.ui.widget.HybridWebView;

import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.SSLSocketFactory;

public class NetConfig {

    /**
     * Compile-time true, so decrypt always delegates and its else branch is never taken.
     */
    public static final boolean NEEDDECRYPE = true;
    private static INetConfig sNetConfigImpl;

    private NetConfig() {

    }

    /**
     * Replaces any earlier implementation; all later calls go to the instance passed last.
     */
    public static void init(INetConfig netConfig) {
        sNetConfigImpl = netConfig;
    }

    public static String getHost() {
        return sNetConfigImpl.getHost();
    }

    public static HurlStack.UrlRewriter getUrlRewriter() {
        return sNetConfigImpl.getUrlRewriter();
    }

    public static SSLSocketFactory getSSLSocketFactory() {
        return sNetConfigImpl.getSSLSocketFactory();

    }

    public static Proxy getProxy() {
        return sNetConfigImpl.getProxy();
    }

    public static String getOnlineHost(){
       return sNetConfigImpl.getOnlineHost();
    }

    /**
     * For example, online host "a" and current host "a" give true; a null online host gives false
     * without calling equals.
     */
    public static boolean isOnline(){
        return getOnlineHost() != null && getOnlineHost().equals(getHost());
    }

    /**
     * 为Zybuss头域注入一系列信息
     *
     * @param inputBase
     * @param headers
     * @param gzipHeaders
     */
    public static void processZybussForInput(InputBase inputBase, ArrayList<String> headers, StringBuilder gzipHeaders) {
        sNetConfigImpl.processZybussForInput(inputBase, headers, gzipHeaders);
    }

    public static void processGzipForInput(final InputBase inputBase, final HWRequest<?> hwRequest) {
        sNetConfigImpl.processGzipForInput(inputBase, hwRequest);
    }

    public static void sendUrlPerformance(String url, int method, long time, long length) {
        sNetConfigImpl.sendUrlPerformance(url, method, time, length);
    }

    /**
     * 结果解密
     *
     * @param value 加密
     */
    public static <T> T decrypt(T value) {
        if (NEEDDECRYPE) {
            return sNetConfigImpl.decrypt(value);
        } else {
            return value;
        }
    }

    /**
     * Short form that passes netCache as false.
     */
    public static <T> T encrypt(T value) {
        return encrypt(value, false);
    }

    /**
     * 信息加密
     *
     * @param value    原始数据
     * @param netCache netCache
     */
    public static <T> T encrypt(T value, boolean netCache) {
        return sNetConfigImpl.encrypt(value, netCache);
    }

    public static void processErrorCode(Request request, ErrorCode errorCode) {
        sNetConfigImpl.processErrorCode(request, errorCode);
    }

    public static boolean showWebChooseDialog(HybridWebView hybridWebView, String url) {
        return sNetConfigImpl.showWebChooseDialog(hybridWebView, url);
    }

    public static void processCookieHeader(Type type, List<String> cookieList) {
        sNetConfigImpl.processCookieHeader(type, cookieList);
    }

    public static void processLoginCookie(String url) {
        sNetConfigImpl.processLoginCookie(url);
    }

    public static void onWebDownloadStart(HybridWebView hybridWebView, String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        sNetConfigImpl.onWebDownloadStart(hybridWebView, url, userAgent, contentDisposition, mimetype, contentLength);
    }

    public static String getNetToken() {
        return sNetConfigImpl.getNetToken();
    }

    public static String getLcsVersion() {
        return sNetConfigImpl.getLcsVersion();
    }

    /**
     * A null connection is skipped. Each entry of the configured map is added with
     * addRequestProperty, which appends to any value already set for that key instead of replacing
     * it. A null or empty map adds nothing; with AbsNetConfig's default of null, the connection is
     * left untouched.
     */
    public static void processRawHttpConnection(HttpURLConnection urlConnection) {
        if (urlConnection != null) {
            Map<String, String> result = sNetConfigImpl.getHttpHeadForRawConnection();
            if (result != null && !result.isEmpty()) {
                Set<String> s = result.keySet();
                for (String key : s) {
                    urlConnection.addRequestProperty(key, result.get(key));
                }
            }
        }
    }

    public static WebResourceResponse shouldInterceptRequest(HybridWebView hybridWebView, String url) {
        return sNetConfigImpl.shouldInterceptRequest(hybridWebView, url);

    }

    public static void onLoadResource(WebView webView, String url) {
        sNetConfigImpl.onLoadResource(webView, url);
    }

    /**
     * Through AbsNetConfig, this opens dial, send-to or browsable view intents in native apps, and
     * otherwise falls back to the web view client.
     */
    public static boolean shouldOverrideCustomUrlLoading(String url, Context context, HybridWebView.HybridWebViewClient hybridWebViewClient, HybridWebView hybridWebView) {
        return sNetConfigImpl.shouldOverrideCustomUrlLoading(url, context, hybridWebViewClient, hybridWebView);
    }
}
