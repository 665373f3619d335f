/*
 * Loads one proposal by id, fills its text fields, adds one card per item, and shows or hides four
 * action buttons from the server's flags and order id. Each button opens another screen with the
 * proposal id, the space id or one of the amounts. A logged-in user whose profile is incomplete is
 * sent away before any view is bound. mProposal is set only by dealResponse, so the pay and order
 * click branches depend on the load having succeeded.
 */
package com.evdaza.patient.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.activity.base.BaseTitleActivity;
import com.baidu.homework.common.net.Net;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.evdaza.patient.R;
import com.evdaza.patient.activity.order.OrderDetailActivity;
import com.evdaza.patient.bean.ProposalDetailInput;
import com.evdaza.patient.utils.LoginUtils;
import com.evdaza.patient.view.ProposalDetailCardView;

/**
 * A doctor's treatment proposal: appeal, diagnosis, one card per item and the amounts. The server
 * flags offer the offline diagnosis, the deposit or full payment, and the order once it exists.
 */
public class ProposalDetailActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * Source type of a proposal on the confirm-order screen (the only one not named in the code).
     */
    private static final String SOURCE_TYPE = "proposal";

    /**
     * This id defaults to 0 when the extra is missing, and it is used both for the load and for
     * every action screen.
     */
    private int mProposalId;
    private int mSpaceId;
    private DialogUtil mDialogUtil = new DialogUtil();
    /**
     * Stays null until dealResponse runs, and the two pay branches and the order branch of onClick
     * read it.
     */
    private ProposalDetailInput.Proposal mProposal;
    private TextView mPatientNameTv;
    private TextView mAppealTv;
    private TextView mDiagnoseTv;
    private LinearLayout mItemLl;
    private TextView mGuaranteeTv;
    private TextView mCouponTv;
    private TextView mDiagnoseBtn;
    private TextView mPayAppointBtn;
    private TextView mPayFullBtn;
    private TextView mOrderBtn;

    public static Intent createIntent(Context context, int proposalId, int spaceId) {
        Intent intent = new Intent(context, ProposalDetailActivity.class);
        intent.putExtra("proposalId", proposalId);
        intent.putExtra("spaceId", spaceId);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_proposal_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mProposalId = getIntent().getIntExtra("proposalId", 0);
        mSpaceId = getIntent().getIntExtra("spaceId", 0);
        // An incomplete profile is completed first; that screen comes back here (PROPOSAL_DETAIL).
        if (LoginUtils.getInstance().isLogin() && LoginUtils.getInstance().needComplete()) {
            startActivity(CompleteInfoActivity.createProposalIntent(this, mSpaceId, mProposalId, CompleteInfoActivity.PROPOSAL_DETAIL));
            finish();
            // Returning here skips initView and initData, so nothing is loaded or bound for a user
            // who must complete the profile first.
            return;
        }
        mRefreshLayout.setEnablePureScrollMode(true);
        setTitleText("方案详情");
        initView();
        initData();
    }

    public void initView() {
        mPatientNameTv = findViewById(R.id.proposal_patient_name_tv);
        mAppealTv = findViewById(R.id.proposal_appeal_tv);
        mDiagnoseTv = findViewById(R.id.proposal_diagnose_tv);
        mItemLl = findViewById(R.id.proposal_item_ll);
        mGuaranteeTv = findViewById(R.id.proposal_guarantee_tv);
        mCouponTv = findViewById(R.id.proposal_coupon_tv);
        mDiagnoseBtn = findViewById(R.id.proposal_diagnose_btn);
        mDiagnoseBtn.setOnClickListener(this);
        mPayAppointBtn = findViewById(R.id.proposal_pay_appoint_btn);
        mPayAppointBtn.setOnClickListener(this);
        mPayFullBtn = findViewById(R.id.proposal_pay_full_btn);
        mPayFullBtn.setOnClickListener(this);
        mOrderBtn = findViewById(R.id.proposal_order_btn);
        mOrderBtn.setOnClickListener(this);
    }

    private void initData() {
        mDialogUtil.showWaitingDialog(this);
        Net.post(this, ProposalDetailInput.Input.buildInput(mProposalId), new Net.SuccessListener<ProposalDetailInput>() {
            @Override
            public void onResponse(ProposalDetailInput response) {
                mDialogUtil.dismissWaitingDialog();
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

    private void dealResponse(ProposalDetailInput response) {
        mProposal = response.proposal;
        // Each label is built by string concatenation, so a null field shows as the text null
        // after the label.
        mPatientNameTv.setText("患者: " + mProposal.patient_name);
        mAppealTv.setText("变美诉求: " + mProposal.appeal_desc);
        mDiagnoseTv.setText("诊断: " + mProposal.diagnose_summary);
        // The item cards are cleared first, so a repeated load does not duplicate them.
        mItemLl.removeAllViews();
        for (ProposalDetailInput.ProjectItem item : response.itemList) {
            ProposalDetailCardView view = new ProposalDetailCardView(this);
            view.setData(item);
            mItemLl.addView(view);
        }
        mGuaranteeTv.setText("面诊保证金: ¥" + mProposal.amount_guarantee);
        mCouponTv.setText("优惠: ¥" + mProposal.amount_coupon);
        // Each flag must equal exactly 1 to show its button; 0, or any other value such as 2,
        // hides it.
        mDiagnoseBtn.setVisibility(mProposal.has_diagnose == 1 ? View.VISIBLE : View.GONE);
        mPayAppointBtn.setText("支付定金 ¥" + mProposal.amount_appoint);
        // The deposit button gets its amount text even when it is hidden, so showing it needs only
        // the flag.
        mPayAppointBtn.setVisibility(mProposal.has_multi == 1 ? View.VISIBLE : View.GONE);
        mPayFullBtn.setText("支付全款 ¥" + mProposal.amount_full);
        mPayFullBtn.setVisibility(mProposal.has_full == 1 ? View.VISIBLE : View.GONE);
        // An order button appears only when an order id exists; when oid is null or empty the
        // button is gone.
        mOrderBtn.setVisibility(TextUtils.isEmpty(mProposal.oid) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v.equals(mDiagnoseBtn)) {
            startActivity(AppointOfflineDiagnoseActivity.createIntent(this, mSpaceId, mProposalId));
        } else if (v.equals(mPayAppointBtn)) {
            // The deposit and full-payment branches differ only in the amount and the last flag:
            // false here, true for the full amount.
            startActivity(ConfirmOrderActivity.createIntent(this, mProposal.amount_appoint, mProposalId, SOURCE_TYPE, false));
        } else if (v.equals(mPayFullBtn)) {
            startActivity(ConfirmOrderActivity.createIntent(this, mProposal.amount_full, mProposalId, SOURCE_TYPE, true));
        } else if (v.equals(mOrderBtn)) {
            // This branch can only be reached through the visible order button, so oid is
            // non-empty here.
            startActivity(OrderDetailActivity.createIntent(this, mProposal.oid));
        }
    }
}
