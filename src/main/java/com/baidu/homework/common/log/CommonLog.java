/*
 * A thin wrapper over android.util.Log that fixes the tag per instance; getLog builds a new one on
 * each call.
 */
package com.baidu.homework.common.log;

import android.util.Log;

/**
 * A tagged logger.
 */
public class CommonLog {

    private final String tag;

    private CommonLog(String tag) {
        this.tag = tag;
    }

    public static CommonLog getLog(String tag) {
        return new CommonLog(tag);
    }

    public void d(String msg) {
        Log.d(tag, msg);
    }

    public void e(String msg) {
        Log.e(tag, msg);
    }

    public void e(Throwable t, String msg) {
        Log.e(tag, msg, t);
    }

    public void e(Throwable t, String format, Object... args) {
        // Formatting happens before logging, so a bad format string throws here.
        Log.e(tag, String.format(format, args), t);
    }
}
