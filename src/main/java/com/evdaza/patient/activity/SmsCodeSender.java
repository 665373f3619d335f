/*
 * Sends an SMS code request for a number, then keeps the button disabled through a 60 s countdown
 * before another send is allowed. The button stays disabled from the tap until the request fails
 * or the countdown ends. The owning screen calls cancel when it closes, so no tick touches the
 * view afterwards.
 */
package com.evdaza.patient.activity;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.baidu.homework.common.net.Net;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.evdaza.patient.bean.GetVerifyCodeInput;

/**
 * The "获取验证码" button of the login and mobile change screens: sends the SMS code, then counts
 * down 60 s before the button can send again. cancel() stops the count when the screen goes.
 */
class SmsCodeSender {

    private final Activity mActivity;
    private final TextView mSendCodeTv;
    /**
     * Null until the first successful send; cancel relies on that check.
     */
    private CountDownTimer mTimer;

    SmsCodeSender(Activity activity, TextView sendCodeTv) {
        mActivity = activity;
        mSendCodeTv = sendCodeTv;
    }

    void send(String mobile) {
        // Disabled before the request so a second tap cannot send again while this one is in
        // flight.
        mSendCodeTv.setEnabled(false);
        Net.post(mActivity, GetVerifyCodeInput.Input.buildInput(mobile), new Net.SuccessListener<GetVerifyCodeInput>() {
            @Override
            public void onResponse(GetVerifyCodeInput response) {
                DialogUtil.showToast(mActivity, "验证码已发送");
                mTimer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Integer division truncates: 59,400 ms left shows "(59s)".
                        mSendCodeTv.setText("重新获取(" + millisUntilFinished / 1000 + "s)");
                    }

                    @Override
                    public void onFinish() {
                        mSendCodeTv.setText("获取验证码");
                        mSendCodeTv.setEnabled(true);
                    }
                }.start();
            }
        }, new Net.ErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                // Re-enabled at once, with the server's error text shown, so the user can retry
                // without waiting.
                mSendCodeTv.setEnabled(true);
                DialogUtil.showToast(mActivity, error.getErrorInfo());
            }
        });
    }

    void cancel() {
        if (mTimer != null) {
            mTimer.cancel();
        }
    }
}
