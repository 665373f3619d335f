/*
 * Wraps a card message's JSON payload: parseData keeps the raw text in printData and decodes it
 * into a CardBean with fastjson, and packData serializes the current bean, which after
 * setCardMessage may no longer match printData.
 */
package com.evdaza.im.custom;

import com.alibaba.fastjson.JSON;
import com.evdaza.im.custom.custommsgmodel.CardBean;

/**
 * 卡片消息附件
 */
public class CardAttachment extends CustomAttachment {
    private CardBean mCardBean;
    public String printData;
    public CardAttachment() {
        super(CustomAttachmentType.CARD);
    }

    @Override
    protected void parseData(String printData) {
        this.printData = printData;
        mCardBean = JSON.parseObject(printData, CardBean.class);


    }

    public CardBean getValue() {
        return mCardBean;
    }

    public void setCardMessage(CardBean cardBean) {
        mCardBean = cardBean;
    }

    @Override
    protected String packData() {

        return JSON.toJSONString(mCardBean);
    }
}
