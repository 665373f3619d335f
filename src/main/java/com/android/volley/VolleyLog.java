/*
 * Formats messages with the US locale, so numbers print the same on any device, and logs them
 * under the shared TAG, which callers may reassign.
 */
package com.android.volley;

import android.util.Log;

import java.util.Locale;

public class VolleyLog {

    public static String TAG = "Volley";

    public static void v(String format, Object... args) {
        Log.v(TAG, String.format(Locale.US, format, args));
    }

    public static void d(String format, Object... args) {
        Log.d(TAG, String.format(Locale.US, format, args));
    }

    public static void e(String format, Object... args) {
        Log.e(TAG, String.format(Locale.US, format, args));
    }
}
