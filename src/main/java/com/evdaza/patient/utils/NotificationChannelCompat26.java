/*
 * Creates a low-importance notification channel with a fixed id, and hands that id to notification
 * builders, but only when the device runs Android 8.0+ and the app targets 26 or higher; otherwise
 * the id is null. createNIMMessageNotificationChannel must run before a notification is posted
 * with getNIMChannelId's value. It localizes the channel name and description for Chinese locales
 * and creates the channel only if it does not exist yet.
 */
package com.evdaza.patient.utils;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

/**
 * Android 8.0
 * <p>
 * app更新的 TYPE_LOW 通知
 */
public class NotificationChannelCompat26 {
    /**
     * Not final: configLanguage overwrites this and the name before the channel is built.
     */
    private static String NIM_CHANNEL_DESC = "app_update";
    private static String NIM_CHANNEL_NAME = "app_update";
    private static final String NIM_CHANNEL_ID = "update_001";

    /**
     * 兼容8.0之前和之后
     */
    public static String getNIMChannelId(Context context) {
        String natif = null;
        if (isBuildAndTargetO(context)) {
            natif = NIM_CHANNEL_ID;
        }
        return natif;
    }

    public static void createNIMMessageNotificationChannel(Context context) {
        if (!isBuildAndTargetO(context)) {
            return;
        }
        // 兼容国际化
        configLanguage(context);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // An existing channel is left as it is, so a later locale change does not rename it.
        if (notificationManager != null && notificationManager.getNotificationChannel(NIM_CHANNEL_ID) == null) {
            NotificationChannel messageChannel = buildNIMMessageChannel();
            notificationManager.createNotificationChannel(messageChannel);
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private static NotificationChannel buildNIMMessageChannel() {
        NotificationChannel messageChannel = new NotificationChannel(NIM_CHANNEL_ID,
                NIM_CHANNEL_NAME,
                NotificationManager.IMPORTANCE_LOW);
        messageChannel.setDescription(NIM_CHANNEL_DESC);
        messageChannel.enableVibration(true);
        messageChannel.setShowBadge(false);
        return messageChannel;
    }

    /**
     * 如果运行设备的sdk >= 26，而且app支持26及以上版本，使用notification channel方式创建通知
     */
    private static boolean isBuildAndTargetO(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.O;
    }

    private static void configLanguage(Context context) {
        Resources res = context.getResources();
        Configuration conf = res.getConfiguration();
        String language = conf.locale.getLanguage();
        // The test is endsWith, not equals; once switched, the values stay for the life of the
        // process.
        if (language != null && language.endsWith("zh")) {
            NIM_CHANNEL_DESC = "更新";
            NIM_CHANNEL_NAME = "更新";
        }
    }

}
