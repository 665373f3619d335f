/*
 * Keeps weak references to registered activities in one shared list, finishes each live one on
 * finishAllActivity, then empties the list.
 */
package com.evdaza.patient.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Activities of one flow that are closed together by finishAllActivity.
 */
public class FinishActivityManager {

    private static final FinishActivityManager sManager = new FinishActivityManager();

    /**
     * The references are weak so a registered activity that is destroyed can still be freed; its
     * cleared entry is skipped later.
     */
    private final List<WeakReference<Activity>> mActivities = new ArrayList<>();

    public static FinishActivityManager getManager() {
        return sManager;
    }

    public void addActivity(Activity activity) {
        if (activity != null) {
            mActivities.add(new WeakReference<>(activity));
        }
    }

    public void finishAllActivity() {
        for (WeakReference<Activity> ref : mActivities) {
            Activity activity = ref.get();
            // The isFinishing check also means a duplicate entry finishes the activity only once:
            // after the first finish, the second entry is skipped.
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        mActivities.clear();
    }
}
