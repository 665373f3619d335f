// Stands for the NetEase IM SDK (VideoAttachment).
package com.netease.nimlib.sdk.msg.attachment;

public class VideoAttachment extends FileAttachment {

    public VideoAttachment() {
    }

    public VideoAttachment(String attach) {
        super(attach);
    }
}
