/*
 * Shows the page's text value as a toast, or an empty string when text is missing. Whatever the
 * input, it replies with a fixed one-entry JSON object under the key HELLO.
 */
package com.evdaza.patient.manager.action;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.baidu.homework.common.ui.widget.HybridWebView;

import org.json.JSONException;
import org.json.JSONObject;

public class ToastAction extends WebAction {

    private String key_text = "text";

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.ReturnCallback returnCallback) throws JSONException {
        DialogUtil.showToast(jsonObject.optString(key_text));
        JSONObject jsonObject1 = new JSONObject();
        jsonObject1.put("HELLO","小明");
        returnCallback.call(jsonObject1);
    }
}
