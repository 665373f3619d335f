// Stands for the NetEase IM SDK (StatusBarNotificationConfig): plain options bean, nothing is notified.
package com.netease.nimlib.sdk;

import android.app.Activity;

public class StatusBarNotificationConfig {
    public Class<? extends Activity> notificationEntrance;
    public int notificationSmallIconId;
}
