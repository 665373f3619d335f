package com.evdaza.patient.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.homework.activity.base.BaseTitleActivity;
import com.baidu.homework.common.net.Net;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.evdaza.patient.R;
import com.evdaza.patient.bean.GetVerifyCodeInput;
import com.evdaza.patient.bean.ModifyMobileInput;

/**
 * Changes the bound mobile with an SMS code sent to the new number; the profile screen reloads the
 * user when it resumes.
 */
public class ModifyMobileActivity extends BaseTitleActivity implements View.OnClickListener {

    private EditText mMobileEt;
    private EditText mCodeEt;
    private TextView mSendCodeTv;
    private CountDownTimer mTimer;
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
        mSendCodeTv = findViewById(R.id.modify_mobile_send_code_tv);
        mSendCodeTv.setOnClickListener(this);
        findViewById(R.id.modify_mobile_submit_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String mobile = mMobileEt.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            DialogUtil.showToast(this, "请输入新手机号");
            return;
        }
        if (v.getId() == R.id.modify_mobile_send_code_tv) {
            sendCode(mobile);
        } else if (v.getId() == R.id.modify_mobile_submit_tv) {
            String code = mCodeEt.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                DialogUtil.showToast(this, "请输入验证码");
                return;
            }
            submit(mobile, code);
        }
    }

    private void sendCode(String mobile) {
        mSendCodeTv.setEnabled(false);
        Net.post(this, GetVerifyCodeInput.Input.buildInput(mobile), new Net.SuccessListener<GetVerifyCodeInput>() {
            @Override
            public void onResponse(GetVerifyCodeInput response) {
                DialogUtil.showToast(ModifyMobileActivity.this, "验证码已发送");
                mTimer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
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
                mSendCodeTv.setEnabled(true);
                DialogUtil.showToast(ModifyMobileActivity.this, error.getErrorInfo());
            }
        });
    }

    private void submit(String mobile, String code) {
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
                DialogUtil.showToast(ModifyMobileActivity.this, error.getErrorInfo());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
        }
    }
}
