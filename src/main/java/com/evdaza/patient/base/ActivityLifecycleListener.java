/*
 * Tracks app-wide activity state from Android lifecycle callbacks. Start and stop keep
 * BaseApplication's shared started-activity counter. Resume records the top activity and cancels
 * one notification. Stopping the activity that is still on top records when the user left.
 */
package com.evdaza.patient.base;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;

public class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
    public static final String INPUT_LAUNCH_TIMEOUT = "INPUT_LAUNCH_TIMEOUT";
    public static final String INPUT_NEED_SPLASH = "INPUT_NEED_SPLASH";

    private static final int MISS_CALL_NOTIFY_ID = 112;

    /**
     * Elapsed-realtime timestamp taken when the top activity stops; set to -1 when a different
     * activity resumes.
     */
    private long mLeaveTime;
    private long mAppLaunchTime;

    public ActivityLifecycleListener(long launchTime) {
        mAppLaunchTime = launchTime;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Paired with the decrement in onActivityStopped, so the count equals the activities
        // currently started; isAppInForground reads it.
        BaseApplication.startedActivityCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Activity top = BaseApplication.getTopActivity();
        // Compared before _setTopActivity overwrites it below; resuming the same activity keeps
        // the leave time, a different one resets it.
        if (activity != null && top != activity) {
            mLeaveTime = -1;
        }

        BaseApplication._setTopActivity(activity);

        if (null != activity) {
            NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(MISS_CALL_NOTIFY_ID);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        BaseApplication.startedActivityCount--;

        Activity top = BaseApplication.getTopActivity();
        // Only the activity still registered as top records the leave time; a background activity
        // stopping after another resumed leaves it unchanged.
        if (top == activity) {
            mLeaveTime = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

}
