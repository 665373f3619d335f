/*
 * Static helpers over response headers: an empty cache entry, RFC 1123 date parsing and charset
 * lookup in Content-Type.
 */
package com.android.volley.toolbox;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class HttpHeaderParser {

    /**
     * The entry Response.success takes; no cache keeps it.
     */
    public static Cache.Entry parseCacheHeaders(NetworkResponse response) {
        return new Cache.Entry();
    }

    /**
     * An RFC 1123 date in milliseconds, or 0 when absent or unreadable.
     */
    public static long parseDateAsEpoch(String dateStr) {
        if (dateStr == null) {
            return 0;
        }
        // A fresh formatter is made per call, since SimpleDateFormat keeps mutable state and this
        // method may run on several network threads.
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            return format.parse(dateStr).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static String parseCharset(Map<String, String> headers, String defaultCharset) {
        // An exact key lookup; with the case-insensitive map BasicNetwork builds, any header case
        // matches.
        String contentType = headers.get("Content-Type");
        if (contentType != null) {
            for (String param : contentType.split(";")) {
                // For "text/html; charset=utf-8" the second part trims and splits into "charset"
                // and "utf-8", which is returned. "charset=" alone splits into one part and is
                // skipped.
                String[] pair = param.trim().split("=");
                if (pair.length == 2 && pair[0].equalsIgnoreCase("charset")) {
                    return pair[1];
                }
            }
        }
        return defaultCharset;
    }
}
