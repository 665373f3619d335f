/*
 * Draws the image viewer's page indicator as a row of dots. initialView must run first, since it
 * creates the row that onPageChanged clears and refills on every page change. A single image, or
 * none, leaves the row empty.
 */
package com.evdaza.im.imgwatcher;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.baidu.homework.common.ui.util.ScreenUtil;

import java.util.List;

/**
 * 图片序号指示器: one dot per image at the bottom, the current one white.
 */
public class CustomDotIndexProvider implements ImageWatcherHelper.IndexProvider {
    private LinearLayout mDots;

    @Override
    public View initialView(Context context) {
        mDots = new LinearLayout(context);
        mDots.setGravity(Gravity.CENTER);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving a full-width row of its own height
        // at the bottom of the frame, 30 dp above its edge.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM);
        params.bottomMargin = ScreenUtil.dp2px(30);
        mDots.setLayoutParams(params);
        return mDots;
    }

    @Override
    public void onPageChanged(ImageWatcherHelper helper, int position, List<Uri> urls) {
        mDots.removeAllViews();
        // Clearing comes before this check, so a list that drops below two images leaves no old
        // dots behind.
        if (urls.size() < 2) {
            return;
        }
        int size = ScreenUtil.dp2px(6);
        for (int i = 0; i < urls.size(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : Color.GRAY);
            View view = new View(mDots.getContext());
            view.setBackground(dot);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            // Each dot is 6 dp wide with 3 dp on either side, so dot centers sit 12 dp apart. Five
            // images give a row 60 dp wide.
            params.leftMargin = params.rightMargin = size / 2;
            mDots.addView(view, params);
        }
    }
}
