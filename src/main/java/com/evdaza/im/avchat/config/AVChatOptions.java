/*
 * Settings for the call module: the page a notification tap opens, the notification icon resource,
 * and a logout hook whose default does nothing.
 */
package com.evdaza.im.avchat.config;

import android.app.Activity;
import android.content.Context;

/**
 * 音视频通话配置
 */
public class AVChatOptions {

    /**
     * 通知栏点击进入的页面
     */
    public Class<? extends Activity> entranceActivity;

    public int notificationIconRes;

    /**
     * 被踢下线时调用
     */
    public void logout(Context context) {
    }
}
