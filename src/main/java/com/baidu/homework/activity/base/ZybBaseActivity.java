package com.baidu.homework.activity.base;

import com.baidu.homework.common.skin.base.BaseSkinActivity;
import com.baidu.homework.common.statistics.StatisticsBase;

/**
 * Common base of the app's activities: reports page resume and pause to the statistics.
 */
public class ZybBaseActivity extends BaseSkinActivity {

    @Override
    protected void onResume() {
        super.onResume();
        // Reported after super.onResume so the base class runs its own resume first; onPause
        // follows the same order.
        StatisticsBase.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsBase.onPause(this);
    }
}
