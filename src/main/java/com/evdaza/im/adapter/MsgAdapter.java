/*
 * Shows chat messages as rows of several layouts. holderOf maps a message to a holder class, and
 * that class's index in HOLDERS becomes the view type. createBinder turns the index back into a
 * new holder by reflection, passing the adapter in. updateMessage lets new and changed messages
 * reach the list through one call.
 */
package com.evdaza.im.adapter;

import com.evdaza.im.custom.CardAttachment;
import com.evdaza.im.custom.NotificationCustomAttachment;
import com.evdaza.im.custom.ProjectAttachment;
import com.evdaza.im.viewholder.MsgViewHolderBase;
import com.evdaza.im.viewholder.MsgViewHolderCard;
import com.evdaza.im.viewholder.MsgViewHolderCustomNotification;
import com.evdaza.im.viewholder.MsgViewHolderPicture;
import com.evdaza.im.viewholder.MsgViewHolderProject;
import com.evdaza.im.viewholder.MsgViewHolderText;
import com.evdaza.im.viewholder.MsgViewHolderUnknown;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Arrays;
import java.util.List;

/**
 * 聊天消息列表: the holder of a row is chosen by the message type and, for custom messages, by
 * the attachment class.
 */
public class MsgAdapter extends BaseMultiItemFetchLoadAdapter<IMMessage> {

    /**
     * The order fixes the view type numbers, from Unknown 0 to Project 5. A class returned by
     * holderOf but missing here yields index -1, which createBinder reports as an
     * IllegalStateException.
     */
    private static final List<Class<? extends MsgViewHolderBase>> HOLDERS = Arrays.asList(
            MsgViewHolderUnknown.class, MsgViewHolderText.class, MsgViewHolderPicture.class,
            MsgViewHolderCard.class, MsgViewHolderCustomNotification.class, MsgViewHolderProject.class);

    static Class<? extends MsgViewHolderBase> holderOf(IMMessage message) {
        MsgAttachment attachment = message.getAttachment();
        // Checks run in order. Text, image and video are chosen by type alone. Card and
        // notification attachments need a non-null value, otherwise they fall through to the
        // Unknown holder, while a project attachment needs none.
        if (message.getMsgType() == MsgTypeEnum.text) {
            return MsgViewHolderText.class;
        } else if (message.getMsgType() == MsgTypeEnum.image || message.getMsgType() == MsgTypeEnum.video) {
            return MsgViewHolderPicture.class;
        } else if (attachment instanceof CardAttachment && ((CardAttachment) attachment).getValue() != null) {
            return MsgViewHolderCard.class;
        } else if (attachment instanceof NotificationCustomAttachment && ((NotificationCustomAttachment) attachment).getValue() != null) {
            return MsgViewHolderCustomNotification.class;
        } else if (attachment instanceof ProjectAttachment) {
            return MsgViewHolderProject.class;
        }
        return MsgViewHolderUnknown.class;
    }

    @Override
    protected int getViewType(IMMessage item) {
        return HOLDERS.indexOf(holderOf(item));
    }

    @Override
    protected ItemBinder<IMMessage> createBinder(int viewType) {
        try {
            // Each holder class needs a public constructor taking exactly
            // BaseMultiItemFetchLoadAdapter, since getConstructor finds only public ones.
            return HOLDERS.get(viewType).getConstructor(BaseMultiItemFetchLoadAdapter.class).newInstance(this);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Replaces the row of the same message, or appends it when it is not in the list yet.
     */
    public void updateMessage(IMMessage message) {
        // Scans from the end, where recent messages sit, and stops at the first isTheSame match.
        // For example, a message matching row 7 of 10 replaces row 7, and a message seen for the
        // first time becomes row 11.
        for (int i = mData.size() - 1; i >= 0; i--) {
            if (mData.get(i).isTheSame(message)) {
                setData(i, message);
                return;
            }
        }
        addData(message);
    }
}
