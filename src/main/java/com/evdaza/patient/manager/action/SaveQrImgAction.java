/*
 * Downloads an image from the url a web page sends into CommonUtils.sQRcodePath. It hands the file
 * to CommonUtils.saveToMedia with a .jpg suffix, toasts that it was saved and answers the page
 * with an empty JSON object. A waiting dialog covers the download and closes on either outcome; on
 * failure the error text is toasted and the page gets no reply.
 */
package com.evdaza.patient.manager.action;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.net.Net;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.evdaza.patient.utils.CommonUtils;

import java.io.File;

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
        // Unlike optString, getString throws JSONException when url is missing, so that case fails
        // before any dialog is shown.
        String url = jsonObject.getString("url");
        mDialogUtil.showWaitingDialog(activity);
        Net.download(activity, url, CommonUtils.sQRcodePath, new Net.SuccessListener<File>() {
            @Override
            public void onResponse(File file) {
                mDialogUtil.dismissWaitingDialog();
                CommonUtils.saveToMedia(mActivity, file.getAbsolutePath(), ".jpg");
                DialogUtil.showToast("已保存到相册");
                mCallback.call(new JSONObject());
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
