/*
 * Keeps per-request state that two kinds of thread touch. The network thread reads the url,
 * headers, body and retry policy and calls handleResponse and parseNetworkResponse, while the
 * delivery thread calls the deliver hooks. Only the cancel flag is volatile, since cancel may be
 * called on one thread and read on others. Subclasses supply parsing and success delivery.
 */
package com.android.volley;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of every request: url, verb, headers, body, retry policy and the delivery hooks that the
 * queue and the network call.
 */
public abstract class Request<T> {

    public interface Method {
        int GET = 0;
        int POST = 1;
    }

    public enum Priority {
        LOW,
        NORMAL
    }

    private final int mMethod;
    private final String mUrl;
    private final Response.ErrorListener mErrorListener;
    private final Map<String, String> mHeaders = new HashMap<>();
    /**
     * Numeric values stored per integer key by logLong; getLong yields 0 for a key that was never
     * logged.
     */
    private final Map<Integer, Long> mLongs = new HashMap<>();
    /**
     * Each request starts with its own default policy, because a policy counts retries and grows
     * its timeout per request.
     */
    private RetryPolicy mRetryPolicy = new DefaultRetryPolicy();
    private RequestQueue mRequestQueue;
    private volatile boolean mCanceled;

    public Request(int method, String url, Response.ErrorListener listener) {
        mMethod = method;
        mUrl = url;
        mErrorListener = listener;
    }

    public int getMethod() {
        return mMethod;
    }

    public String getUrl() {
        return mUrl;
    }

    /**
     * Runs on the network thread before each attempt is sent.
     */
    public void prepare() {
    }

    public void addHeader(String name, String value) {
        mHeaders.put(name, value);
    }

    /**
     * Returns the live map, so changes made by callers reach the copy HurlStack takes when it
     * sends.
     */
    public Map<String, String> getHeaders() {
        return mHeaders;
    }

    public String getBodyContentType() {
        // Only sent when a POST has a non-null body from getBody.
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    public byte[] getBody() {
        return null;
    }

    public void logLong(int key, long value) {
        mLongs.put(key, value);
    }

    public long getLong(int key) {
        Long v = mLongs.get(key);
        return v == null ? 0 : v;
    }

    public Request<?> setRetryPolicy(RetryPolicy retryPolicy) {
        mRetryPolicy = retryPolicy;
        return this;
    }

    public RetryPolicy getRetryPolicy() {
        return mRetryPolicy;
    }

    /**
     * The base class reports NORMAL, which toString prints.
     */
    public Priority getPriority() {
        return Priority.NORMAL;
    }

    public void setRequestQueue(RequestQueue requestQueue) {
        mRequestQueue = requestQueue;
    }

    public RequestQueue getRequestQueue() {
        return mRequestQueue;
    }

    public void cancel() {
        mCanceled = true;
    }

    public boolean isCanceled() {
        return mCanceled;
    }

    /**
     * Reads the whole body on the network thread; subclasses may stream it elsewhere and return
     * null.
     */
    public byte[] handleResponse(HttpResponse httpResponse, ResponseDelivery delivery) throws IOException, ServerError {
        // Reads the whole entity into memory. A subclass returning null leaves
        // NetworkResponse.data null for parseNetworkResponse.
        return EntityUtils.toByteArray(httpResponse.getEntity());
    }

    protected abstract Response<T> parseNetworkResponse(NetworkResponse response);

    protected abstract void deliverResponse(T response);

    public void deliverError(VolleyError error) {
        // With a null listener the error is dropped silently.
        if (mErrorListener != null) {
            mErrorListener.onErrorResponse(error);
        }
    }

    public void deliverCancel() {
    }

    public void deliverDownloadProgress(long downloadBytes, long totalBytes) {
    }

    @Override
    public String toString() {
        return (mCanceled ? "[X] " : "[ ] ") + mUrl + " " + getPriority();
    }
}
