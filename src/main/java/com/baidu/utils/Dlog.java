/*
 * Logs messages at error level under one fixed tag.
 */
package com.baidu.utils;

import android.util.Log;

/**
 * Debug log.
 */
public class Dlog {

    private static final String TAG = "Dlog";

    public static void e(String msg) {
        // String.valueOf turns a null message into the text "null" before it is passed to Log.e.
        Log.e(TAG, String.valueOf(msg));
    }
}
