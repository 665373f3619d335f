/*
 * Base for custom message attachments. The parser calls fromJson, which stores the raw string and
 * leaves decoding to parseData; the SDK's toJson returns the subclass's packData output.
 */
package com.evdaza.im.custom;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public abstract class CustomAttachment implements MsgAttachment {
    protected int type;
    public String mJsonData;

    CustomAttachment(int type) {
        this.type = type;
    }

    /**
     * Null input is skipped, so mJsonData and the parsed fields keep their earlier values.
     */
    public void fromJson(String data) {
        // 解析附件
        if (data != null) {
            mJsonData = data;
            parseData(data);
        }
    }

    @Override
    public String toJson(boolean send) {
        // 转成json
        return CustomAttachParser.packData(type, packData());
    }

    public int getType() {
        return type;
    }

    protected abstract String packData();

    protected abstract void parseData(String data);
}
