package com.evdaza.patient.activity.search;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * PopupWindow whose drop-down also works on Android 7.0 and later, where a popup as high as the
 * screen covers the anchor: there its height is cut to the space below the anchor.
 */
public class NPopupWindow extends PopupWindow {

    public NPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Only a MATCH_PARENT height is cut; any other height is shown unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && getHeight() == ViewGroup.LayoutParams.MATCH_PARENT) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // E.g. a 1920 px screen with the anchor's bottom at 400 gives 1520. The new height
            // stays, so later shows skip this branch.
            setHeight(anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom);
        }
        super.showAsDropDown(anchor);
    }
}
