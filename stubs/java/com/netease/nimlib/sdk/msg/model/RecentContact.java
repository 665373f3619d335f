// Stands for the NetEase IM SDK (RecentContact): a session's last message, as the app reads it. The local
// store keeps no recent-contact list, since no screen here shows one.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

public interface RecentContact {
    MsgTypeEnum getMsgType();

    MsgAttachment getAttachment();
}
