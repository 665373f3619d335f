/*
 * Typed SharedPreferences access where each key is an enum constant implementing
 * DefaultValueInterface. The constant's namespace picks the preferences file and its name is the
 * entry key, so a constant A with namespace "n" is stored as entry "A" in file "n". Getters fall
 * back to the constant's default value, and objects are stored as Gson JSON strings.
 */
package com.baidu.homework.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.homework.base.InitApplication;
import com.google.gson.Gson;

/**
 * Preferences keyed by enum constants: each enum names its namespace (the preferences file) and
 * gives each constant's default value.
 */
public class PreferenceUtils {

    /**
     * The default value must match the getter that reads it, for example a non-null Boolean for
     * getBoolean, because it is cast and then unboxed.
     */
    public interface DefaultValueInterface {
        String getNameSpace();

        Object getDefaultValue();
    }

    private static final Gson GSON = new Gson();

    private static SharedPreferences prefs(DefaultValueInterface key) {
        return InitApplication.getApplication().getSharedPreferences(key.getNameSpace(), Context.MODE_PRIVATE);
    }

    /**
     * Keys must be enum constants; any other implementation throws ClassCastException here.
     */
    private static String name(Object key) {
        return ((Enum<?>) key).name();
    }

    public static boolean getBoolean(DefaultValueInterface key) {
        return prefs(key).getBoolean(name(key), (Boolean) key.getDefaultValue());
    }

    public static void setBoolean(DefaultValueInterface key, boolean value) {
        prefs(key).edit().putBoolean(name(key), value).apply();
    }

    public static int getInt(DefaultValueInterface key) {
        return prefs(key).getInt(name(key), (Integer) key.getDefaultValue());
    }

    public static String getString(DefaultValueInterface key) {
        return prefs(key).getString(name(key), (String) key.getDefaultValue());
    }

    public static void setString(DefaultValueInterface key, String value) {
        prefs(key).edit().putString(name(key), value).apply();
    }

    /**
     * Objects are kept as JSON; a missing entry gives the default value.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getObject(DefaultValueInterface key, Class<T> clazz) {
        // Reading with a null default lets a missing entry be detected; the key's default must be
        // null or an instance of clazz.
        String json = prefs(key).getString(name(key), null);
        return json == null ? (T) key.getDefaultValue() : GSON.fromJson(json, clazz);
    }

    public static void setObject(DefaultValueInterface key, Object value) {
        // Storing null removes the entry, so a later getObject returns the key's default.
        if (value == null) {
            prefs(key).edit().remove(name(key)).apply();
        } else {
            prefs(key).edit().putString(name(key), GSON.toJson(value)).apply();
        }
    }

    /**
     * Drops the stored value, so the getters give the default again.
     */
    public static void restoreToDefault(Enum<?> key) {
        // The enum passed in must also implement DefaultValueInterface, or this cast throws.
        prefs((DefaultValueInterface) key).edit().remove(key.name()).apply();
    }
}
