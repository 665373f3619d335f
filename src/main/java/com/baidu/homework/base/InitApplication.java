/*
 * Process-wide store of app identity and services, filled from an AppCallback the host app
 * supplies. The constructor saves the Application, and initApkInfo keeps the callback and copies
 * version, cuid, release flag, app id, package name, router and host into static fields. Getters
 * for those fields return the copies. Top activity, QA flag, channel and status-bar style are
 * asked of the callback on every call, so they need initApkInfo to have run first.
 */
package com.baidu.homework.base;

import android.app.Activity;
import android.app.Application;

public class InitApplication {
    private static String versionName = "";
    private static long versionCode;
    private static String cuid;
    private static String packageName;
    public static int mRoleId;
    /**
     * Until initApkInfo runs, the app counts as released and versionName is an empty string; the
     * other static fields hold Java defaults.
     */
    private static boolean isReleased = true;
    private static String appid;
    private static String host;
    private static Application CONTEXT;

    private static AppCallback sAppCallback;

    public static BaseRouter mBaseRouter;

    public InitApplication(Application application) {
        CONTEXT = application;
    }

    public interface AppCallback {
        String getAppId();

        BaseRouter getRouterManager();

        boolean isQaOrDebug();

        Activity getTopActivity();

        long getVersionCode();

        String getChannel();

        String getVersionName();

        String getCuid();

        boolean isReleased();

        String getPackageName();

        String getHost();

        boolean translucentStatusBar();
    }

    /**
     * Partial callback that makes the status bar translucent by default, leaving the other methods
     * to the app.
     */
    public static abstract class AbsAppCallback implements AppCallback {
        //默认状态栏透明
        @Override
        public boolean translucentStatusBar() {
            return true;
        }
    }

    /**
     * Asked of the callback on each call, so it always reflects the current top activity.
     */
    public static Activity getTopActivity() {
        Activity topActivity = sAppCallback.getTopActivity();
        return topActivity;
    }

    /**
     * Snapshot taken once: a later change in what the callback returns for these values is not
     * seen until this is called again.
     */
    public void initApkInfo(AppCallback appCallback) {
        InitApplication.sAppCallback = appCallback;
        versionName = sAppCallback.getVersionName();
        versionCode = sAppCallback.getVersionCode();
        cuid = sAppCallback.getCuid();
        isReleased = sAppCallback.isReleased();
        appid = sAppCallback.getAppId();
        packageName = sAppCallback.getPackageName();
        mBaseRouter = sAppCallback.getRouterManager();
        host = sAppCallback.getHost();
    }

    public static boolean isQaOrDebug() {
        return sAppCallback.isQaOrDebug();
    }

    public static Application getApplication() {
        return CONTEXT;
    }

    public void onCreate() {

    }

    public static boolean isReleased() {
        return isReleased;
    }

    public static long getVersionCode() {
        return versionCode;
    }

    public static String getVersionName() {
        return versionName;
    }

    /**
     * Unlike the version fields, the channel is read live from the callback on each call.
     */
    public static String getChannel() {
        return sAppCallback.getChannel();
    }

    public static String getCuid() {
        return cuid;
    }

    public static String getAppid() {
        return appid;
    }

    /**
     * Depends on initApkInfo having set appid; the match against "doctor" is exact and
     * case-sensitive.
     */
    public static boolean isDocApp() {
        return appid.equals("doctor");
    }

    public static String getPackageName() {
        return packageName;
    }

    public static String getHost(){
        return host;
    }

    public static boolean translucentStatusBar() {
        return sAppCallback.translucentStatusBar();
    }

    public static BaseRouter getBaseRouter() {
        return mBaseRouter;
    }

    public static void setRoleId(int mRoleId) {
        InitApplication.mRoleId = mRoleId;
    }
}
