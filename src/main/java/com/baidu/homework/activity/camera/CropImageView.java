/*
 * Keeps the image position in one Matrix that maps bitmap pixels to view coordinates.
 * setImageBitmap resets it, and startCrop fits the image to the crop frame and enables touch;
 * drags then translate the matrix and pinches scale it. Drawing paints the bitmap through the
 * matrix and, while cropping, darkens everything outside mEdge. getCurrentRect exposes the mapped
 * image bounds. setEdge should come before startCrop, since the fit is computed from the frame.
 */
package com.baidu.homework.activity.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * 裁剪预览：图片可拖动、双指缩放，上面盖一个固定的裁剪框（框外变暗）。
 * 框和图片位置都用本View的坐标，裁剪页全屏显示本View。
 */
public class CropImageView extends View {
    private Bitmap mBitmap;
    private final Matrix mMatrix = new Matrix();
    private final Rect mEdge = new Rect();
    private final Paint mMaskPaint = new Paint();
    private final Paint mEdgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final ScaleGestureDetector mScaleDetector;
    private boolean mCropping;
    /**
     * Scale that exactly covers the frame; pinch limits are multiples of it.
     */
    private float mBaseScale = 1;
    private float mLastX;
    private float mLastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMaskPaint.setColor(0x99000000);
        mEdgePaint.setColor(Color.WHITE);
        mEdgePaint.setStyle(Paint.Style.STROKE);
        mEdgePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                float factor = detector.getScaleFactor();
                // Clamps the new absolute scale, then applies the ratio about the gesture focus.
                // At scale 0.75 with factor 1.2 the target is 0.9 if within limits, so the matrix
                // is scaled by 0.9 / 0.75 = 1.2.
                float target = Math.max(mBaseScale * PhotoConfig.MIN_SCALE,
                        Math.min(scale * factor, mBaseScale * PhotoConfig.MAX_SCALE));
                mMatrix.postScale(target / scale, target / scale, detector.getFocusX(), detector.getFocusY());
                invalidate();
                return true;
            }
        });
    }

    public void setEdge(Rect edge) {
        mEdge.set(edge);
        invalidate();
    }

    public void setImageBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        mCropping = false;
        mMatrix.reset();
        invalidate();
    }

    /**
     * 把图片缩放到正好盖住裁剪框并居中，之后可以拖动缩放；准备好后执行onReady
     */
    public void startCrop(Runnable onReady) {
        if (mBitmap != null) {
            float bw = mBitmap.getWidth();
            float bh = mBitmap.getHeight();
            // The larger ratio makes the image cover the frame in both directions. A 1200x800
            // bitmap and a 600x600 frame give max(0.5, 0.75) = 0.75, so the image shows at
            // 900x600.
            mBaseScale = Math.max(mEdge.width() / bw, mEdge.height() / bh);
            mMatrix.reset();
            mMatrix.postScale(mBaseScale, mBaseScale);
            // Centers the scaled image on the frame; in that example its left edge sits 450 px
            // left of the frame's center.
            mMatrix.postTranslate(mEdge.exactCenterX() - bw * mBaseScale / 2, mEdge.exactCenterY() - bh * mBaseScale / 2);
            mCropping = true;
            invalidate();
        }
        // Runs even when no bitmap is set, in which case cropping stays off.
        if (onReady != null) {
            onReady.run();
        }
    }

    /**
     * 图片当前在本View中的显示区域
     */
    public RectF getCurrentRect() {
        RectF rect = new RectF();
        if (mBitmap != null) {
            rect.set(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
            mMatrix.mapRect(rect);
        }
        return rect;
    }

    private float getScale() {
        float[] values = new float[9];
        mMatrix.getValues(values);
        // The X scale entry equals the zoom because the matrix only receives uniform scales and
        // translations.
        return values[Matrix.MSCALE_X];
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mCropping) {
            // Before startCrop this view leaves touches unhandled.
            return false;
        }
        // The detector sees every event first, so isInProgress below reflects a pinch under way.
        mScaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Drags only with one finger and no pinch running, yet the last position is
                // updated in every case, so the next drag starts without a jump.
                if (event.getPointerCount() == 1 && !mScaleDetector.isInProgress()) {
                    mMatrix.postTranslate(event.getX() - mLastX, event.getY() - mLastY);
                    invalidate();
                }
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // 抬起一根手指后从剩下那根的位置继续拖动
                int index = event.getActionIndex() == 0 ? 1 : 0;
                mLastX = event.getX(index);
                mLastY = event.getY(index);
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap != null && !mBitmap.isRecycled()) {
            canvas.drawBitmap(mBitmap, mMatrix, mBitmapPaint);
        }
        if (mCropping && !mEdge.isEmpty()) {
            int w = getWidth();
            int h = getHeight();
            // Four bands above, below, left and right of the frame darken the outside and leave
            // the frame itself clear.
            canvas.drawRect(0, 0, w, mEdge.top, mMaskPaint);
            canvas.drawRect(0, mEdge.bottom, w, h, mMaskPaint);
            canvas.drawRect(0, mEdge.top, mEdge.left, mEdge.bottom, mMaskPaint);
            canvas.drawRect(mEdge.right, mEdge.top, w, mEdge.bottom, mMaskPaint);
            canvas.drawRect(mEdge, mEdgePaint);
        }
    }
}
