/*
 * Shows a fixed confirmation screen titled "提交成功" whose done button only finishes this screen.
 * createIntent builds the intent and leaves starting it to the caller.
 */
package com.evdaza.patient.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.baidu.homework.activity.base.BaseTitleActivity;
import com.evdaza.patient.R;

/**
 * End of the question-pool flow: the question was submitted, doctors answer it in the chat.
 */
public class SubmitQuestionSuccessActivity extends BaseTitleActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, SubmitQuestionSuccessActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_question_success;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Switched to pure scroll mode, as this page has nothing to refresh.
        mRefreshLayout.setEnablePureScrollMode(true);
        setTitleText("提交成功");
        findViewById(R.id.submit_question_success_done_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
