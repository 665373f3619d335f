/*
 * Shows a project card by passing the message's ProjectAttachment value to a GetProjectView inside
 * the content frame.
 */
package com.evdaza.im.viewholder;

import com.evdaza.im.adapter.BaseMultiItemFetchLoadAdapter;
import com.evdaza.im.custom.ProjectAttachment;
import com.evdaza.im.custom.view.get.GetProjectView;

import doctor.meidaifu.com.netease_im.R;

/**
 * 项目卡片消息
 */
public class MsgViewHolderProject extends MsgViewHolderBase {
    private GetProjectView mProjectView;

    public MsgViewHolderProject(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_project;
    }

    @Override
    protected void inflateContentView() {
        mProjectView = findViewById(R.id.message_item_project_view);
    }

    @Override
    protected void bindContentView() {
        // The attachment must be a ProjectAttachment; any other type fails the cast when the row
        // is bound.
        mProjectView.setData(((ProjectAttachment) message.getAttachment()).getValue());
    }
}
