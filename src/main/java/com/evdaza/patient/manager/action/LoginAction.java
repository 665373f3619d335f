/*
 * Gives the web page a login token. If a user is already logged in, the stored ZYBUSS value is
 * returned at once under the key token; otherwise LoginActivity is started for a result, and the
 * token it returns is passed back. The callback is kept in a field because that answer arrives
 * later through onActivityResult, which this class declares so that WebActionManager flags it for
 * result forwarding.
 */
package com.evdaza.patient.manager.action;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.evdaza.patient.activity.LoginActivity;
import com.evdaza.patient.manager.UserManager;
import com.evdaza.patient.utils.LoginUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginAction extends WebAction {


    private HybridWebView.ReturnCallback returnCallback;

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.ReturnCallback returnCallback) throws JSONException {
        this.returnCallback = returnCallback;
        if (!LoginUtils.getInstance().isLogin()) {
            activity.startActivityForResult(LoginActivity.createIntent(activity), 5);
        } else {
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("token", UserManager.getInstance().getZYBUSS());
            returnCallback.call(jsonObject1);
        }
    }

    @Override
    public void onActivityResult(ZybBaseActivity activity, WebView webView, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, webView, requestCode, resultCode, data);
        // Request code 5 matches the startActivityForResult call in onAction; when data is null
        // the page gets no reply.
        if (data != null && requestCode == 5) {
            try {
                JSONObject object = new JSONObject();
                object.put("token",data.getStringExtra("token"));
                returnCallback.call(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
