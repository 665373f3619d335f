/*
 * Shows a text message in a view whose background is white for received messages and the outgoing
 * bubble colour for sent ones.
 */
package com.evdaza.im.viewholder;

import android.widget.TextView;

import com.evdaza.im.adapter.BaseMultiItemFetchLoadAdapter;

import doctor.meidaifu.com.netease_im.R;

/**
 * 文本消息
 */
public class MsgViewHolderText extends MsgViewHolderBase {
    private TextView mBodyTv;

    public MsgViewHolderText(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_text;
    }

    @Override
    protected void inflateContentView() {
        mBodyTv = findViewById(R.id.message_item_text_body);
    }

    @Override
    protected void bindContentView() {
        // Set on every bind, as the same holder can be bound to messages of either direction.
        mBodyTv.setBackgroundResource(isReceivedMessage() ? R.color.white : R.color.nim_bubble_out);
        mBodyTv.setText(message.getContent());
    }
}
