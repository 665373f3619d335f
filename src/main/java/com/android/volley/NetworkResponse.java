package com.android.volley;

import java.util.Map;

public class NetworkResponse {

    /**
     * Null when the request streamed its body elsewhere (see Request.handleResponse).
     */
    public final byte[] data;
    /**
     * BasicNetwork fills a case-insensitive map, so lookups ignore the case of header names.
     */
    public final Map<String, String> headers;

    public NetworkResponse(byte[] data, Map<String, String> headers) {
        this.data = data;
        this.headers = headers;
    }
}
