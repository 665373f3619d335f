/*
 * Receives WeChat Open SDK callback intents and lets IWXAPI.handleIntent dispatch them to onReq or
 * onResp. onCreate and onNewIntent both pass the current intent to handleIntent, and the screen
 * closes at once when the intent is not one the SDK handles. Only pay responses are rebroadcast,
 * and onResp closes the screen after every response.
 */
package com.evdaza.patient.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.baidu.homework.activity.payment.PaymentConstant;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat's pay callback screen: turns the SDK's answer into the local broadcast
 * "com.payment.thirdPay.wxpay" (extras "code" = errCode, "msg") that the payment screens wait for.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI mIWXAPI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API object is bound to PaymentConstant.WX_APP_ID, and both handleIntent calls below
        // depend on it.
        mIWXAPI = WXAPIFactory.createWXAPI(this, PaymentConstant.WX_APP_ID);
        if (!mIWXAPI.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent keeps getIntent() pointing at the latest callback instead of the
        // one that first launched the screen.
        setIntent(intent);
        if (!mIWXAPI.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of any other type send nothing but still reach the finish() below.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Intent intent = new Intent("com.payment.thirdPay.wxpay");
            intent.putExtra("code", resp.errCode);
            intent.putExtra("msg", resp.errStr);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
        finish();
    }
}
