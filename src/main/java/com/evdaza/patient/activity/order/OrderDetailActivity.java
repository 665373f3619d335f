/*
 * Shows one order, fetched by the id passed in the launching intent, and offers the actions the
 * server enables for it. initData fetches the detail and dealResponse rebuilds the status text,
 * info view, price rows, footer text rows and button visibility from it. Cancel and
 * confirm-complete post their request and refetch on success; contract looks up a chat team and
 * opens it. Payment runs in steps: initPay gets pay data and starts the inherited WeChat payment,
 * then onPaySuccess or onResume schedules mPayHandler, which calls queryPayResult until the server
 * reports a result or three pending replies arrive. The pay flags, retry count and pay record id
 * are shared by these callbacks.
 */
package com.evdaza.patient.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.activity.payment.PaymentActivity;
import com.baidu.homework.common.net.Net;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.evdaza.im.activity.TeamMessageActivity;
import com.evdaza.patient.R;
import com.evdaza.patient.activity.CustomServiceActivity;
import com.evdaza.patient.bean.CancelOrderInput;
import com.evdaza.patient.bean.ConfirmCompleteOrderInput;
import com.evdaza.patient.bean.GetTeamIdInput;
import com.evdaza.patient.bean.OrderDetailInput;
import com.evdaza.patient.bean.PayInput;
import com.evdaza.patient.bean.QueryPayResultInput;
import com.evdaza.patient.view.order.OrderDetailInfoView;
import com.evdaza.patient.view.order.OrderDetailPriceView;

public class OrderDetailActivity extends PaymentActivity implements View.OnClickListener{
    private DialogUtil mDialogUtil = new DialogUtil();

    private TextView mDetailOrderStatusTv;
    private OrderDetailInfoView mInfoView;
    private LinearLayout mBottomContainerLl;
    private LinearLayout mPriceLl;
    private LinearLayout mBtnLl;
    private TextView mActOrderComplaintTv;
    private TextView mActOrderCancelTv;
    private TextView mActOrderContractTv;
    TextView mPayAppointTv;
    TextView mPayTailTv;
    TextView mPayAllTv;
    private TextView mComplete;
    TextView mOfflinePayTv;
    /**
     * Null until the first detail response arrives; every click branch except complaint reads it,
     * so those buttons rely on the detail having loaded.
     */
    private OrderDetailInput mOrderDetailInput;

    /**
     * Set by onPayCancel; while true, onResume does not start polling. initPay clears it at the
     * start of each payment.
     */
    private boolean mCancel;
    /**
     * True from a successful pay request until polling is scheduled, by onPaySuccess or onResume,
     * whichever runs first.
     */
    private boolean mStartPay;
    /**
     * Pay record id from the pay response, sent with the order id when querying the result.
     */
    private String mPayRecord;
    /**
     * Number of pending replies received for the current payment; read by queryPayResult.
     */
    private int mCount;
    /**
     * Starts as the intent extra, and is replaced by the order_id from a pay response.
     */
    private String mOrderId;

    public static Intent createIntent(Context context, String orderId){
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRefreshLayout.setEnablePureScrollMode(true);
        setTitleText("订单详情");
        mOrderId = getIntent().getStringExtra("orderId");
        initView();
        mDialogUtil.showWaitingDialog(this);
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_order_detail;
    }

    public void initView(){
        mDetailOrderStatusTv = (TextView) findViewById(R.id.act_order_detail_order_status_tv);
        mInfoView = (OrderDetailInfoView) findViewById(R.id.act_order_info_view);
        mBottomContainerLl = (LinearLayout) findViewById(R.id.act_order_detail_Ll);
        mPriceLl = (LinearLayout) findViewById(R.id.act_order_detail_price_ll);
        mBtnLl = (LinearLayout) findViewById(R.id.btn_ll);
        mActOrderComplaintTv = (TextView) findViewById(R.id.act_order_complaint_tv);
        mActOrderComplaintTv.setOnClickListener(this);
        mActOrderCancelTv = (TextView) findViewById(R.id.cancel_tv);
        mActOrderCancelTv.setOnClickListener(this);
        mActOrderContractTv = (TextView) findViewById(R.id.contract_tv);
        mActOrderContractTv.setOnClickListener(this);
        mPayAppointTv = (TextView) findViewById(R.id.pay_appoint_tv);
        mPayAppointTv.setOnClickListener(this);
        mPayTailTv = (TextView) findViewById(R.id.pay_tail_tv);
        mPayTailTv.setOnClickListener(this);
        mPayAllTv = (TextView) findViewById(R.id.pay_all_tv);
        mPayAllTv.setOnClickListener(this);
        mComplete = (TextView) findViewById(R.id.complete_tv);
        mComplete.setOnClickListener(this);
        mOfflinePayTv = (TextView) findViewById(R.id.pay_tv);
        mOfflinePayTv.setOnClickListener(this);
    }

