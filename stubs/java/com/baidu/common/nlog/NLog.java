// Stands for the NLog statistics uploader (com.baidu.common.nlog), which no registry serves. This
// stand-in only notes that it was started and sends nothing: there is no statistics server here.
package com.baidu.common.nlog;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class NLog {

    public interface EventListener {
        void onHandler(Map<String, Object> map);
    }

    private static boolean sInitCompleted;

    public static boolean getInitCompleted() {
        return sInitCompleted;
    }

    public static void init(Context context, Object... params) {
        sInitCompleted = true;
    }

    public static void cmd(String command, Object... params) {
    }

    /**
     * Pairs of key and value; a key's trailing "=" is dropped.
     */
    public static Map<String, Object> buildMap(Object... params) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i + 1 < params.length; i += 2) {
            map.put(String.valueOf(params[i]).replaceAll("=$", ""), params[i + 1]);
        }
        return map;
    }

    public static int safeInteger(Object value, int defaultValue) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return Integer.parseInt(String.valueOf(value));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static String safeString(Object value, String defaultValue) {
        return value == null ? defaultValue : String.valueOf(value);
    }

    public static void onResume(Object context, String name) {
    }

    public static void onPause(Object context, String name) {
    }
}
