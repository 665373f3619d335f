/*
 * Shows the order summary for one source and turns it into an order. onCreate reads the intent
 * extras and sends an incomplete profile elsewhere. Otherwise initView wires the views and
 * initData fetches the order info into mInfo. dealResponse fills the views and the ware rows, and
 * showAmount recomputes mPayAmount whenever the ware count or the fund box changes. submit checks
 * name and mobile, posts the order with mPayAmount and the chosen fund, then either hands the pay
 * data to the polling parent or goes straight to onPaid. mInfo stays null until the first
 * response, and both showAmount and submit do nothing before then.
 */
package com.evdaza.patient.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.common.net.Net;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.evdaza.patient.R;
import com.evdaza.patient.activity.order.OrderDetailActivity;
import com.evdaza.patient.bean.ConfirmOrderInfoInput;
import com.evdaza.patient.bean.ConfirmOrderPayInput;
import com.evdaza.patient.event.PaySuccessEvent;
import com.evdaza.patient.utils.LoginUtils;
import com.evdaza.patient.view.ConfirmOrderItemSubView;

import org.greenrobot.eventbus.EventBus;

import java.text.DecimalFormat;

/**
 * Confirms an order for a source (a diagnosis, a proposal, a ware): patient, schedule, wares and
 * price, with optional fund deduction. Submitting creates the order; if the server says it needs
 * paying, it is paid through WeChat and the result is polled.
 */
public class ConfirmOrderActivity extends PayPollingActivity implements View.OnClickListener {

    /**
     * Two decimal places with at least one integer digit: 12.5 formats as "12.50" and 0.3 as
     * "0.30". Used for ware totals and fund amounts; the server's price strings are shown as sent.
     */
    private DecimalFormat mDecimalFormat = new DecimalFormat("#0.00");

    private RecyclingImageView mDoctorIv;
    private TextView mDoctorNameTv;
    private TextView mHospitalTv;
    private EditText mNameEt;
    private EditText mMobileEt;
    private LinearLayout mScheduleLl;
    private TextView mScheduleTv;
    private LinearLayout mWareLl;
    private TextView mTotalTv;
    private TextView mAppointTv;
    private CheckBox mFundCb;
    private TextView mFundTipTv;
    private TextView mAmountTv;

    /**
     * Amount passed by the caller, absent when the four-argument createIntent was used. It is
     * shown before the info loads and is used as the pay amount when the server's amount string is
     * empty.
     */
    private String mAmount;
    private int mSourceId;
    private String mSourceType;
    /**
     * True for paying the whole price, false for a deposit. It picks which price fields and which
     * fund pool apply, and it is sent to the server as 1 or 0.
     */
    private boolean mIsFull;
    /**
     * Order info from the server, null until initData succeeds; showAmount, usableFund and submit
     * all read it.
     */
    private ConfirmOrderInfoInput mInfo;
    /**
     * Ware count from the stepper, which starts at 1; other sources send 0.
     */
    private int mNumber = 1;
    /**
     * The amount last shown by showAmount, which submit sends as the pay amount.
     */
    private String mPayAmount;
    /**
     * Set from the create-order response, so onPaid can open that order whether it was paid
     * directly or after polling.
     */
    private String mOrderId;

    /**
     * Same as the four-argument variant, plus an amount to show until the server's prices arrive.
     */
    public static Intent createIntent(Context context, String amount, int sourceId, String sourceType, boolean isFull) {
        Intent intent = createIntent(context, sourceId, sourceType, isFull);
        intent.putExtra("amount", amount);
        return intent;
    }

    public static Intent createIntent(Context context, int sourceId, String sourceType, boolean isFull) {
        Intent intent = new Intent(context, ConfirmOrderActivity.class);
        intent.putExtra("sourceId", sourceId);
        intent.putExtra("sourceType", sourceType);
        intent.putExtra("isFull", isFull);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAmount = getIntent().getStringExtra("amount");
        mSourceId = getIntent().getIntExtra("sourceId", 0);
        mSourceType = getIntent().getStringExtra("sourceType");
        mIsFull = getIntent().getBooleanExtra("isFull", false);
        // An incomplete profile is completed first; that screen comes back here (ORDER_DETAIL).
        if (LoginUtils.getInstance().needComplete()) {
            startActivity(CompleteInfoActivity.createOrderIntent(this, mSourceId, mSourceType, mIsFull, CompleteInfoActivity.ORDER_DETAIL));
            // The early return skips initView and initData, so no view field is set on this
            // finishing instance.
            finish();
            return;
        }
        // The inherited refresh layout only bounces here; there is nothing to pull-refresh or load
        // more.
        mRefreshLayout.setEnablePureScrollMode(true);
        setTitleText("确认订单");
        initView();
        initData();
    }

