/*
 * Collects a mobile number and SMS code, sends the code through SmsCodeSender, and logs in with
 * two chained requests. login posts the credentials; its success stores the token and calls
 * loadUser. loadUser's success records the user, posts two refresh events, sets the result and
 * finishes. One waiting dialog spans both requests and is dismissed by whichever step ends the
 * chain.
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
import com.evdaza.patient.bean.LoginInput;
import com.evdaza.patient.bean.UserInfo;
import com.evdaza.patient.event.NetRefreshEvent;
import com.evdaza.patient.event.RefreshUserData;
import com.evdaza.patient.manager.UserManager;
import com.evdaza.patient.utils.LoginUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Mobile and SMS code login. On success the token is stored, the user is loaded, IM logs in, and
 * the token goes back as the "token" result; with goMain the tab host is opened again.
 */
public class LoginActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * Read in loadUser; createIntent(Context) passes false, so only callers that ask for it reopen
     * MainActivity.
     */
    private static final String INPUT_GO_MAIN = "goMain";

    private EditText mMobileEt;
    private EditText mCodeEt;
    private SmsCodeSender mCodeSender;
    private DialogUtil mDialogUtil = new DialogUtil();

    public static Intent createIntent(Context context) {
        return createIntent(context, false);
    }

    public static Intent createIntent(Context context, boolean goMain) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(INPUT_GO_MAIN, goMain);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("登录");
        mRefreshLayout.setEnablePureScrollMode(true);
        initView();
    }

    public void initView() {
        mMobileEt = findViewById(R.id.login_mobile_et);
        mCodeEt = findViewById(R.id.login_code_et);
        TextView sendCodeTv = findViewById(R.id.login_send_code_tv);
        sendCodeTv.setOnClickListener(this);
        // The sender holds the send-code text view; it is created here, and onCreate always calls
        // initView, so onDestroy can cancel it without a null check.
        mCodeSender = new SmsCodeSender(this, sendCodeTv);
        findViewById(R.id.login_submit_tv).setOnClickListener(this);
    }

    /**
     * Both buttons share this handler. The mobile check comes first for either one, so the code
     * field is checked only on submit.
     */
    @Override
    public void onClick(View v) {
        String mobile = mMobileEt.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            DialogUtil.showToast(this, "请输入手机号");
            return;
        }
        if (v.getId() == R.id.login_send_code_tv) {
            mCodeSender.send(mobile);
        } else if (v.getId() == R.id.login_submit_tv) {
            String code = mCodeEt.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                DialogUtil.showToast(this, "请输入验证码");
                return;
            }
            login(mobile, code);
        }
    }

    private void login(String mobile, String code) {
        // The dialog stays up into loadUser; only loadUser or an error in this request dismisses
        // it.
        mDialogUtil.showWaitingDialog(this);
        Net.post(this, LoginInput.Input.buildInput(mobile, code), new Net.SuccessListener<LoginInput>() {
            @Override
            public void onResponse(LoginInput response) {
                // The token must be stored first: the user request is sent with it.
                UserManager.getInstance().setZYBUSS(response.api_token);
                loadUser(response.api_token);
            }
        }, new Net.ErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                mDialogUtil.dismissWaitingDialog();
                DialogUtil.showToast(LoginActivity.this, error.getErrorInfo());
            }
        });
    }

    private void loadUser(final String token) {
        Net.post(this, UserInfo.Input.buildInput(), new Net.SuccessListener<UserInfo>() {
            @Override
            public void onResponse(UserInfo user) {
                mDialogUtil.dismissWaitingDialog();
                // setUser comes before doLogin, the same pairing MainActivity requires, where
                // doLogin runs only when isLogin is true and a stored user exists.
                LoginUtils.getInstance().setUser(user);
                LoginUtils.getInstance().doLogin();
                EventBus.getDefault().post(new RefreshUserData());
                EventBus.getDefault().post(new NetRefreshEvent());
                // Setting the result before finish lets a caller that started this screen for a
                // result receive the token; a plain start does not see it.
                setResult(RESULT_OK, new Intent().putExtra("token", token));
                if (getIntent().getBooleanExtra(INPUT_GO_MAIN, false)) {
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                }
                finish();
            }
        }, new Net.ErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                // Without a user the login is not complete, so the token is dropped again.
                mDialogUtil.dismissWaitingDialog();
                UserManager.getInstance().setZYBUSS("");
                DialogUtil.showToast(LoginActivity.this, error.getErrorInfo());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCodeSender.cancel();
    }
}
