/*
 * Sends a web page's buy request to order confirmation, or to the login screen when no user is
 * logged in.
 */
package com.evdaza.patient.manager.action;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.evdaza.patient.activity.ConfirmOrderActivity;
import com.evdaza.patient.activity.LoginActivity;
import com.evdaza.patient.utils.LoginUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GotoOrderConfirmAction extends WebAction {

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.ReturnCallback callback) throws JSONException {
        if (LoginUtils.getInstance().isLogin()) {
            // isFull becomes a boolean that is true only for the value 1; a missing source_id
            // becomes 0 and a missing source_type becomes an empty string through optInt and
            // optString.
            activity.startActivity(ConfirmOrderActivity.createIntent(activity, jsonObject.optInt("source_id"), jsonObject.optString("source_type"),jsonObject.optInt("isFull") == 1));
        } else {
            activity.startActivity(LoginActivity.createIntent(activity));
        }
    }
}
