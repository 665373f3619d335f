/*
 * Scales the duration of each scroll started through the five-argument startScroll by a settable
 * factor.
 */
package com.evdaza.patient.view;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Scroller whose scrolls last factor times as long (factor 1 is the normal speed).
 */
public class AutoScrollFactorScroller extends Scroller {

    private double factor = 1;

    public AutoScrollFactorScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setFactor(double factor) {
        this.factor = factor;
    }

    public double getFactor() {
        return factor;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The product is truncated: 250 ms with factor 2.5 gives 625 ms, and factor 0.5 gives 125
        // ms.
        super.startScroll(startX, startY, dx, dy, (int) (duration * factor));
    }
}
