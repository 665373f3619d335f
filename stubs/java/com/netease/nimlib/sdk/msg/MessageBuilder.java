// Stands for the NetEase IM SDK (MessageBuilder): builds outgoing messages for the local store.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;
import java.util.UUID;

public class MessageBuilder {

    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        IMMessage message = create(sessionId, sessionType, MsgTypeEnum.text, System.currentTimeMillis());
        message.setContent(text);
        return message;
    }

    /** The picture is shown from its file; the name is not kept. */
    public static IMMessage createImageMessage(String sessionId, SessionTypeEnum sessionType, File file, String displayName) {
        ImageAttachment attachment = new ImageAttachment();
        attachment.setPath(file.getPath());
        return createFileMessage(sessionId, sessionType, MsgTypeEnum.image, "[图片]", attachment);
    }

    /** The video is played from its file; duration, size and name are not kept. */
    public static IMMessage createVideoMessage(String sessionId, SessionTypeEnum sessionType, File file, long duration,
                                               int width, int height, String displayName) {
        VideoAttachment attachment = new VideoAttachment();
        attachment.setPath(file.getPath());
        return createFileMessage(sessionId, sessionType, MsgTypeEnum.video, "[视频]", attachment);
    }

    /** An anchor for queryMessageListEx; time 0 stands for "after the newest message". */
    public static IMMessage createEmptyMessage(String sessionId, SessionTypeEnum sessionType, long time) {
        return new IMMessage("", sessionId, sessionType, MsgTypeEnum.undef, time);
    }

    private static IMMessage createFileMessage(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum type,
                                               String content, MsgAttachment attachment) {
        IMMessage message = create(sessionId, sessionType, type, System.currentTimeMillis());
        message.setContent(content);
        message.setAttachment(attachment);
        return message;
    }

    static IMMessage create(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum type, long time) {
        IMMessage message = new IMMessage(UUID.randomUUID().toString(), sessionId, sessionType, type, time);
        message.setFromAccount(NIMClient.getCurrentAccount());
        return message;
    }
}
