/*
 * Lets the user enter a new mobile number, ask for an SMS code for it, and then post the number
 * and code to the server. The send-code view and the submit view share one click handler, and that
 * handler checks the number before anything else. The code sender is created in initView and
 * cancelled in onDestroy, so initView must run before either a click or destroy can use it. On
 * success the screen closes. On failure it stays open and shows the server's message.
 */
package com.evdaza.patient.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.homework.activity.base.BaseTitleActivity;
import com.baidu.homework.common.net.Net;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.evdaza.patient.R;
import com.evdaza.patient.bean.ModifyMobileInput;

/**
 * Changes the bound mobile with an SMS code sent to the new number; the profile screen reloads the
 * user when it resumes.
 */
public class ModifyMobileActivity extends BaseTitleActivity implements View.OnClickListener {

    private EditText mMobileEt;
    private EditText mCodeEt;
    private SmsCodeSender mCodeSender;
    private DialogUtil mDialogUtil = new DialogUtil();

    public static Intent createIntent(Context context) {
        return new Intent(context, ModifyMobileActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_mobile;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("修改手机号");
        mRefreshLayout.setEnablePureScrollMode(true);
        initView();
    }

    public void initView() {
        mMobileEt = findViewById(R.id.modify_mobile_mobile_et);
        mCodeEt = findViewById(R.id.modify_mobile_code_et);
        TextView sendCodeTv = findViewById(R.id.modify_mobile_send_code_tv);
        sendCodeTv.setOnClickListener(this);
        // The sender gets this screen and the send-code view it drives; onDestroy later calls
        // cancel on this same instance, so it must exist before the screen can be destroyed.
        mCodeSender = new SmsCodeSender(this, sendCodeTv);
        findViewById(R.id.modify_mobile_submit_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both buttons need the number, so it is checked first: input of only spaces trims to ""
        // and stops with a toast before any code is sent or submitted.
        String mobile = mMobileEt.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            DialogUtil.showToast(this, "请输入新手机号");
            return;
        }
        if (v.getId() == R.id.modify_mobile_send_code_tv) {
            mCodeSender.send(mobile);
        } else if (v.getId() == R.id.modify_mobile_submit_tv) {
            // The code is read only on submit, so a code can be sent without one.
            String code = mCodeEt.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                DialogUtil.showToast(this, "请输入验证码");
                return;
            }
            submit(mobile, code);
        }
    }

    private void submit(String mobile, String code) {
        // Both callbacks dismiss this dialog, so it never outlives the request.
        mDialogUtil.showWaitingDialog(this);
        Net.post(this, ModifyMobileInput.Input.buildInput(mobile, code), new Net.SuccessListener<ModifyMobileInput>() {
            @Override
            public void onResponse(ModifyMobileInput response) {
                mDialogUtil.dismissWaitingDialog();
                DialogUtil.showToast(ModifyMobileActivity.this, "修改成功");
                finish();
            }
        }, new Net.ErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                mDialogUtil.dismissWaitingDialog();
                // The screen stays open with the user's input intact, so the user can retry with
                // the same code or ask for a new one.
                DialogUtil.showToast(ModifyMobileActivity.this, error.getErrorInfo());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the sender created in initView when the screen goes away.
        mCodeSender.cancel();
    }
}