    private void initData(){
        mDialogUtil.showWaitingDialog(this);
        // On success the response is stored before dealResponse runs, so click handlers always see
        // the data the screen was built from.
        Net.post(this, OrderDetailInput.Input.buildInput(mOrderId), new Net.SuccessListener<OrderDetailInput>() {
            @Override
            public void onResponse(OrderDetailInput response) {
                mOrderDetailInput = response;
                mDialogUtil.dismissWaitingDialog();
                mInfoView.setVisibility(View.VISIBLE);
                mBtnLl.setVisibility(View.VISIBLE);
                dealResponse(response);
            }
        }, new Net.ErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                mDialogUtil.dismissWaitingDialog();
                DialogUtil.showToast(error.getErrorInfo());
            }
        });
    }

    private void dealResponse(OrderDetailInput response){
        mDetailOrderStatusTv.setText(response.order.status);
        mInfoView.setData(response);
        // Both containers are cleared before rebuilding, so a refetch after cancel, complete or
        // payment replaces the rows instead of appending to them.
        mPriceLl.removeAllViews();
        for (int i = 0; i < response.amountInfo.size(); i++) {
            OrderDetailInput.AmountInfo amountInfo = response.amountInfo.get(i);
            OrderDetailPriceView view = new OrderDetailPriceView(this);
            view.setData(amountInfo);
            mPriceLl.addView(view);
        }
        mBottomContainerLl.removeAllViews();
        for (int i = 0; i < response.bottomInfo.size(); i++) {
            OrderDetailInput.BottomItem bottomItem = response.bottomInfo.get(i);
            TextView mBottom = new TextView(this);
            mBottom.setTextColor(getResources().getColor(R.color.color_8a8a8a));
            mBottom.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            // Each footer row shows the title and content separated by two spaces, in 13sp grey
            // text.
            mBottom.setText(bottomItem.title + "  " + bottomItem.content);
            mBottomContainerLl.addView(mBottom);
        }
        // Complaint is shown only when its flag is exactly 1, while the other buttons are hidden
        // only when their flag is 0; a flag of 2 would therefore show cancel but hide complaint.
        mActOrderComplaintTv.setVisibility(response.order.isShowComplaint == 1 ? View.VISIBLE : View.GONE);
        mActOrderCancelTv.setVisibility(response.order.isCanCancel == 0 ? View.GONE : View.VISIBLE);
        mPayAppointTv.setVisibility(response.order.isShowPayAppoint == 0? View.GONE : View.VISIBLE);
        mPayTailTv.setVisibility(response.order.isShowPayTail == 0? View.GONE : View.VISIBLE);
        mPayAllTv.setVisibility(response.order.isShowPayFull == 0? View.GONE : View.VISIBLE);
        mComplete.setVisibility(response.order.isShowComplete == 0? View.GONE : View.VISIBLE);
        // The offline pay button needs both conditions: the order can be paid (1) and is not
        // multi-stage (0).
        mOfflinePayTv.setVisibility(response.order.isCanPayment == 1 && response.order.isMultiStage == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by comparing the clicked view with each bound field. The contract button is
        // not toggled by dealResponse, so its visibility comes from the layout.
        if (v.equals(mActOrderComplaintTv)){
            startActivity(CustomServiceActivity.createIntent(this));
        } else if(v.equals(mActOrderCancelTv)){
            cancelProposal();
        } else if (v.equals(mActOrderContractTv)){
            getTid();
        } else if (v.equals(mPayTailTv)){
            // Tail, full and offline payment all charge needPayAmount; only the appointment button
            // charges appointAmount.
            initPay(mOrderDetailInput.order.needPayAmount);
        } else if (v.equals(mPayAppointTv)){
            initPay(mOrderDetailInput.order.appointAmount);
        } else if (v.equals(mPayAllTv)){
            initPay(mOrderDetailInput.order.needPayAmount);
        } else if (v.equals(mComplete)){
            confirmComplete();
        } else if (v.equals(mOfflinePayTv)){
            initPay(mOrderDetailInput.order.needPayAmount);
        }
    }

    private void confirmComplete(){
        mDialogUtil.showWaitingDialog(this);
        // On success the detail is fetched again so status and buttons reflect the completed
        // order.
        Net.post(this, ConfirmCompleteOrderInput.Input.buildInput(mOrderDetailInput.order.orderId), new Net.SuccessListener<ConfirmCompleteOrderInput>() {
            @Override
            public void onResponse(ConfirmCompleteOrderInput response) {
                mDialogUtil.dismissWaitingDialog();
                initData();
            }
        }, new Net.ErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                mDialogUtil.dismissWaitingDialog();
                DialogUtil.showToast(error.getErrorInfo());
            }
        });

    }

    /**
     * The waiting dialog opened here stays up after a successful request; it closes in the payment
     * cancel or error callbacks, or when queryPayResult ends. The fixed 0.0 is passed as the third
     * input value.
     */
    private void initPay(String amount){
        mDialogUtil.showWaitingDialog(this);
        Net.post(this, PayInput.Input.buildInput(mOrderId, amount, 0.0), new Net.SuccessListener<PayInput>() {
            @Override
            public void onResponse(PayInput response) {
                // Reset all polling state before handing off to WeChat, so each new payment gets a
                // fresh retry count and cancel flag.
                mOrderId = response.order_id;
                mPayRecord = response.pay_record_id;
                mStartPay = true;
                mCount = 0;
                mCancel = false;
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
        // Clearing mStartPay first means only one of this callback and onResume schedules polling
        // for a payment; this path waits 1000 ms before the first query.
        if (mStartPay) {
            mStartPay = false;
            mPayHandler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    @Override
    protected void onPayCancel() {
        mCancel = true;
        mDialogUtil.dismissWaitingDialog();
    }

    @Override
    protected void onPayError(int code, String msg) {
        mDialogUtil.dismissWaitingDialog();
        DialogUtil.showToast(msg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On return from the payment app, polling starts at once unless the payment was cancelled.
        // mStartPay is cleared once polling is scheduled, here or on the payment app's success, and
        // mCancel is reset when a payment starts, so each payment is polled once.
        if (mStartPay && !mCancel){
            mStartPay = false;
            mPayHandler.sendEmptyMessageDelayed(0, 0);
        }
    }

    /**
     * Every message triggers one result query whatever its what value; delays come from
     * sendEmptyMessageDelayed. The no-argument Handler binds to the looper of the thread that
     * creates the activity.
     */
    Handler mPayHandler = new Handler(new Handler.Callback(){
        @Override
        public boolean handleMessage(Message msg) {
            queryPayResult();
            return true;
        }
    });

    private void queryPayResult(){
        mDialogUtil.showWaitingDialog(this);
        Net.post(this, QueryPayResultInput.Input.buildInput(mOrderId, mPayRecord), new Net.SuccessListener<QueryPayResultInput>() {
            @Override
            public void onResponse(QueryPayResultInput response) {
                // Result 2 means still pending: retry every 1000 ms. mCount is reset when a
                // payment starts, so each payment gets three pending replies polled before giving
                // up (counts 1 and 2 retry, 3 stops).
                if (response.result == 2){
                    mCount++;
                    if (mCount > 2){
                        DialogUtil.showToast(OrderDetailActivity.this, "未查询到支付结果");
                        mDialogUtil.dismissWaitingDialog();
                    }else {
                        mPayHandler.sendEmptyMessageDelayed(0, 1000);
                    }
                }else if (response.result == 3){
                    // Result 3 closes the dialog and refetches the detail so the new paid state is
                    // shown.
                    mDialogUtil.dismissWaitingDialog();
                    DialogUtil.showToast("支付成功");
                    initData();
                }else if (response.result == 4){
                    mDialogUtil.dismissWaitingDialog();
                    DialogUtil.showToast("支付失败");
                }
            }
        }, new Net.ErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                // A network error shows a generic failure toast followed by the error's own text.
                mDialogUtil.dismissWaitingDialog();
                DialogUtil.showToast("支付失败");
                DialogUtil.showToast(error.getErrorInfo());
            }
        });
    }

    private void cancelProposal(){
        mDialogUtil.showWaitingDialog(this);
        // Sends the order id and its source type; success refetches the detail so the screen shows
        // the cancelled state.
        Net.post(this, CancelOrderInput.Input.buildInput(mOrderDetailInput.order.orderId, mOrderDetailInput.order.sourceType), new Net.SuccessListener<CancelOrderInput>() {
            @Override
            public void onResponse(CancelOrderInput response) {
                mDialogUtil.dismissWaitingDialog();
                initData();
            }
        }, new Net.ErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                mDialogUtil.dismissWaitingDialog();
                DialogUtil.showToast(error.getErrorInfo());
            }
        });
    }

    private void getTid(){
        mDialogUtil.showWaitingDialog(this);
        // Resolves the chat team for this order's user and provider, then opens that team's
        // message screen with the returned id.
        Net.post(this, GetTeamIdInput.Input.buildInput(mOrderDetailInput.order.userId, mOrderDetailInput.order.providerId), new Net.SuccessListener<GetTeamIdInput>() {
            @Override
            public void onResponse(GetTeamIdInput response) {
                mDialogUtil.dismissWaitingDialog();
                TeamMessageActivity.start(OrderDetailActivity.this, response.team_id);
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
