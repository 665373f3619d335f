package com.baidu.homework.common.net.core.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The one Gson setup used to read replies.
 */
public class GsonBuilderFactory {

    public static Gson createGson() {
        // Default settings; HWRequest builds one instance from this for all its parsing.
        return new GsonBuilder().create();
    }
}
