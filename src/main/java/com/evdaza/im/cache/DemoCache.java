/*
 * Holds the logged-in account for the process. getAccount returns null until setAccount runs;
 * TeamMessageActivity.getSpaceId compares members against it.
 */
package com.evdaza.im.cache;

/**
 * 当前登录的云信账号
 */
public class DemoCache {

    private static String account;

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String account) {
        DemoCache.account = account;
    }
}
