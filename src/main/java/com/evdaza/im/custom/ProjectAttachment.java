/*
 * Holds a project card's payload as a CardProjectBean decoded with fastjson from the per-side
 * JSON. printData keeps the exact text received, while packData serializes the current bean, which
 * setCardMessage may have replaced.
 */
package com.evdaza.im.custom;

import com.alibaba.fastjson.JSON;
import com.evdaza.im.custom.custommsgmodel.CardProjectBean;

/**
 * 项目卡片消息附件
 */
public class ProjectAttachment extends CustomAttachment {
    private CardProjectBean mCardProjectBean;
    public String printData;
    public ProjectAttachment() {
        super(CustomAttachmentType.PROJECT);
    }

    @Override
    protected void parseData(String data) {
        this.printData = data;
        mCardProjectBean = JSON.parseObject(data, CardProjectBean.class);

    }

    public void setCardMessage(CardProjectBean projectBean) {
        mCardProjectBean = projectBean;
    }

    public CardProjectBean getValue() {
        return mCardProjectBean;
    }


    @Override
    protected String packData() {

        return JSON.toJSONString(mCardProjectBean);
    }
}
