/*
 * Handles a click on a push notification by reading sessionID and sessionType from its payload, as
 * set by DemoPushContentProvider, and opening a team or one-to-one chat.
 */
package com.evdaza.patient.mixpush;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.evdaza.im.activity.P2PMessageActivity;
import com.evdaza.im.activity.TeamMessageActivity;
import com.evdaza.patient.base.BaseApplication;
import com.netease.nimlib.sdk.mixpush.MixPushMessageHandler;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.Map;

/**
 * 点击推送通知打开对应会话
 */
public class DemoMixPushMessageHandler implements MixPushMessageHandler {

    @Override
    public boolean onNotificationClicked(Context context, Map<String, String> payload) {
        // A null payload is treated the same as missing keys.
        String sessionId = payload == null ? null : payload.get("sessionID");
        String type = payload == null ? null : payload.get("sessionType");
        if (TextUtils.isEmpty(sessionId) || TextUtils.isEmpty(type)) {
            // Returns false when either key is missing or empty, so the click is not reported as
            // handled here.
            return false;
        }
        // sessionType carries the SessionTypeEnum int value; any type other than Team opens a
        // one-to-one chat.
        if (SessionTypeEnum.typeOfValue(Integer.parseInt(type)) == SessionTypeEnum.Team) {
            TeamMessageActivity.start(context, sessionId);
        } else {
            Intent intent = P2PMessageActivity.createIntent(context, sessionId, null);
            // The flag is needed because the context given here need not be an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        return true;
    }

    @Override
    public boolean cleanMixPushNotifications(int pushType) {
        NotificationManager manager = (NotificationManager) BaseApplication.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            // Clears all of the app's notifications, whatever pushType is.
            manager.cancelAll();
        }
        return true;
    }
}
