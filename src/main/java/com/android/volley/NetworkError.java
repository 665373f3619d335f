package com.android.volley;

/**
 * The connection could not be made or broke off.
 */
public class NetworkError extends VolleyError {

    /**
     * BasicNetwork uses this for any IOException except socket timeouts and malformed URLs.
     */
    public NetworkError(Throwable cause) {
        super(cause);
    }
}
