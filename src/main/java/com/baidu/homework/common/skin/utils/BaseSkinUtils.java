/*
 * Sets a view's background to a colour resource resolved through the given activity, so that
 * activity's resources decide the colour.
 */
package com.baidu.homework.common.skin.utils;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.baidu.homework.common.skin.base.BaseSkinActivity;

public class BaseSkinUtils {

    public static void setBackgroundColor(BaseSkinActivity activity, View view, int colorRes) {
        view.setBackgroundColor(ContextCompat.getColor(activity, colorRes));
    }
}
