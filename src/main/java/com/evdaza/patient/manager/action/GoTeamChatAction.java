/*
 * Opens the team chat tied to the page's spaceId. It posts an AddFriendInput request that carries
 * that spaceId, with the other fields zero, empty or null, and shows a waiting dialog while the
 * request runs. On success it starts TeamMessageActivity with the tid the server returns. On
 * failure the dialog closes and the server's error text is toasted; the page's callback is never
 * used.
 */
package com.evdaza.patient.manager.action;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.net.Net;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.evdaza.im.activity.TeamMessageActivity;
import com.evdaza.patient.bean.AddFriendInput;

import org.json.JSONException;
import org.json.JSONObject;

public class GoTeamChatAction extends WebAction {

    private DialogUtil mDialogUtil;

    public GoTeamChatAction() {
        mDialogUtil = new DialogUtil();
    }

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.ReturnCallback callback) throws JSONException {
        mDialogUtil.showWaitingDialog(activity);
        Net.post(activity, AddFriendInput.Input.buildInput(0, jsonObject.optInt("spaceId"), "", 0, null, 0, 0),
                new Net.SuccessListener<AddFriendInput>() {
                    @Override
                    public void onResponse(AddFriendInput response) {
                        mDialogUtil.dismissWaitingDialog();
                        TeamMessageActivity.start(activity,response.tid);
                    }
                }, new Net.ErrorListener() {
                    @Override
                    public void onErrorResponse(NetError error) {
                        mDialogUtil.dismissWaitingDialog();
                        DialogUtil.showToast(error.getErrorInfo());
                    }
                });
    }
}
