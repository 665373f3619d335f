package com.android.volley;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

public class HttpUtils {

    /**
     * True when the server answered the Range header with a partial body (206).
     */
    public static boolean isSupportRange(HttpResponse response) {
        return response.getStatusLine().getStatusCode() == 206;
    }

    public static String getHeader(HttpResponse response, String key) {
        // Only the first header of that name counts, and the result is null when none is present.
        Header header = response.getFirstHeader(key);
        return header == null ? null : header.getValue();
    }
}
