package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One action a web page can call through HybridWebView's bridge; created by class name.
 */
public abstract class WebAction {

    /**
     * Set for actions that declare onActivityResult, so their host forwards activity results.
     */
    public boolean isNeedOnActiviyResult;

    /**
     * Gets the page's params and answers through returnCallback. Reading a missing key throws
     * JSONException.
     */
    public abstract void onAction(Activity activity, JSONObject params, HybridWebView.ReturnCallback returnCallback) throws JSONException;

    /**
     * Called only for actions with isNeedOnActiviyResult set; does nothing by default.
     */
    public void onActivityResult(ZybBaseActivity activity, WebView webView, int requestCode, int resultCode, Intent data) {
    }
}
