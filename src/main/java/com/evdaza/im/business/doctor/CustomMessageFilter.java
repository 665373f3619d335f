/*
 * Selects, from lists of IM messages or recent contacts, the entries whose attachment is a
 * CustomAttachment with a type other than 10 and a JSON payload that is empty or shorter than 10
 * characters. Both methods build a new list in input order and drop every other entry.
 */
package com.evdaza.im.business.doctor;

import com.baidu.homework.common.utils.TextUtil;
import com.evdaza.im.custom.CustomAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;

public class CustomMessageFilter {

    /**
     * An empty input gives an empty list. Example: a custom message whose attachment has type 3
     * and a 4-character mJsonData is kept. One with 25 characters, or with type 10, is dropped.
     */
    public static List<IMMessage> filterMessage(List<IMMessage> data) {
        List<IMMessage> messageList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getMsgType().equals(MsgTypeEnum.custom)
                    && data.get(i).getAttachment() instanceof CustomAttachment) {
                CustomAttachment customAttachment = (CustomAttachment) data.get(i).getAttachment();
                if (customAttachment.getType() != 10 &&
                        (TextUtil.isEmpty(customAttachment.mJsonData) || customAttachment.mJsonData.length() < 10)) {
                    messageList.add(data.get(i));
                }
            }
        }
        return messageList;
    }

    public static List<RecentContact> filterContracts(List<RecentContact> items) {
        List<RecentContact> recentContactList = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getMsgType().equals(MsgTypeEnum.custom)
                    && items.get(i).getAttachment() instanceof CustomAttachment) {
                CustomAttachment customAttachment = (CustomAttachment) items.get(i).getAttachment();
                if (customAttachment.getType() != 10 &&
                        (TextUtil.isEmpty(customAttachment.mJsonData) || customAttachment.mJsonData.length() < 10)) {
                    recentContactList.add(items.get(i));
                }
            }
        }
        return recentContactList;
    }
}
