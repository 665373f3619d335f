/*
 * Contract for supplying, per outgoing message, the push notification text and the extra key-value
 * data sent with it.
 */
package com.evdaza.im.api.model;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Map;

/**
 * 发出消息的推送文案与推送数据
 */
public interface CustomPushContentProvider {

    String getPushContent(IMMessage message);

    Map<String, Object> getPushPayload(IMMessage message);
}
