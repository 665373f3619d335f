/*
 * Wraps each delivery in a Runnable posted to one Handler, so listener code runs on that Handler's
 * thread. Errors are routed through the response path, while cancel and progress calls go straight
 * to the request's hooks.
 */
package com.android.volley;

import android.os.Handler;

/**
 * Posts every outcome to the given Handler's thread. A request canceled before its turn gets no
 * response or error.
 */
public class ExecutorDelivery implements ResponseDelivery {

    private final Handler mHandler;

    public ExecutorDelivery(Handler handler) {
        mHandler = handler;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void postResponse(final Request<?> request, final Response<?> response) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The cancel flag is read again here on the delivery thread, so a request canceled
                // after its network work finished still gets no callback.
                if (request.isCanceled()) {
                    return;
                }
                if (response.isSuccess()) {
                    ((Request<Object>) request).deliverResponse(response.result);
                } else {
                    request.deliverError(response.error);
                }
            }
        });
    }

    @Override
    public void postError(Request<?> request, VolleyError error) {
        postResponse(request, Response.error(error));
    }

    @Override
    public void postCancel(final Request<?> request) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                request.deliverCancel();
            }
        });
    }

    @Override
    public void postDownloadProgress(final Request<?> request, final long totalBytes, final long downloadedBytes) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The interface passes the total first, but the request hook takes downloaded
                // bytes first, hence the swapped order.
                request.deliverDownloadProgress(downloadedBytes, totalBytes);
            }
        });
    }
}
