/*
 * Picks the API and web-page hosts. A non-null patient.host system property overrides everything.
 * Otherwise the online flag chooses between the online and test constants.
 */
package com.evdaza.patient.base;

import com.baidu.homework.base.NetConfig;

public class Config {

    public static final String TEST_HOST = "http://api.test.example";
    public static final String ONLINE_HOST = "https://api.online.example";

    static String WEB_TEST = "http://api.test.example/webview/html/";
    static String WEB_ONLINE = "https://api.online.example/webview/html/";

    /**
     * Public and mutable; changing it switches both getters at once unless the system property is
     * set.
     */
    public static boolean online = true;

    public static String getHost() {

        if (System.getProperty("patient.host") != null) return System.getProperty("patient.host");
        if (online) {
            return ONLINE_HOST;
        }

        return TEST_HOST;
    }

    public static String getWebHost() {

        // Appends the same /webview/html/ path that WEB_ONLINE and WEB_TEST end with.
        if (System.getProperty("patient.host") != null) return System.getProperty("patient.host") + "/webview/html/";
        if (online) {
            return WEB_ONLINE;
        }

        return WEB_TEST;
    }


    public static void init() {

        NetConfig.init(new NetConfigImpl());
    }
}
