/*
 * Contract for the host app's network and web view policy, reached through the static NetConfig
 * facade, which forwards each call to one installed instance. It covers host selection, transport
 * settings (URL rewriter, SSL socket factory, proxy), request header and gzip hooks, a value
 * encryption pair, and error, cookie and performance callbacks. It also holds web view hooks for
 * downloads, resource loading, request interception and custom URL schemes. AbsNetConfig supplies
 * defaults for all of these except the two host methods.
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
import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

public interface INetConfig {
    /**
     * NetConfig.isOnline treats the app as online only when this host equals getOnlineHost.
     */
    String getHost();

    String getOnlineHost();

    String getLcsVersion();

    HurlStack.UrlRewriter getUrlRewriter();

    SSLSocketFactory getSSLSocketFactory();

    Proxy getProxy();

    void processZybussForInput(InputBase inputBase, ArrayList<String> headers, StringBuilder gzipHeaders);

    /**
     * AbsNetConfig leaves this and the Zybuss header hook empty, so any request header or gzip
     * change comes from a subclass.
     */
    void processGzipForInput(final InputBase inputBase, final HWRequest<?> request);

    void sendUrlPerformance(String url, int method, long time, long length);

    <T> T decrypt(T value);

    <T> T encrypt(T value, boolean netCache);

    /**
     * Called through NetConfig for a failed request together with its ErrorCode; the default
     * ignores it.
     */
    void processErrorCode(Request request, ErrorCode errorCode);


    boolean showWebChooseDialog(HybridWebView hybridWebView, String url);

    void processCookieHeader(Type type, List<String> cookieList);

    void processLoginCookie(String url);

    String getNetToken();

    /**
     * 下载处理
     *
     * @param url                下载url
     * @param userAgent          user-agent
     * @param contentDisposition contentDisposition
     * @param mimetype           mimetype
     * @param contentLength      content-length
     */
    void onWebDownloadStart(HybridWebView hybridWebView, String url, String userAgent, String contentDisposition, String mimetype, long contentLength);

    void onLoadResource(WebView webView, String url);

    /**
     * AbsNetConfig returns null here, so its answer carries no response.
     */
    WebResourceResponse shouldInterceptRequest(HybridWebView hybridWebView, String url);

    /**
     * http/https 常用头
     */
    Map<String, String> getHttpHeadForRawConnection();

    /**
     * @param url                 url
     * @param context             context
     * @param hybridWebViewClient client
     * @param hybridWebView       webView
     * @return url拦截处理，默认只处理tel: sms: mailto: smsto: mms: mmsto:等，其余部分自定义
     */
    boolean shouldOverrideCustomUrlLoading(String url, Context context, HybridWebView.HybridWebViewClient hybridWebViewClient, HybridWebView hybridWebView);
}
