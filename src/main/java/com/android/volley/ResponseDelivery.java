/*
 * Hands request outcomes, cancellations and download progress from the network threads to the
 * thread where callbacks run.
 */
package com.android.volley;

public interface ResponseDelivery {

    void postResponse(Request<?> request, Response<?> response);

    void postError(Request<?> request, VolleyError error);

    void postCancel(Request<?> request);

    /**
     * Note the order: total first, then downloaded.
     */
    void postDownloadProgress(Request<?> request, long totalBytes, long downloadedBytes);
}
