/*
 * Each added request becomes one task on a fixed pool. The task performs the request through the
 * Network, parses the result on the pool thread, and posts either the parsed response or an error
 * to the ResponseDelivery.
 */
package com.android.volley;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs each added request on a small thread pool through the Network, and hands the outcome to
 * the ResponseDelivery (the main thread by default).
 */
public class RequestQueue {

    private static final int DEFAULT_NETWORK_THREAD_POOL_SIZE = 4;

    private final Network mNetwork;
    private final ResponseDelivery mDelivery;
    private final ExecutorService mExecutor;

    public RequestQueue(Network network) {
        this(network, DEFAULT_NETWORK_THREAD_POOL_SIZE, new ExecutorDelivery(new Handler(Looper.getMainLooper())));
    }

    public RequestQueue(Network network, int threadPoolSize, ResponseDelivery delivery) {
        mNetwork = network;
        mDelivery = delivery;
        mExecutor = Executors.newFixedThreadPool(threadPoolSize);
        // The network gets the same delivery, so progress posted while a body is read reaches the
        // same thread as the result.
        mNetwork.setDelivery(delivery);
    }

    public ResponseDelivery getDelivery() {
        return mDelivery;
    }

    public <T> Request<T> add(final Request<T> request) {
        request.setRequestQueue(this);
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (request.isCanceled()) {
                    return;
                }
                try {
                    NetworkResponse networkResponse = mNetwork.performRequest(request);
                    // Checked again after the possibly long network call, so a request canceled in
                    // the meantime is neither parsed nor delivered.
                    if (request.isCanceled()) {
                        return;
                    }
                    mDelivery.postResponse(request, request.parseNetworkResponse(networkResponse));
                } catch (VolleyError error) {
                    mDelivery.postError(request, error);
                } catch (Exception e) {
                    VolleyLog.e("Unhandled exception %s", e.toString());
                    mDelivery.postError(request, new VolleyError(e));
                }
            }
        });
        return request;
    }
}
