/*
 * Window helpers: the display size, and finishing the app's task.
 */
package com.baidu.homework.common.utils;

import android.app.Activity;
import android.graphics.Point;

public class WindowUtils {

    public static Point getDisplay(Activity activity) {
        Point point = new Point();
        // getSize fills the point with width and height in pixels.
        activity.getWindowManager().getDefaultDisplay().getSize(point);
        return point;
    }

    /**
     * Finishes every activity of the app's task.
     */
    public static void exitApp(Activity activity) {
        if (activity != null) {
            activity.finishAffinity();
        }
    }
}
