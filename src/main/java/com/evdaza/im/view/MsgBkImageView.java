/*
 * Draws its image with center-crop scaling. When the image is proportionally taller than the view,
 * it shifts the drawing down so the image's top edge lines up with the view's top, instead of
 * cropping equally from top and bottom.
 */
package com.evdaza.im.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 *
 * 消息的背景 image 设置 center_crop, 图片较高时顶部对齐
 */
public class MsgBkImageView extends AppCompatImageView {

    public MsgBkImageView(Context context) {
        super(context);
        init();
    }

    public MsgBkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MsgBkImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private final void init() {
        super.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    /**
     * Left empty so the scale type stays CENTER_CROP; init sets it through super because this
     * override ignores every call.
     */
    @Override
    public final void setScaleType(ImageView.ScaleType scaleType) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            super.onDraw(canvas);
            return;
        }
        int dWidth = drawable.getBounds().width();
        int dHeight = drawable.getBounds().height();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float top = 0;

        // Cross-multiplied aspect test that avoids division: it is true when the drawable's
        // height-to-width ratio is at least the view's.
        if (dWidth * height <= width * dHeight) {
            //图片比视图更高时，按宽度缩放，计算居中裁剪产生的顶部偏移
            float ratio = (float) width / dWidth;
            top = (height - dHeight * ratio) * 0.5f;
        }
        canvas.save();
        // Example: a 100x100 view with a 100x200 drawable gives ratio 1 and top -50. The cast
        // turns -49.5 into -49, so the canvas moves down 49px and undoes center-crop's centering
        // offset. Wider images keep top at 0 and are drawn unshifted.
        canvas.translate(0, -(int) (top + 0.5f));
        super.onDraw(canvas);
        canvas.restore();
    }
}
