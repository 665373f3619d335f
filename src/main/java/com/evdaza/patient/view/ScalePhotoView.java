/*
 * A PhotoView whose measured height follows the drawable's aspect ratio at the width it is given.
 */
package com.evdaza.patient.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.luck.picture.lib.photoview.PhotoView;

public class ScalePhotoView extends PhotoView {
    public ScalePhotoView(Context context) {
        super(context);
    }

    public ScalePhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScalePhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        Drawable d = getDrawable();
        if (d != null) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // The height is the width times the intrinsic height over the intrinsic width, rounded
            // up: width 1080 with a 400x300 drawable gives 810.
            int height = (int) Math.ceil((float) width * (float) d.getIntrinsicHeight() / (float) d.getIntrinsicWidth());

            setMeasuredDimension(width, height);

        } else {
            // With no drawable, the normal PhotoView measuring applies.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }
}
