// Stands for the NetEase IM SDK (NIMClient): a local stand-in, the IM cloud service can't be had here.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.HashMap;
import java.util.Map;

public class NIMClient {

    private static Context sContext;
    private static String sAccount;
    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();

    /** A new application context starts logged out, from fresh services (the message store is read again). */
    public static synchronized void init(Context context, LoginInfo info, SDKOptions options) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (app != sContext) {
            SERVICES.clear();
            sAccount = null;
        }
        sContext = app;
        if (info != null) {
            sAccount = info.getAccount();
        }
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getService(Class<T> clazz) {
        Object service = SERVICES.get(clazz);
        if (service == null) {
            try {
                service = clazz.newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException("no service " + clazz, e);
            }
            SERVICES.put(clazz, service);
        }
        return (T) service;
    }

    public static Context getContext() {
        return sContext;
    }

    /** The account of the last successful login, null when logged out. */
    public static String getCurrentAccount() {
        return sAccount;
    }

    public static void setCurrentAccount(String account) {
        sAccount = account;
    }
}
