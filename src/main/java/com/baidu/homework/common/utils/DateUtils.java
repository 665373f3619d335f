package com.baidu.homework.common.utils;

import java.util.Date;

public class DateUtils {

    /**
     * volatile makes a new offset visible at once to every thread.
     */
    private static volatile long sServerOffset;

    /**
     * Records the server's clock (e.g. from a reply's Date header).
     */
    public static void setServerTime(long serverMillis) {
        // Zero or negative times leave the last offset unchanged.
        if (serverMillis > 0) {
            sServerOffset = serverMillis - System.currentTimeMillis();
        }
    }

    /**
     * The local clock corrected by the last known server offset.
     */
    public static Date getApproximateServerTime() {
        // Before any setServerTime the offset is 0, so this is plain local time.
        return new Date(System.currentTimeMillis() + sServerOffset);
    }

    /**
     * Two digits at least: 5 gives "05".
     */
    public static String unitFormat(int value) {
        // Negative values get no padding: -5 stays "-5".
        return value >= 0 && value < 10 ? "0" + value : String.valueOf(value);
    }
}
