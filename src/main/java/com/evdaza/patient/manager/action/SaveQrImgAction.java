package com.evdaza.patient.manager.action;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.baidu.homework.common.ui.widget.HybridWebView;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveQrImgAction extends WebAction {

    private DialogUtil mDialogUtil;
    private Activity mActivity;
    private HybridWebView.ReturnCallback mCallback;

    public SaveQrImgAction() {
        mDialogUtil = new DialogUtil();
    }

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.ReturnCallback returnCallback) throws JSONException {
        mActivity = activity;
        mCallback = returnCallback;
    }
}
