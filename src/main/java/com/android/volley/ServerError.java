package com.android.volley;

/**
 * The server answered with an error status.
 */
public class ServerError extends VolleyError {

    /**
     * Holds the error body and headers, but the status code itself is not kept.
     */
    public ServerError(NetworkResponse networkResponse) {
        super(networkResponse);
    }
}
