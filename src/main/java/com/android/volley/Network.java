package com.android.volley;

public interface Network {

    /**
     * Called on a RequestQueue pool thread, and failures arrive as VolleyError.
     */
    NetworkResponse performRequest(Request<?> request) throws VolleyError;

    /**
     * Where a request may post progress while it is performed.
     */
    void setDelivery(ResponseDelivery delivery);
}
