/*
 * Shows StrategyFragment in a container, built from the first id, second id and position extras,
 * each of which defaults to 0. After the activity is recreated, the fragment already restored into
 * the container is reused instead of added again. Both new and restored fragments get a new image
 * watcher helper built for this activity.
 */
package com.evdaza.patient.activity;

import android.content.Context;
import android.content.Intent;

import com.baidu.homework.activity.base.BaseEmptyActivity;
import com.baidu.homework.common.utils.StatusBarHelper;
import com.evdaza.im.imgwatcher.CustomDotIndexProvider;
import com.evdaza.im.imgwatcher.GlideSimpleLoader;
import com.evdaza.im.imgwatcher.ImageWatcherHelper;
import com.evdaza.patient.R;
import com.evdaza.patient.fragment.StrategyFragment;

/**
 * The strategy tabs on their own screen, opened on one category and page. With a first id of 0
 * the fragment shows its own title bar, so this screen's bar is hidden.
 */
public class SecondStrategyActivity extends BaseEmptyActivity {

    public static Intent createIntent(Context context, int firstId, int secondId, int position) {
        Intent intent = new Intent(context, SecondStrategyActivity.class);
        intent.putExtra(StrategyFragment.FIRSTID, firstId);
        intent.putExtra(StrategyFragment.SECONDID, secondId);
        intent.putExtra(StrategyFragment.POSITION, position);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_second_strategy;
    }

    @Override
    protected void initView() {
        int firstId = getIntent().getIntExtra(StrategyFragment.FIRSTID, 0);
        setTitleText("攻略");
        // A first id of 0 hides this title bar, because in that case the fragment shows its own.
        setTitleVisible(firstId != 0);
        StrategyFragment fragment = (StrategyFragment) getSupportFragmentManager().findFragmentById(R.id.second_strategy_container);
        // The fragment manager restores a fragment into the container when the activity is
        // recreated; adding another would stack two fragments.
        boolean restored = fragment != null;
        if (!restored) {
            fragment = StrategyFragment.newInstance(firstId,
                    getIntent().getIntExtra(StrategyFragment.SECONDID, 0), getIntent().getIntExtra(StrategyFragment.POSITION, 0));
        }
        // The helper is set on every run, also for a restored fragment, because the helper is
        // built with this activity instance.
        fragment.setWatchHelper(ImageWatcherHelper.with(this, new GlideSimpleLoader())
                .setTranslucentStatus(StatusBarHelper.getStatusbarHeight(this))
                .setErrorImageRes(R.drawable.error_picture)
                .setIndexProvider(new CustomDotIndexProvider()));
        if (!restored) {
            // commitAllowingStateLoss does not throw if the state was already saved, but the add
            // may then be lost.
            getSupportFragmentManager().beginTransaction().add(R.id.second_strategy_container, fragment).commitAllowingStateLoss();
        }
    }
}
