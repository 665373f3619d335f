/*
 * Row whose content layout alone supplies the hint; there are no views to find and no data to
 * bind, while the base still draws the time, avatar and state.
 */
package com.evdaza.im.viewholder;

import com.evdaza.im.adapter.BaseMultiItemFetchLoadAdapter;

import doctor.meidaifu.com.netease_im.R;

/**
 * Row for messages no other holder shows: a fixed hint.
 */
public class MsgViewHolderUnknown extends MsgViewHolderBase {

    public MsgViewHolderUnknown(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_unknown;
    }

    @Override
    protected void inflateContentView() {
    }

    @Override
    protected void bindContentView() {
    }
}
