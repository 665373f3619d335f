/*
 * Decides where a request-proposal tap from a web page leads. If canUse is 0, which is also the
 * case when it is absent because optInt defaults to 0, the code checks login and profile
 * completeness. It then asks the server whether a pending intention already exists for the
 * spaceId; any other canUse opens DoctorNotAvailableActivity. The server's answer either shows one
 * of two dialogs, whose cancel buttons jump to the existing order or team chat, or opens
 * RequestProjectActivity. The response stores the order id and chat id in fields, which the dialog
 * listeners read later.
 */
package com.evdaza.patient.manager.action;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.net.Net;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.evdaza.im.activity.TeamMessageActivity;
import com.evdaza.patient.activity.CompleteInfoActivity;
import com.evdaza.patient.activity.DoctorNotAvailableActivity;
import com.evdaza.patient.activity.LoginActivity;
import com.evdaza.patient.activity.RequestProjectActivity;
import com.evdaza.patient.activity.order.OrderDetailActivity;
import com.evdaza.patient.bean.HaveIntentionInput;
import com.evdaza.patient.utils.LoginUtils;
import com.evdaza.patient.view.HaveIntentionConnectDialog;
import com.evdaza.patient.view.HaveIntentionDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class GoRequestProposalAction extends WebAction {

    private DialogUtil mDialogUtil;
    private Activity mActivity;
    private HaveIntentionDialog mHaveIntentionDialog;
    private int mSpaceId;
    private HaveIntentionConnectDialog mConnectDialog;
    private int canUse;
    /**
     * Set from the query response just before the matching dialog is shown, and read by that
     * dialog's listener when it is tapped.
     */
    private String mOrderId;
    private String mTid;

    public GoRequestProposalAction() {
        mDialogUtil = new DialogUtil();
    }

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.ReturnCallback callback) throws JSONException {
        mActivity = activity;
        mSpaceId = jsonObject.optInt("spaceId");
        canUse = jsonObject.optInt("canUse");
        if (canUse == 0) {
            // Both dialogs are built even when the user is sent to login or profile completion; in
            // those paths this call never shows them.
            mHaveIntentionDialog = new HaveIntentionDialog(activity);
            mConnectDialog = new HaveIntentionConnectDialog(activity);
            if (LoginUtils.getInstance().isLogin()) {
                if (LoginUtils.getInstance().needComplete()) {
                    activity.startActivity(CompleteInfoActivity.createIntent(activity,mSpaceId,CompleteInfoActivity.REQUEST_PROPOSAL));
                }else {
                    queryHaveIntention();
                }
            } else {
                activity.startActivity(LoginActivity.createIntent(activity));
            }
            // The listeners are attached after the query has been sent; they run only from a
            // dialog that the response shows.
            mHaveIntentionDialog.setHaveIntentionClickListener(new HaveIntentionDialog.HaveIntentionClickListener() {
                @Override
                public void onCancelClick() {
                    activity.startActivity(OrderDetailActivity.createIntent(activity,mOrderId));
                }
            });
            mConnectDialog.setHaveIntentionClickListener(new HaveIntentionConnectDialog.HaveIntentionClickListener() {
                @Override
                public void onCancelClick() {
                    TeamMessageActivity.start(activity,mTid);
                }
            });
        } else {
            DoctorNotAvailableActivity.start(activity);
        }
    }

    public void queryHaveIntention() {
        mDialogUtil.showWaitingDialog(mActivity);
        Net.post(mActivity, HaveIntentionInput.Input.buildInput(mSpaceId), new Net.SuccessListener<HaveIntentionInput>() {
            @Override
            public void onResponse(HaveIntentionInput data) {
                mDialogUtil.dismissWaitingDialog();
                // With pending_status 1, an intention status of 0 shows the order dialog, a status
                // of 1 or 2 shows the chat dialog, and any other status, such as 3, opens a new
                // request screen. A pending_status other than 1 also opens a new request screen.
                if (data.pending_status == 1) {
                    if (data.intention.status == 0) {
                        mOrderId = data.intention.oid;
                        mHaveIntentionDialog.show();
                    } else if (data.intention.status == 1 || data.intention.status == 2) {
                        mTid = data.tid;
                        mConnectDialog.show();
                    } else {
                        mActivity.startActivity(RequestProjectActivity.createIntent(mActivity,mSpaceId));
                    }
                } else {
                    mActivity.startActivity(RequestProjectActivity.createIntent(mActivity,mSpaceId));
                }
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
