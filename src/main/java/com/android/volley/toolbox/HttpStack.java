package com.android.volley.toolbox;

import com.android.volley.Request;

import org.apache.http.HttpResponse;

import java.io.IOException;
import java.util.Map;

/**
 * Sends one request and returns the raw reply; the body is read later by the request.
 */
public interface HttpStack {

    /**
     * BasicNetwork passes an empty map, and HurlStack lets these override request headers of the
     * same name.
     */
    HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders) throws IOException;
}
