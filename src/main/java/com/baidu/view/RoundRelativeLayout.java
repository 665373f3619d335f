/*
 * Clips its children to a rounded rectangle whose path is rebuilt on every size change and applied
 * in dispatchDraw.
 */
package com.baidu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 圆角裁剪子View的RelativeLayout
 */
public class RoundRelativeLayout extends RelativeLayout {
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    private final float mRadius;

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A 4 dp radius; at density 2 that is 8 px.
        mRadius = 4 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The path covers the full view bounds, so it must follow every size change.
        mRect.set(0, 0, w, h);
        mPath.reset();
        mPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int save = canvas.save();
        // Only the children drawn in dispatchDraw are clipped; this layout's own background is
        // drawn before this call.
        canvas.clipPath(mPath);
        super.dispatchDraw(canvas);
        // Restoring to the saved count removes the clip, so drawing after the children is not
        // clipped.
        canvas.restoreToCount(save);
    }
}
