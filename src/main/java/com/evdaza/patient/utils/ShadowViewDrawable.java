/*
 * Draws a rounded rectangle with a paint shadow inside the drawable's bounds, leaving room on the
 * sides named in the ShadowProperty. onBoundsChange works out the inset rectangle, and draw paints
 * it, reading the shadow values again on each draw.
 */
package com.evdaza.patient.utils;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Background of a card: a rounded rectangle in the background colour, moved in from the sides that
 * have a shadow, casting a soft shadow there. The shadow layer needs the view on a software layer.
 */
public class ShadowViewDrawable extends Drawable {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ShadowProperty mShadowProperty;
    private final float mRx;
    private final float mRy;
    private final RectF mRect = new RectF();

    public ShadowViewDrawable(ShadowProperty shadowProperty, int bgColor, float rx, float ry) {
        mShadowProperty = shadowProperty;
        mRx = rx;
        mRy = ry;
        mPaint.setColor(bgColor);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        int radius = mShadowProperty.getShadowRadius();
        int side = mShadowProperty.getShadowSide();
        // Each flagged side moves in by the radius, and the bottom also moves by a positive dy,
        // since the shadow is shifted down by dy. Example: bounds 0,0,200,100 with radius 10, dy 4
        // and ALL give 10,10,190,86.
        mRect.set(bounds.left + ((side & ShadowProperty.LEFT) != 0 ? radius : 0),
                bounds.top + ((side & ShadowProperty.TOP) != 0 ? radius : 0),
                bounds.right - ((side & ShadowProperty.RIGHT) != 0 ? radius : 0),
                bounds.bottom - ((side & ShadowProperty.BOTTOM) != 0 ? radius + Math.max(0, mShadowProperty.getShadowDy()) : 0));
    }

    @Override
    public void draw(Canvas canvas) {
        // Set on each draw, so changes to colour, radius or dy show on the next redraw, while the
        // inset changes only with new bounds.
        mPaint.setShadowLayer(mShadowProperty.getShadowRadius(), 0, mShadowProperty.getShadowDy(),
                mShadowProperty.getShadowColor());
        canvas.drawRoundRect(mRect, mRx, mRy, mPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent, since the corners and the shadow are partly see-through.
        return PixelFormat.TRANSLUCENT;
    }
}
