/*
 * Lets a patient book an offline consultation for a proposal in a doctor's space. In onCreate, a
 * user whose profile needs completing is sent to CompleteInfoActivity with the same ids, and this
 * screen is finished. The screen then loads the doctor detail to show its diagnose_price. The
 * submit button posts the booking and on success passes the stored price and the returned
 * diagnose_id to ConfirmOrderActivity before closing.
 */
package com.evdaza.patient.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.activity.base.BaseTitleActivity;
import com.baidu.homework.common.net.Net;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.evdaza.patient.R;
import com.evdaza.patient.bean.AppointOfflineDiagnoseInput;
import com.evdaza.patient.bean.GetDoctorDetailInput;
import com.evdaza.patient.utils.LoginUtils;

public class AppointOfflineDiagnoseActivity extends BaseTitleActivity implements View.OnClickListener {
    private TextView mActCustomSubmitTv;

    /**
     * onCreate reads both ids with a default of 0 when a caller leaves one out.
     */
    public static Intent createIntent(Context context, int spaceId, int proposalId) {
        Intent intent = new Intent(context, AppointOfflineDiagnoseActivity.class);
        intent.putExtra("spaceId", spaceId);
        intent.putExtra("proposalId", proposalId);
        return intent;
    }

    private DialogUtil mDialogUtil = new DialogUtil();
    private int mSpaceId;
    private int mProposalId;
    private TextView mPriceTv;
    /**
     * Price string from the detail reply, shown as it is and later passed to the order screen; it
     * stays null until getPrice succeeds.
     */
    private String mAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSpaceId = getIntent().getIntExtra("spaceId", 0);
        mProposalId = getIntent().getIntExtra("proposalId", 0);
        // An incomplete profile is forwarded to CompleteInfoActivity with both ids and the MEET
        // kind, and this screen is finished.
        if (LoginUtils.getInstance().needComplete()) {
            startActivity(CompleteInfoActivity.createProposalIntent(this, mSpaceId,mProposalId, CompleteInfoActivity.MEET));
            finish();
        }
        setTitleText("线下面诊");
        setLeftButtonVisible(true);
        mRefreshLayout.setEnablePureScrollMode(true);

        initView();
        getPrice();
    }

    private void initView() {
        mPriceTv =findViewById(R.id.price_tv);
        mActCustomSubmitTv = findViewById(R.id.act_custom_submit_tv);
        mActCustomSubmitTv.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_custom_submit_tv:
                 submit();
                break;
        }
    }

    /**
     * Requests the doctor detail for mSpaceId only to read basic.diagnose_price; on failure the
     * price view keeps its layout text and a toast shows the error.
     */
    private void getPrice() {
        mDialogUtil.showWaitingDialog(this);
        Net.post(this, GetDoctorDetailInput.Input.buildInput(mSpaceId), new Net.SuccessListener<GetDoctorDetailInput>() {
            @Override
            public void onResponse(GetDoctorDetailInput response) {
                mDialogUtil.dismissWaitingDialog();
                mAmount=response.basic.diagnose_price;
                mPriceTv.setText(response.basic.diagnose_price);
            }
        }, new Net.ErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                mDialogUtil.dismissWaitingDialog();
                DialogUtil.showToast(error.getErrorInfo());
            }
        });
    }

    private void submit() {
        mDialogUtil.showWaitingDialog(this);
        // The third argument is sent as 0. The reply's diagnose_id goes to ConfirmOrderActivity
        // together with mAmount, the type "diagnose" and a true flag, and this screen then
        // finishes.
        Net.post(this,AppointOfflineDiagnoseInput.Input.buildInput(mSpaceId,mProposalId,0), new Net.SuccessListener<AppointOfflineDiagnoseInput>() {
            @Override
            public void onResponse(AppointOfflineDiagnoseInput response) {
                mDialogUtil.dismissWaitingDialog();
                startActivity(ConfirmOrderActivity.createIntent(AppointOfflineDiagnoseActivity.this,mAmount,response.diagnose_id,"diagnose",true));
                finish();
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
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_appoint_offline_diagnose;
    }
}
