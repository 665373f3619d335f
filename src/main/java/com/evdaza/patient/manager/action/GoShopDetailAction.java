/*
 * Opens the in-app web view on productdetailsTwo.html under Config.getWebHost(), with the page's
 * wareId as ware_id; a missing wareId gives ware_id=0 through optInt, and the page gets no reply.
 */
package com.evdaza.patient.manager.action;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.evdaza.patient.activity.WebActivity;
import com.evdaza.patient.base.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class GoShopDetailAction extends WebAction {

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.ReturnCallback callback) throws JSONException {
        activity.startActivity(WebActivity.createIntent(activity,Config.getWebHost()+"productdetailsTwo.html?ware_id="+jsonObject.optInt("wareId")));
    }
}
