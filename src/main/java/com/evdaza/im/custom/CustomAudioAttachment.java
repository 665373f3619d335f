/*
 * Holds a voice message's payload as a CustomAudioBean decoded with fastjson. Unlike the other
 * attachments, it is given the whole top-level message JSON, and packData writes the current bean
 * back out.
 */
package com.evdaza.im.custom;

import com.alibaba.fastjson.JSON;
import com.evdaza.im.custom.custommsgmodel.CustomAudioBean;

/**
 * 语音消息附件
 */
public class CustomAudioAttachment extends CustomAttachment {
    private CustomAudioBean mCardBean;

    public CustomAudioAttachment() {
        super(CustomAttachmentType.WEB_VOICE);
    }

    @Override
    protected void parseData(String data) {
        mCardBean = JSON.parseObject(data, CustomAudioBean.class);
    }

    public CustomAudioBean getValue() {
        return mCardBean;
    }

    public void setCardMessage(CustomAudioBean cardBean) {
        mCardBean = cardBean;
    }

    @Override
    protected String packData() {

        return JSON.toJSONString(mCardBean);
    }
}
