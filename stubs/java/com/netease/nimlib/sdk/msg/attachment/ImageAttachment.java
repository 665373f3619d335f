// Stands for the NetEase IM SDK (ImageAttachment).
package com.netease.nimlib.sdk.msg.attachment;

public class ImageAttachment extends FileAttachment {

    public ImageAttachment() {
    }

    public ImageAttachment(String attach) {
        super(attach);
    }
}