    public void initView() {
        mDoctorIv = findViewById(R.id.confirm_order_doctor_iv);
        mDoctorNameTv = findViewById(R.id.confirm_order_doctor_name_tv);
        mHospitalTv = findViewById(R.id.confirm_order_hospital_tv);
        mNameEt = findViewById(R.id.confirm_order_name_et);
        mMobileEt = findViewById(R.id.confirm_order_mobile_et);
        mScheduleLl = findViewById(R.id.confirm_order_schedule_ll);
        mScheduleTv = findViewById(R.id.confirm_order_schedule_tv);
        mWareLl = findViewById(R.id.confirm_order_ware_ll);
        mTotalTv = findViewById(R.id.confirm_order_total_tv);
        mAppointTv = findViewById(R.id.confirm_order_appoint_tv);
        mFundCb = findViewById(R.id.confirm_order_fund_cb);
        // Toggling the box only changes the shown text; the deduction itself is computed again in
        // submit.
        mFundCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showAmount();
            }
        });
        mFundTipTv = findViewById(R.id.confirm_order_fund_tip_tv);
        mAmountTv = findViewById(R.id.confirm_order_amount_tv);
        findViewById(R.id.confirm_order_submit_tv).setOnClickListener(this);
        // Shows the caller's amount until showAmount replaces it once the info has loaded.
        if (!TextUtils.isEmpty(mAmount)) {
            mAmountTv.setText("合计: ¥" + mAmount);
        }
    }

    private void initData() {
        // A single request with no retry. On failure only a toast is shown and mInfo stays null,
        // so the submit button does nothing.
        mDialogUtil.showWaitingDialog(this);
        Net.post(this, ConfirmOrderInfoInput.Input.buildInput(mSourceId, mSourceType), new Net.SuccessListener<ConfirmOrderInfoInput>() {
            @Override
            public void onResponse(ConfirmOrderInfoInput response) {
                mDialogUtil.dismissWaitingDialog();
                mInfo = response;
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

    private void dealResponse(ConfirmOrderInfoInput response) {
        // The default icon serves as both the placeholder and the error image.
        mDoctorIv.bind(response.space_info.head_image, R.mipmap.icon_order_default, R.mipmap.icon_order_default);
        // The title is appended after two spaces only when it is present, giving "name  title";
        // otherwise only the name is shown.
        mDoctorNameTv.setText(TextUtils.isEmpty(response.space_info.title) ? response.space_info.name
                : response.space_info.name + "  " + response.space_info.title);
        mHospitalTv.setText(response.space_info.institution_name);
        mNameEt.setText(response.user_info.name);
        mMobileEt.setText(response.user_info.mobile);
        // The block is hidden only when both the unit name and the time are empty. Otherwise all
        // three lines are shown, even if one of them is blank.
        if (TextUtils.isEmpty(response.schedule.work_unit_name) && TextUtils.isEmpty(response.schedule.time)) {
            mScheduleLl.setVisibility(View.GONE);
        } else {
            mScheduleLl.setVisibility(View.VISIBLE);
            mScheduleTv.setText(response.schedule.work_unit_name + "\n" + response.schedule.address + "\n" + response.schedule.time);
        }
        // Rows are rebuilt from scratch, so a repeated response does not duplicate them. Every
        // row's count change writes the shared mNumber and refreshes the total, but showAmount
        // prices only the first ware.
        mWareLl.removeAllViews();
        for (ConfirmOrderInfoInput.Ware ware : response.wares) {
            ConfirmOrderItemSubView view = new ConfirmOrderItemSubView(this);
            view.setData(ware, mSourceType);
            view.setOnCountChangeListener(new ConfirmOrderItemSubView.OnCountChangeListener() {
                @Override
                public void onCountChange(int count) {
                    mNumber = count;
                    showAmount();
                }
            });
            mWareLl.addView(view);
        }
        ConfirmOrderInfoInput.Price price = response.price_info;
        mTotalTv.setText("订单总额: ¥" + price.amount_total);
        // A deposit payment shows what is paid now and what is left for later.
        if (mIsFull) {
            mAppointTv.setVisibility(View.GONE);
        } else {
            mAppointTv.setVisibility(View.VISIBLE);
            mAppointTv.setText("定金: ¥" + price.amount_appoint + "    尾款: ¥" + price.amount_tail);
        }
        // disabled_fund: 是否可用基金 0否 1是
        if (price.disabled_fund == 1 && usableFund() > 0) {
            mFundCb.setVisibility(View.VISIBLE);
            mFundCb.setText("基金抵扣 ¥" + mDecimalFormat.format(usableFund()));
        } else {
            mFundCb.setVisibility(View.GONE);
            mFundCb.setChecked(false);
        }
        mFundTipTv.setText(price.disabled_text);
        // The tip line takes no space when the server sends no text.
        mFundTipTv.setVisibility(TextUtils.isEmpty(price.disabled_text) ? View.GONE : View.VISIBLE);
        showAmount();
    }

    private boolean isWare() {
        return "ware".equals(mSourceType);
    }

    /**
     * Full payments draw on amount_usable_fund and deposits on appoint_usable_fund. Callers must
     * only reach this once mInfo is set.
     */
    private double usableFund() {
        return mIsFull ? mInfo.price_info.amount_usable_fund : mInfo.price_info.appoint_usable_fund;
    }

    /**
     * The amount paid now: a ware's price times the count, else the full or the deposit amount;
     * the caller's amount stands in when the server sends none.
     */
    private void showAmount() {
        if (mInfo == null) {
            return;
        }
        String amount;
        // For a ware priced 39.9 with a count of 3, the product is 119.69999…, which formats as
        // "119.70".
        if (isWare() && mInfo.wares.size() > 0) {
            amount = mDecimalFormat.format(mInfo.wares.get(0).price * mNumber);
        } else {
            amount = mIsFull ? mInfo.price_info.amount_total : mInfo.price_info.amount_appoint;
        }
        // An empty server amount falls back to the caller's amount from the intent.
        mPayAmount = TextUtils.isEmpty(amount) ? mAmount : amount;
        String text = "合计: ¥" + mPayAmount;
        // The deduction is appended as a separate figure and mPayAmount is not reduced, for
        // example "合计: ¥100.00    基金抵扣: -¥20.00".
        if (mFundCb.isChecked()) {
            text += "    基金抵扣: -¥" + mDecimalFormat.format(usableFund());
        }
        mAmountTv.setText(text);
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored until the order info has loaded.
        if (v.getId() == R.id.confirm_order_submit_tv && mInfo != null) {
            submit();
        }
    }

    private void submit() {
        String name = mNameEt.getText().toString().trim();
        String mobile = mMobileEt.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            DialogUtil.showToast(this, "请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(mobile)) {
            DialogUtil.showToast(this, "请输入手机号");
            return;
        }
        // Zero unless the box is checked; since dealResponse unchecks the box whenever it hides
        // it, a hidden box always gives zero here.
        double fund = mFundCb.isChecked() ? usableFund() : 0.0;
        mDialogUtil.showWaitingDialog(this);
        // The fund goes into one of two slots by payment mode: a full payment sends it first and
        // 0.0 second, and a deposit does the reverse. The count is sent only for wares and is 0
        // otherwise, and the last amount argument is always 0.0.
        Net.post(this, ConfirmOrderPayInput.Input.buildInput(mSourceId, mSourceType, mPayAmount, name, mobile,
                mIsFull ? 1 : 0, isWare() ? mNumber : 0, mIsFull ? fund : 0.0, mIsFull ? 0.0 : fund, 0.0),
                new Net.SuccessListener<ConfirmOrderPayInput>() {
                    @Override
                    public void onResponse(ConfirmOrderPayInput response) {
                        // Stored before branching, so onPaid knows the order whether it is reached
                        // here or after polling.
                        mOrderId = response.order_id;
                        // The server decides whether anything is left to pay (funds may cover it).
                        if (response.is_need_pay == 1) {
                            // The waiting dialog is not dismissed on this branch; the parent's
                            // payment flow takes over from here.
                            startPay(response.order_id, response.pay_record_id, response.pay_data);
                        } else {
                            mDialogUtil.dismissWaitingDialog();
                            onPaid();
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

    @Override
    protected void onPaid() {
        // Announces the payment to any EventBus subscribers first, then opens the order detail and
        // closes this screen so that back leads past it.
        EventBus.getDefault().post(new PaySuccessEvent());
        startActivity(OrderDetailActivity.createIntent(this, mOrderId));
        finish();
    }
}
