// Stand-in for RealtimeBlurView (live blur overlay widget, not served by any registry): the blur
// of what lies behind is left out; the view draws its translucent overlay colour.
package com.github.mmin18.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class RealtimeBlurView extends View {

    /**
     * This stub ignores the overlay colour attribute, unlike the library.
     */
    private final int mOverlayColor = 0xaaffffff;

    public RealtimeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(mOverlayColor);
    }
}
