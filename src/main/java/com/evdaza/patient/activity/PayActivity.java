/*
 * Loads the order and the doctor for an order id, shows one row per sub-order and the amount due,
 * and pays through the polling base class. initData fills mOrder and makes the pay button visible
 * only in its success callback, and initPay reads mOrder.needPayAmount. A pay click asks the
 * server for WeChat pay data and passes it to startPay. The base class reports a confirmed payment
 * through onPaid, which opens the success screen with the doctor name and space id.
 */
package com.evdaza.patient.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.common.net.Net;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.evdaza.patient.R;
import com.evdaza.patient.bean.OrderDetailInput;
import com.evdaza.patient.bean.OrderListInput;
import com.evdaza.patient.bean.PayInput;
import com.evdaza.patient.bean.ReceiveCrashInput;
import com.evdaza.patient.view.PayItemSubView;

/**
 * Cashier for the proposal request fee: shows the doctor and the order and pays it through WeChat;
 * once paid, opens PaySuccessActivity.
 */
public class PayActivity extends PayPollingActivity implements View.OnClickListener {

    private RecyclingImageView mDoctorIv;
    private TextView mDoctorNameTv;
    private TextView mHospitalTv;
    private LinearLayout mOrderLl;
    private TextView mAmountTv;
    private TextView mPayTv;

    private String mOrderId;
    private int mSpaceId;
    /**
     * The value stays "" if loading fails; PaySuccessActivity then shows its generic tip, since it
     * checks the name with TextUtils.isEmpty.
     */
    private String mDoctorName = "";
    private OrderDetailInput.Order mOrder;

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
        // This id defaults to 0 when the extra is missing, and it is only passed on to the success
        // screen.
        mSpaceId = getIntent().getIntExtra("spaceId", 0);
        mDoctorIv = findViewById(R.id.pay_doctor_iv);
        mDoctorNameTv = findViewById(R.id.pay_doctor_name_tv);
        mHospitalTv = findViewById(R.id.pay_hospital_tv);
        mOrderLl = findViewById(R.id.pay_order_ll);
        mAmountTv = findViewById(R.id.pay_amount_tv);
        mPayTv = findViewById(R.id.pay_submit_tv);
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
                // The order rows are cleared first, so a repeated load replaces the rows instead
                // of adding duplicates.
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
                // On failure the pay button is not made visible here, and mOrder stays unset.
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
        // On success the waiting dialog shown above is not dismissed here; the base class's
        // payment callbacks or its result query close it.
        Net.post(this, PayInput.Input.buildInput(mOrderId, mOrder.needPayAmount, 0.0), new Net.SuccessListener<PayInput>() {
            @Override
            public void onResponse(PayInput response) {
                // The server's order id replaces the one from the intent, so any later pay attempt
                // uses it.
                mOrderId = response.order_id;
                startPay(response.order_id, response.pay_record_id, response.pay_data);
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
    protected void onPaid() {
        // PaySuccessActivity posts PaySuccessEvent, closing the request screens.
        startActivity(PaySuccessActivity.createIntent(this, mDoctorName, mSpaceId));
        // The cashier closes, so going back from the success screen does not return to an order
        // that is already paid.
        finish();
    }
}
