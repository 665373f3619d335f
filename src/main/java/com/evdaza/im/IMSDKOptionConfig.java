package com.evdaza.im;

import android.content.Context;

import com.evdaza.im.activity.TeamMessageActivity;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

import java.io.File;

/**
 * 网易云信sdk配置
 */
public class IMSDKOptionConfig {

    private static final String APP_KEY = "evdaza_patient";

    public static SDKOptions getSDKOptions(Context context) {
        SDKOptions options = new SDKOptions();
        options.appKey = APP_KEY;
        // 消息通知点击进入群聊
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.notificationEntrance = TeamMessageActivity.class;
        config.notificationSmallIconId = context.getApplicationInfo().icon;
        options.statusBarNotificationConfig = config;
        // sdk 文件存储根目录
        options.sdkStorageRootPath = getAppCacheDir(context) + "/nim";
        return options;
    }

    /**
     * 外部缓存目录，不可用时用内部缓存目录
     */
    public static String getAppCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath();
    }
}
