/*
 * Holds the colour, vertical offset, blur radius and shadowed sides that ShadowViewDrawable reads;
 * each setter returns the object so calls can be chained.
 */
package com.evdaza.patient.utils;

/**
 * Shadow settings for ShadowViewDrawable. The side is a set of flags: LEFT 0x1, TOP 0x10,
 * RIGHT 0x100, BOTTOM 0x1000 (ALL 0x1111).
 */
public class ShadowProperty {

    public static final int LEFT = 0x1;
    public static final int TOP = 0x10;
    public static final int RIGHT = 0x100;
    public static final int BOTTOM = 0x1000;
    /**
     * Each flag sits in its own hex digit, so flags combine with |: LEFT | BOTTOM is 0x1001, and
     * the drawable tests each one with &.
     */
    public static final int ALL = 0x1111;

    /**
     * Colour, offset and radius start at 0 until set, while all four sides are on by default.
     */
    private int shadowColor;
    private int shadowDy;
    private int shadowRadius;
    private int shadowSide = ALL;

    public ShadowProperty setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        return this;
    }

    public ShadowProperty setShadowDy(int shadowDy) {
        this.shadowDy = shadowDy;
        return this;
    }

    public ShadowProperty setShadowRadius(int shadowRadius) {
        this.shadowRadius = shadowRadius;
        return this;
    }

    public ShadowProperty setShadowSide(int shadowSide) {
        this.shadowSide = shadowSide;
        return this;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public int getShadowDy() {
        return shadowDy;
    }

    public int getShadowRadius() {
        return shadowRadius;
    }

    public int getShadowSide() {
        return shadowSide;
    }
}
