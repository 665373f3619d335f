package com.evdaza.patient.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.activity.payment.PaymentActivity;
import com.baidu.homework.common.net.Net;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.evdaza.patient.R;
import com.evdaza.patient.bean.OrderDetailInput;
import com.evdaza.patient.bean.OrderListInput;
import com.evdaza.patient.bean.PayInput;
import com.evdaza.patient.bean.QueryPayResultInput;
import com.evdaza.patient.bean.ReceiveCrashInput;
import com.evdaza.patient.view.PayItemSubView;

/**
 * Cashier for the proposal request fee: shows the doctor and the order, pays it through WeChat and
 * polls the result as the order detail screen does; once paid, opens PaySuccessActivity.
 */
public class PayActivity extends PaymentActivity implements View.OnClickListener {

    private DialogUtil mDialogUtil = new DialogUtil();
    private RecyclingImageView mDoctorIv;
    private TextView mDoctorNameTv;
    private TextView mHospitalTv;
    private LinearLayout mOrderLl;
    private TextView mAmountTv;
    private TextView mPayTv;

    private String mOrderId;
    private int mSpaceId;
    private String mDoctorName = "";
    private OrderDetailInput.Order mOrder;

    private boolean mCancel;
    private boolean mStartPay;
    private String mPayRecord;
    private int mCount;

    public static Intent createIntent(Context context, String orderId, int spaceId) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("spaceId", spaceId);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRefreshLayout.setEnablePureScrollMode(true);
        setTitleText("收银台");
        mOrderId = getIntent().getStringExtra("orderId");
        mSpaceId = getIntent().getIntExtra("spaceId", 0);
        mDoctorIv = (RecyclingImageView) findViewById(R.id.pay_doctor_iv);
        mDoctorNameTv = (TextView) findViewById(R.id.pay_doctor_name_tv);
        mHospitalTv = (TextView) findViewById(R.id.pay_hospital_tv);
        mOrderLl = (LinearLayout) findViewById(R.id.pay_order_ll);
        mAmountTv = (TextView) findViewById(R.id.pay_amount_tv);
        mPayTv = (TextView) findViewById(R.id.pay_submit_tv);
        mPayTv.setOnClickListener(this);
        initData();
    }

    private void initData() {
        mDialogUtil.showWaitingDialog(this);
        Net.post(this, ReceiveCrashInput.Input.buildInput(mOrderId), new Net.SuccessListener<ReceiveCrashInput>() {
            @Override
            public void onResponse(ReceiveCrashInput response) {
                mDialogUtil.dismissWaitingDialog();
                mOrder = response.order_info;
                mDoctorName = response.space_info.name;
                mDoctorIv.bind(response.space_info.head_image, R.mipmap.icon_order_default, R.mipmap.icon_order_default);
                mDoctorNameTv.setText(response.space_info.name);
                mHospitalTv.setText(response.space_info.institution);
                mOrderLl.removeAllViews();
                for (OrderListInput.SubOrder subOrder : mOrder.subOrderList) {
                    PayItemSubView view = new PayItemSubView(PayActivity.this);
                    view.setData(subOrder);
                    mOrderLl.addView(view);
                }
                mAmountTv.setText("¥" + mOrder.needPayAmount);
                mPayTv.setVisibility(View.VISIBLE);
            }
        }, new Net.ErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                mDialogUtil.dismissWaitingDialog();
                DialogUtil.showToast(error.getErrorInfo());
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.equals(mPayTv)) {
            initPay();
        }
    }

    private void initPay() {
        mDialogUtil.showWaitingDialog(this);
        Net.post(this, PayInput.Input.buildInput(mOrderId, mOrder.needPayAmount, 0.0), new Net.SuccessListener<PayInput>() {
            @Override
            public void onResponse(PayInput response) {
                mOrderId = response.order_id;
                mPayRecord = response.pay_record_id;
                mStartPay = true;
                mCancel = false;
                mCount = 0;
                // The waiting dialog stays up; the payment callbacks or the result query close it.
                payWithWechat(response.pay_data);
            }
        }, new Net.ErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                mDialogUtil.dismissWaitingDialog();
                DialogUtil.showToast(error.getErrorInfo());
            }
        });
    }

    @Override
    protected void onPaySuccess() {
        mPayHandler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    protected void onPayCancel() {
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
        if (mStartPay && !mCancel) {
            mPayHandler.sendEmptyMessageDelayed(0, 0);
        }
    }

    Handler mPayHandler = new Handler(new Handler.Callback() {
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
        Net.post(this, QueryPayResultInput.Input.buildInput(mOrderId, mPayRecord), new Net.SuccessListener<QueryPayResultInput>() {
            @Override
            public void onResponse(QueryPayResultInput response) {
                if (response.result == 2) {
                    mCount++;
                    if (mCount > 2) {
                        DialogUtil.showToast(PayActivity.this, "未查询到支付结果");
                        mDialogUtil.dismissWaitingDialog();
                    } else {
                        mPayHandler.sendEmptyMessageDelayed(0, 1000);
                    }
                } else if (response.result == 3) {
                    mDialogUtil.dismissWaitingDialog();
                    DialogUtil.showToast("支付成功");
                    // PaySuccessActivity posts PaySuccessEvent, closing the request screens.
                    startActivity(PaySuccessActivity.createIntent(PayActivity.this, mDoctorName, mSpaceId));
                    finish();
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
