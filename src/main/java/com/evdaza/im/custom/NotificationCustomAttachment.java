/*
 * Holds a notification message's payload: parseData decodes the per-side JSON into a
 * NotificationBean, setCardMessage replaces it, and packData serializes whichever bean is current.
 */
package com.evdaza.im.custom;

import com.alibaba.fastjson.JSON;
import com.evdaza.im.custom.custommsgmodel.NotificationBean;

/**
 * 自定义通知消息
 */

public class NotificationCustomAttachment extends CustomAttachment {

    private NotificationBean mNotificationBean;


    public NotificationCustomAttachment() {
        super(CustomAttachmentType.NOTIFICATION);
    }

    @Override
    protected void parseData(String data) {
        // 解析附件
        mNotificationBean = JSON.parseObject(data, NotificationBean.class);
    }

    public void setCardMessage(NotificationBean notificationBean) {
        mNotificationBean = notificationBean;
    }

    /**
     * Returns null until parseData or setCardMessage has run.
     */
    public NotificationBean getValue() {
        return mNotificationBean;
    }


    @Override
    protected String packData() {
        return JSON.toJSONString(mNotificationBean);
    }
}
