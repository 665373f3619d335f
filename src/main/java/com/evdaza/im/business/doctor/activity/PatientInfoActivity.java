/*
 * Shows a patient's profile through PatientInfoView, which is handed the patient id from the
 * intent. It decides what the view's send-message button does from the screen the user came from.
 */
package com.evdaza.im.business.doctor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.homework.activity.base.BaseTitleActivity;
import com.evdaza.im.activity.TeamMessageActivity;
import com.evdaza.im.business.doctor.view.PatientInfoView;

import doctor.meidaifu.com.netease_im.R;

public class PatientInfoActivity extends BaseTitleActivity {
    /**
     * Values for the from extra: FROM_CHAT closes this screen, and FROM_CONTRACT opens the group
     * chat given by tid. Any other value makes the button do nothing.
     */
    public final static int FROM_CHAT = 1;
    public final static int FROM_CONTRACT = 2;

    private int mFrom;
    private int mPatientId;
    private int mNusinessId;
    private String tid;

    private PatientInfoView mActChatPatientInfoView;

    /**
     * Sets neither tid nor businessId, so onCreate reads tid as null and businessId as 0.
     */
    public static Intent createIntent(Context context, int patientId, int from) {

        Intent intent = new Intent(context, PatientInfoActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("patientId", patientId);
        return intent;
    }

    public static Intent createIntent(Context context, int patientId, int from, String tid, int business_id) {

        Intent intent = new Intent(context, PatientInfoActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("patientId", patientId);
        intent.putExtra("tid", tid);
        intent.putExtra("businessId", business_id);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_patient_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRefreshLayout.setEnablePureScrollMode(true);
        setTitleText("求美者档案");
        // from defaults to 0, which matches neither constant.
        mFrom = getIntent().getIntExtra("from", 0);
        mPatientId = getIntent().getIntExtra("patientId", 0);
        tid = getIntent().getStringExtra("tid");
        mNusinessId = getIntent().getIntExtra("businessId", 0);
        // Runs after the extras are read because it passes mPatientId to the view.
        initView();
    }

    public void initView() {
        mActChatPatientInfoView = (PatientInfoView) findViewById(R.id.act_chat_patient_info_view);
        mActChatPatientInfoView.setPatientId(mPatientId);
        mActChatPatientInfoView.setOnSendMessageClickListener(new PatientInfoView.OnSendMessageClickListener() {
            @Override
            public void onSendMessageClick() {
                if (mFrom == FROM_CHAT) {
                    finish();
                } else if (mFrom == FROM_CONTRACT) {
                    TeamMessageActivity.start(PatientInfoActivity.this, tid);
                }
            }
        });
    }
}
