/*
 * Opens a one-to-one chat and, after the screen is created, asks the server for the display data
 * of the other side. On success the data is stored in InfoShowDataManager, registered in the
 * shared user cache, shown as the title, and the message list is refreshed. On failure nothing
 * changes.
 */
package com.evdaza.im.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.homework.common.net.Net;
import com.baidu.homework.common.net.NetError;
import com.evdaza.im.api.IMUIKit;
import com.evdaza.im.business.doctor.InfoShowDataManager;
import com.evdaza.im.business.doctor.bean.MessageShowDataInput;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 单聊: the other side is shown with the platform assistant's name and avatar.
 */
public class P2PMessageActivity extends BaseMessageActivity {

    /**
     * @param anchor null from every caller: the history opens at the newest message
     */
    public static Intent createIntent(Context context, String account, IMMessage anchor) {
        Intent intent = new Intent(context, P2PMessageActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, account);
        return intent;
    }

    @Override
    protected SessionTypeEnum getSessionType() {
        return SessionTypeEnum.P2P;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Net.post(this, MessageShowDataInput.Input.buildInput(MessageShowDataInput.P2P), new Net.SuccessListener<MessageShowDataInput>() {
            @Override
            public void onResponse(MessageShowDataInput response) {
                InfoShowDataManager.getInstance().setP2PShowData(response);
                // Keyed by mSessionId, so later lookups for the peer account return the assistant
                // name and avatar instead of the account-name fallback.
                IMUIKit.getUserInfoProvider().putUser(mSessionId, response.show_data.name, response.show_data.head_image);
                mTitleTv.setText(response.show_data.name);
                // Runs after the cache entry is stored, so the refresh already sees the new name
                // and avatar.
                refreshMessages();
            }
        }, new Net.ErrorListener() {
            // Failures are ignored, so the title and avatars keep their earlier values.
            @Override
            public void onErrorResponse(NetError error) {
            }
        });
    }
}
