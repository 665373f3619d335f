/*
 * Converts between dp and pixels with the system display density, rounding to the nearest whole
 * pixel by adding 0.5 before truncating: 10dp at density 2.75 gives 28px.
 */
package com.baidu.homework.common.ui.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Sizes from the device's display metrics, so no Context is needed.
 */
public class ScreenUtil {

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int dp2px(float dp) {
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int px2dp(float px) {
        return (int) (px / metrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }
}
