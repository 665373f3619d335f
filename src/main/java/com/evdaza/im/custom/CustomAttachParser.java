/*
 * Turns the JSON of an incoming custom message into a CustomAttachment. parse reads tpl_type,
 * picks the matching subclass, selects the payload for the running app side, and hands it to
 * fromJson, which calls the subclass's parseData. Any exception is logged and swallowed, so
 * callers get null or a partly filled attachment rather than an error.
 */
package com.evdaza.im.custom;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.homework.base.InitApplication;
import com.baidu.utils.Dlog;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

/**
 * 自定义消息附件解析器
 */

public class CustomAttachParser implements MsgAttachmentParser {

    private static final String KEY_TYPE = "tpl_type";


    @Override
    public MsgAttachment parse(String json) {
        CustomAttachment attachment = null;
        try {
            JSONObject object = JSON.parseObject(json);
            Dlog.e("自定义消息  " + json);
            // getInteger yields a boxed value, so a missing tpl_type fails on unboxing and the
            // catch below makes the result null.
            int type = object.getInteger(KEY_TYPE);
            // A tpl_type with no case, such as 3, leaves attachment null, and null is returned.
            switch (type) {
                case CustomAttachmentType.CARD:
                    attachment = new CardAttachment();
                    break;
                case CustomAttachmentType.WEB_VOICE:
                    attachment = new CustomAudioAttachment();
                    break;
                case CustomAttachmentType.NOTIFICATION:
                    attachment = new NotificationCustomAttachment();
                    break;

                case CustomAttachmentType.PROJECT:
                    attachment = new ProjectAttachment();
                    break;


            }
            JSONObject data;
            // WEB_VOICE carries its fields at the top level; every other type nests one payload per
            // app side.
            if (type != CustomAttachmentType.WEB_VOICE) {
                // 非语音消息按端取对应的数据
                if (InitApplication.isDocApp()) {
                    Dlog.e("doctor  parse   ");
                    data = object.getJSONObject("doctor");
                } else {
                    data = object.getJSONObject("patient");
                }
                // data is null when the chosen side's key is absent; toString then throws, and the
                // attachment already created is returned without parsed data.
                if (attachment != null) {
                    attachment.fromJson(data.toString());
                }

            } else {
                attachment.fromJson(json.toString());
            }

        } catch (Exception e) {
            Dlog.e("Exception   " + json);

        }

        return attachment;
    }

    /**
     * Returns data unchanged; type is not used.
     */
    public static String packData(int type, String data) {
        return data;
    }
}
