/*
 * Adds the session type and id to each push so the click handler can open the matching chat.
 */
package com.evdaza.patient.mixpush;

import com.evdaza.im.api.model.CustomPushContentProvider;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * 推送数据带上会话，点击通知时打开对应聊天
 */
public class DemoPushContentProvider implements CustomPushContentProvider {

    @Override
    public String getPushContent(IMMessage message) {
        return null;
    }

    @Override
    public Map<String, Object> getPushPayload(IMMessage message) {
        Map<String, Object> payload = new HashMap<>();
        // Stored as the enum's int value, which the click handler parses back.
        payload.put("sessionType", message.getSessionType().getValue());
        if (message.getSessionType() == SessionTypeEnum.Team) {
            payload.put("sessionID", message.getSessionId());
        } else {
            // For a one-to-one message, the receiver's chat is keyed by the sender's account, so
            // that account is sent instead of the session id.
            payload.put("sessionID", message.getFromAccount());
        }
        return payload;
    }
}
