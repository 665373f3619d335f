/*
 * Shows a tip that names the doctor when a name was passed in, or a generic tip when the name is
 * null or empty. A done button only closes the screen. Creating the screen also posts the event
 * that closes the request screens behind it.
 */
package com.evdaza.patient.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.activity.base.BaseTitleActivity;
import com.evdaza.patient.R;
import com.evdaza.patient.event.PaySuccessEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The proposal request is paid (or needed no payment). Posts PaySuccessEvent, which closes the
 * request screens behind it.
 */
public class PaySuccessActivity extends BaseTitleActivity {

    public static Intent createIntent(Context context, String doctorName, int spaceId) {
        Intent intent = new Intent(context, PaySuccessActivity.class);
        intent.putExtra("doctorName", doctorName);
        intent.putExtra("spaceId", spaceId);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRefreshLayout.setEnablePureScrollMode(true);
        setTitleText("支付成功");
        String doctorName = getIntent().getStringExtra("doctorName");
        TextView tipTv = findViewById(R.id.pay_success_tip_tv);
        // For example, the doctor name 张三 gives the tip 请等待张三医生给方案.
        tipTv.setText(TextUtils.isEmpty(doctorName) ? "请等待医生给方案" : "请等待" + doctorName + "医生给方案");
        findViewById(R.id.pay_success_done_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The event is posted on each creation, after the views are set. Subscribers such as
        // RequestProjectActivity finish, while this screen remains.
        EventBus.getDefault().post(new PaySuccessEvent());
    }
}
