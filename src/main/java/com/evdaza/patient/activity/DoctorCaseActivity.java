/*
 * Hosts a single case list fragment for a space id carried in the launching intent. createIntent
 * stores the id under "spaceId", and initView reads it and adds the fragment to the container only
 * when none is there.
 */
package com.evdaza.patient.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.baidu.homework.activity.base.BaseEmptyActivity;
import com.evdaza.patient.R;
import com.evdaza.patient.fragment.StrategyCaseFragment;

public class DoctorCaseActivity extends BaseEmptyActivity {


    private StrategyCaseFragment mStrategyCaseFragment;

    public static Intent createIntent(Context context, int spaceId) {
        Intent intent = new Intent(context, DoctorCaseActivity.class);
        intent.putExtra("spaceId", spaceId);
        return intent;
    }

    @Override
    protected void initView() {
        setTitleText("案例列表");
        // A fragment restored after the activity is recreated stays; no second one is added.
        if (getSupportFragmentManager().findFragmentById(R.id.container) != null) {
            return;
        }
        // A missing "spaceId" extra falls back to 0.
        mStrategyCaseFragment = StrategyCaseFragment.newInstance(getIntent().getIntExtra("spaceId", 0));
        FragmentManager fragmentManager = getSupportFragmentManager();//获取管理器。
        FragmentTransaction ft = fragmentManager.beginTransaction();

        ft.add(R.id.container, mStrategyCaseFragment);//动态添加fragment
        // commitAllowingStateLoss avoids an exception when state was already saved, at the cost of
        // possibly losing this add.
        ft.commitAllowingStateLoss();
    }

    @Override
    protected int getLayoutId() {
        // Reuses the article list layout, which supplies the container the fragment is added to.
        return R.layout.act_doctor_article_list;
    }

}
