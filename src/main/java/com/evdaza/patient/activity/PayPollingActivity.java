package com.evdaza.patient.activity;

import android.os.Handler;
import android.os.Message;

import com.baidu.homework.activity.payment.PaymentActivity;
import com.baidu.homework.common.net.Net;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.evdaza.patient.bean.QueryPayResultInput;

/**
 * Pays through WeChat and polls the result as the order detail screen does: once the payment app
 * reports success or the screen resumes (unless cancelled). A paid order goes to onPaid.
 */
public abstract class PayPollingActivity extends PaymentActivity {

    protected DialogUtil mDialogUtil = new DialogUtil();

    /**
     * mStartPay is set by startPay and cleared by whichever of onPaySuccess, onResume or
     * onPayError comes first, so polling starts at most once per payment.
     */
    private boolean mCancel;
    private boolean mStartPay;
    private String mPayOrderId;
    private String mPayRecord;
    private int mCount;

    /**
     * The waiting dialog the caller showed stays up; the payment callbacks or the result query
     * close it.
     */
    protected void startPay(String orderId, String payRecord, String payData) {
        mPayOrderId = orderId;
        mPayRecord = payRecord;
        mStartPay = true;
        mCancel = false;
        mCount = 0;
        payWithWechat(payData);
    }

    protected abstract void onPaid();

    @Override
    protected void onPaySuccess() {
        if (mStartPay) {
            mStartPay = false;
            // The first query runs one second after the payment app reports success.
            mPayHandler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    @Override
    protected void onPayCancel() {
        // mStartPay stays set, but mCancel keeps onResume from querying.
        mCancel = true;
        mDialogUtil.dismissWaitingDialog();
    }

    @Override
    protected void onPayError(int code, String msg) {
        // No payment is under way (e.g. WeChat is not installed): the order stays unpaid.
        mStartPay = false;
        mDialogUtil.dismissWaitingDialog();
        DialogUtil.showToast(msg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the payment app: query the result unless the payment was cancelled.
        if (mStartPay && !mCancel) {
            mStartPay = false;
            // Delay 0 still posts, so the query runs after onResume returns.
            mPayHandler.sendEmptyMessageDelayed(0, 0);
        }
    }

    /**
     * Created during construction on the main thread, so queries start on the main looper.
     */
    private Handler mPayHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            queryPayResult();
            return true;
        }
    });

    /**
     * Result 2 = pending (retried every 1000 ms, three replies at most), 3 = paid, 4 = failed.
     */
    private void queryPayResult() {
        mDialogUtil.showWaitingDialog(this);
        Net.post(this, QueryPayResultInput.Input.buildInput(mPayOrderId, mPayRecord), new Net.SuccessListener<QueryPayResultInput>() {
            @Override
            public void onResponse(QueryPayResultInput response) {
                if (response.result == 2) {
                    mCount++;
                    // Replies 1 and 2 that are pending schedule a retry; on the third mCount is 3
                    // and polling stops.
                    if (mCount > 2) {
                        DialogUtil.showToast(PayPollingActivity.this, "未查询到支付结果");
                        mDialogUtil.dismissWaitingDialog();
                    } else {
                        mPayHandler.sendEmptyMessageDelayed(0, 1000);
                    }
                } else if (response.result == 3) {
                    mDialogUtil.dismissWaitingDialog();
                    DialogUtil.showToast("支付成功");
                    onPaid();
                } else if (response.result == 4) {
                    mDialogUtil.dismissWaitingDialog();
                    DialogUtil.showToast("支付失败");
                }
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
