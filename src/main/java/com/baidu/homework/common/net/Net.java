/*
 * Static entry point for network calls, set up once by init with the app context, common query
 * parameters and the request queue. post builds the full URL (host when relative, escaping, common
 * params, optional tips flag), wraps the Input in an HWRequest, may schedule the cached reply, and
 * queues it. download queues a file fetch with the download retry policy. Every method that
 * touches the queue or context needs init to have run.
 */
package com.baidu.homework.common.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.FileRequest;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.RetryPolicyFactory;
import com.baidu.homework.base.NetConfig;
import com.baidu.homework.common.net.core.HWNetwork;
import com.baidu.homework.common.net.core.HWRequest;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Sends API calls and downloads on one request queue. Every reply reaches its listener on the
 * main thread.
 */
public final class Net {

    /**
     * The app's token for the HTTP-DNS service.
     */
    public static final String TOKEN = "patient";

    private static Context sContext;
    /**
     * Insertion-ordered, so parameters appear in every URL in the order init received them.
     */
    private static final Map<String, String> sCommonParams = new LinkedHashMap<>();
    private static RequestQueue sRequestQueue;

    private Net() {
    }

    public static abstract class SuccessListener<T> {
        public abstract void onResponse(T response);

        /**
         * The last reply to the same call, delivered before the network's when the Input asks
         * for the cache.
         */
        public void onCacheResponse(T response) {
        }
    }

    public interface ErrorListener {
        void onErrorResponse(NetError error);
    }

    /**
     * commonParams go with every API call and every page of the API host.
     */
    public static void init(Context context, Map<String, String> commonParams) {
        // The application context outlives any activity passed in, so holding it statically keeps
        // no screen alive.
        sContext = context.getApplicationContext();
        // A second init replaces the common parameters instead of merging with them.
        sCommonParams.clear();
        sCommonParams.putAll(commonParams);
        sRequestQueue = new RequestQueue(new HWNetwork(new HurlStack(NetConfig.getUrlRewriter(), NetConfig.getSSLSocketFactory())));
    }

    public static <T> Request<?> post(Context context, InputBase input, SuccessListener<T> successListener, ErrorListener errorListener) {
        return post(context, input, null, null, successListener, errorListener);
    }

    /**
     * A multipart post: the Input's params plus the file under fileField.
     */
    public static <T> Request<?> post(Context context, InputBase input, String fileField, File file,
                                      final SuccessListener<T> successListener, ErrorListener errorListener) {
        // the Input's toString() is its full URL (host, path and query)
        String url = input.toString();
        // Inputs without an absolute URL are resolved against the configured host.
        if (!url.startsWith("http")) {
            url = NetConfig.getHost() + input.__url;
        }
        // Escaping runs before the common parameters are added, since those are already encoded by
        // URLEncoder.
        url = appendCommonParams(escape(url));
        if (HWNetwork.isEnableTips()) {
            // Joined with ? when the URL has no query yet, otherwise with &.
            url += (url.indexOf('?') < 0 ? "?" : "&") + HWNetwork.TIPS_PARAM;
        }
        final HWRequest<T> request = new HWRequest<>(context, url, input, fileField, file, successListener, errorListener);
        if (input.__needCache && successListener != null) {
            // Read before the request is queued, so this can only be the data of an earlier
            // identical call.
            final T cached = request.getCachedResponse();
            if (cached != null) {
                // Posted to the main looper so the cache callback runs on the main thread like
                // network replies; it is dropped if the request was cancelled before the post
                // runs.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (!request.isCanceled()) {
                            successListener.onCacheResponse(cached);
                        }
                    }
                });
            }
        }
        return sRequestQueue.add(request);
    }

    /**
     * Fetches url into storePath.
     */
    public static Request<?> download(Context context, String url, String storePath,
                                      final SuccessListener<File> successListener, final ErrorListener errorListener) {
        // Both listeners are invoked without null checks, so callers pass both.
        FileRequest request = new FileRequest(Request.Method.GET, url, new Response.Listener<File>() {
            @Override
            public void onResponse(File response) {
                successListener.onResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                errorListener.onErrorResponse(NetError.from(error));
            }
        }, storePath);
        request.setRetryPolicy(RetryPolicyFactory.getRetryPolicy(RetryPolicyFactory.RETRY_POLICY.DOWNLOAD));
        return sRequestQueue.add(request);
    }

    public static String appendCommonParams(String url) {
        StringBuilder sb = new StringBuilder(url);
        for (Map.Entry<String, String> entry : sCommonParams.entrySet()) {
            sb.append(sb.indexOf("?") < 0 ? "?" : "&");
            try {
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return sb.toString();
    }

    /**
     * Percent-encodes what may not stand in a URL (spaces, Chinese text ...), as the Inputs write
     * their values into the query unencoded.
     */
    private static String escape(String url) {
        StringBuilder sb = new StringBuilder();
        for (byte b : url.getBytes(StandardCharsets.UTF_8)) {
            // Java bytes are signed; masking turns byte -28 (0xE4) into 228 so the range test
            // works.
            int c = b & 0xff;
            // Printable ASCII other than the listed characters stays as is, so ?, & and = keep the
            // query's structure. Spaces, control bytes and every byte of a multi-byte character
            // are escaped: a space becomes %20, and é (C3 A9 in UTF-8) becomes %C3%A9.
            if (c > 0x20 && c < 0x7f && "\"<>\\^`{|}#".indexOf(c) < 0) {
                sb.append((char) c);
            } else {
                sb.append(String.format("%%%02X", c));
            }
        }
        return sb.toString();
    }

    public static void emptyImageCache() {
        // Only Glide's in-memory cache is cleared, and sContext must already be set by init.
        Glide.get(sContext).clearMemory();
    }

    /**
     * Forgets the cached replies (at logout).
     */
    public static void clearEntity() {
        HWRequest.clearEntities();
    }
}
