/*
 * Shows a fixed screen from its layout under a title, started by a plain intent with no extras and
 * giving no result; the inherited mRefreshLayout is put in pure scroll mode, as the other
 * title-based screens here do.
 */
package com.evdaza.patient.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.homework.activity.base.BaseTitleActivity;
import com.evdaza.patient.R;

/**
 * Shown instead of the proposal request when the doctor does not take requests now.
 */
public class DoctorNotAvailableActivity extends BaseTitleActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, DoctorNotAvailableActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_doctor_not_available;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRefreshLayout.setEnablePureScrollMode(true);
        setTitleText("提需求");
    }
}
