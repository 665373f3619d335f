package com.evdaza.patient.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.homework.activity.base.BaseTitleActivity;
import com.evdaza.patient.R;
import com.evdaza.patient.fragment.StrategyWikiFragment;

/**
 * First step of the question pool (no doctor): pick a project. The fragment saves the pick, adds
 * this screen to FinishActivityManager and opens the photo screen.
 */
public class HomeRequestProjectActivity extends BaseTitleActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, HomeRequestProjectActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_request_project;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inherited refresh layout only overscrolls here and never starts a refresh or
        // load-more.
        mRefreshLayout.setEnablePureScrollMode(true);
        setTitleText("选择项目");
        // A fragment restored after the activity is recreated stays; no second one is added.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.home_request_project_container, StrategyWikiFragment.newInstance(StrategyWikiFragment.TYPE_SELECT_LABEL))
                    .commitAllowingStateLoss();
        }
    }
}
