/*
 * Holds transformations applied to loaded bitmaps. The one shown draws the source through a shader
 * into a new bitmap shaped as a rounded rectangle.
 */
package com.android.volley.toolbox;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

public class BitmapTransformerFactory {

    /**
     * Turns a loaded bitmap into the one shown.
     */
    public interface BitmapTransformer {
        Bitmap transform(Bitmap source);
    }

    /**
     * Rounds the corners with the given radius in pixels.
     */
    public static class RoundBitmapTransformer implements BitmapTransformer {

        private final float mRadius;

        public RoundBitmapTransformer(int radiusPx) {
            this((float) radiusPx);
        }

        public RoundBitmapTransformer(float radiusPx) {
            mRadius = radiusPx;
        }

        @Override
        public Bitmap transform(Bitmap source) {
            // ARGB_8888 keeps an alpha channel, so pixels outside the rounded corners stay
            // transparent; the source bitmap is not modified.
            Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // CLAMP hardly matters because the drawn rectangle is exactly the source's size; a
            // radius of 0 yields a square copy.
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            new Canvas(result).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), mRadius, mRadius, paint);
            return result;
        }
    }
}
