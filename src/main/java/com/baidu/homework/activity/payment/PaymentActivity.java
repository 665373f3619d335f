/*
 * Base screen for subclasses that start a WeChat payment and react to its outcome. payWithWechat
 * checks for the WeChat app, registers a local-broadcast receiver the first time it gets that far,
 * turns the JSON into a PayReq and sends it. The result arrives later through that receiver, which
 * maps the code to onPaySuccess, onPayCancel or onPayError. The three hooks do nothing here, so
 * subclasses override the ones they need, and onDestroy unregisters the receiver.
 */
package com.baidu.homework.activity.payment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.baidu.homework.activity.base.BaseTitleActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zybang.lib.R;

import org.json.JSONObject;

/**
 * Title screen that pays through WeChat: the pay_data JSON becomes a PayReq, and the outcome comes
 * back as the local broadcast "com.payment.thirdPay.wxpay" (extras "code", "msg") to the hooks.
 */
public abstract class PaymentActivity extends BaseTitleActivity {

    private IWXAPI mIWXAPI = null;
    private LocalBroadcastManager mBroadcastManager;
    private WXPayResultBroadcastReceiver mWxPayResultReceiver;

    /**
     * 微信支付
     */
    protected void payWithWechat(String payJson) {
        if (mIWXAPI == null) {
            // Created lazily with no app id; the real id is registered per payment from the JSON.
            mIWXAPI = WXAPIFactory.createWXAPI(this, null);
        }
        if (!mIWXAPI.isWXAppInstalled()) {
            onPayError(1003023015, getString(R.string.pay_sdk_pay_wx_not_installed));
            return;
        }
        // Registered once per activity, so repeated payments share one receiver instead of
        // stacking duplicates.
        if (mWxPayResultReceiver == null) {
            mBroadcastManager = LocalBroadcastManager.getInstance(this);
            mWxPayResultReceiver = new WXPayResultBroadcastReceiver();
            mBroadcastManager.registerReceiver(mWxPayResultReceiver, new IntentFilter("com.payment.thirdPay.wxpay"));
        }
        try {
            JSONObject json = new JSONObject(payJson);
            // Any missing key makes getString throw JSONException, caught below as an unknown
            // payment error.
            String appId = json.getString("appid");
            // Stored before sending so other code sees this payment's app id.
            PaymentConstant.WX_APP_ID = appId;
            mIWXAPI.registerApp(appId);
            PayReq req = new PayReq();
            req.appId = appId;
            req.partnerId = json.getString("partnerid");
            req.prepayId = json.getString("prepayid");
            req.packageValue = json.getString("package");
            req.nonceStr = json.getString("noncestr");
            req.timeStamp = json.getString("timestamp");
            req.sign = json.getString("sign");
            mIWXAPI.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
            onPayError(-1, getString(R.string.pay_sdk_pay_unknown));
        }
    }

    protected void onPayError(int code, String msg) {
    }

    protected void onPayCancel() {
    }

    protected void onPaySuccess() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when no payment got past the install check, so nothing was registered.
        if (mWxPayResultReceiver != null) {
            mBroadcastManager.unregisterReceiver(mWxPayResultReceiver);
        }
    }

    private class WXPayResultBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without "code" reads as -1 and falls into the default branch, passing
            // msg through even if it is null.
            int code = intent.getIntExtra("code", -1);
            String msg = intent.getStringExtra("msg");
            switch (code) {
                case -2:  //用户操作了取消
                    onPayCancel();
                    break;
                case -5: //当前客户端版本不支持 api
                    onPayError(1003023016, getString(R.string.pay_sdk_pay_wx_api_not_support));
                    break;
                case 0:
                    onPaySuccess();
                    break;
                default:
                    onPayError(-1, msg);
                    break;
            }
        }
    }
}
