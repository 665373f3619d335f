/*
 * Opens SecondStrategyActivity from a web page with the fixed arguments 0, 0, 2; the page's JSON
 * is ignored and its callback is never called, so the page gets no reply.
 */
package com.evdaza.patient.manager.action;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.evdaza.patient.activity.SecondStrategyActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class GoArticleListAction extends WebAction {

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.ReturnCallback callback) throws JSONException {
        activity.startActivity(SecondStrategyActivity.createIntent(activity, 0,0,2));
    }
}
