/*
 * Before each test, sets up InitApplication with an app callback that reports a QA/debug build.
 * Each test then initializes StatisticsBase with a recording Strategy whose upload and rule
 * addresses point at port 1 on the loopback address and which reports itself offline. The first
 * test checks that page resume and pause calls reach the strategy in order, and that tracker and
 * PerformanceLogger calls run without throwing. The second test checks that StatTracker refuses
 * reserved keys with an exception naming the key.
 */
package com.baidu.homework.common.statistics;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.baidu.android.db.core.PerformanceLogger;
import com.baidu.homework.base.BaseRouter;
import com.baidu.homework.base.InitApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** F6: statistics start from the app's strategy, follow the pages and send tracker and performance events. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsBaseTest {

    /**
     * Records each page callback as a string so the order can be compared as a list. The identity
     * and address values are fixed.
     */
    static class Strategy implements StatisticsBase.IStatisticsStrategy {
        final List<String> calls = new ArrayList<>();

        public void onResume(Fragment fragment) { calls.add("resume fragment"); }
        /**
         * Uses the simple class name, so a plain Activity is recorded as "resume Activity".
         */
        public void onResume(Context activity) { calls.add("resume " + activity.getClass().getSimpleName()); }
        public void onPause(Context activity) { calls.add("pause " + activity.getClass().getSimpleName()); }
        public void onPause(Fragment fragment) { calls.add("pause fragment"); }
        public String getUid() { return "7"; }
        public String getUName() { return "patient"; }
        public String getUploadUrl() { return "http://127.0.0.1:1/nlogtj/ctj/app"; }
        public String getRuleUrl() { return "http://127.0.0.1:1/nlogtj/rule/app.rule"; }
        public boolean isOnline() { return false; }
    }

    @Before
    public void setUp() {
        new InitApplication(RuntimeEnvironment.getApplication()).initApkInfo(new InitApplication.AbsAppCallback() {
            public String getAppId() { return "patient"; }
            public BaseRouter getRouterManager() { return null; }
            // The reserved-key refusal tested below is expected in this debug setup.
            public boolean isQaOrDebug() { return true; }
            public Activity getTopActivity() { return null; }
            public long getVersionCode() { return 1; }
            public String getChannel() { return "test"; }
            public String getVersionName() { return "1.0"; }
            public String getCuid() { return "cuid"; }
            public boolean isReleased() { return false; }
            public String getPackageName() { return "com.evdaza.patient"; }
            public String getHost() { return "http://127.0.0.1:1"; }
        });
    }

    @Test
    public void pagesAndEventsGoThroughTheStrategy() {
        Strategy strategy = new Strategy();
        StatisticsBase.init(strategy);
        // the strategy's addresses replace the built-in ones
        assertEquals("http://127.0.0.1:1/nlogtj/ctj/app", StatisticsBase.OPERATE_UPLOAD_URL);
        assertEquals("http://127.0.0.1:1/nlogtj/rule/app.rule", StatisticsBase.OPERATE_RULE_URL);

        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        StatisticsBase.onResume(page);
        StatisticsBase.onPause(page);
        assertEquals(Arrays.asList("resume Activity", "pause Activity"), strategy.calls);

        // Each tracker call returns the tracker, so one duration pair, two counts and a property
        // go out in a single send. Passing means nothing threw.
        StatTracker.getTracker("CASE_LIST").durationBegin("stay").durationEnd("stay").count("open").count("open", 2)
                .put("from", "home").send();
        PerformanceLogger logger = new PerformanceLogger();
        // 300 identical query logs drive the logger repeatedly. The test asserts only that none of
        // the calls throws.
        for (int i = 0; i < 300; i++) {
            logger.logQuery("Doctor", 3, "name=?", 1);
        }
    }

    @Test
    public void eventKeysReservedByTheUploaderAreRefusedInDebugBuilds() {
        StatisticsBase.init(new Strategy());
        // Each of the four keys must be refused on its own.
        for (String key : new String[]{"name", "time", "paid", "un"}) {
            try {
                StatTracker.getTracker("RESERVED").put(key, "x").send();
                // Reached only when send() accepted the reserved key.
                fail(key + " was accepted");
            } catch (RuntimeException e) {
                assertTrue(e.getMessage(), e.getMessage().contains(key));
            }
            // Cleared after each attempt so that the next key is tried without the refused one
            // still pending under the same tracker name.
            StatTracker.getTracker("RESERVED").clear();
        }
        // only keys are checked, never values
        StatisticsBase.onNlogStatEvent("ORDER_PAY", "order", "name", "state", "time");
    }
}
