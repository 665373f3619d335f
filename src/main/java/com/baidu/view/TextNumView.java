/*
 * Tab text with an optional count badge. setTabNum stores the count and triggers layout and
 * redraw. onMeasure widens the view by the badge width, and onDraw paints a rounded badge with the
 * count text in that extra space. numText and badgeWidth are shared by measure and draw, so the
 * reserved space always matches the drawn badge.
 */
package com.baidu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;

/**
 * 标签页的文字，右上角可带一个数字角标（数字大于0时显示，超过99显示99+）
 */
public class TextNumView extends AppCompatTextView {
    private int mNum;
    private final Paint mBadgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mNumPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBadgeRect = new RectF();
    private final float mBadgeHeight;

    public TextNumView(Context context) {
        super(context);
        // 宽度随内容，文字靠左，角标紧跟在文字右侧
        setGravity(Gravity.CENTER_VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        // Badge height in pixels: 14 dp, so 28 px at density 2.
        mBadgeHeight = 14 * density;
        mBadgePaint.setColor(Color.parseColor("#FF5252"));
        mNumPaint.setColor(Color.WHITE);
        // The count text size uses scaledDensity, so it follows the user's font scale.
        mNumPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
        mNumPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTabNum(int num) {
        if (mNum != num) {
            mNum = num;
            // The badge changes the measured width, so layout is requested as well as a redraw.
            requestLayout();
            invalidate();
        }
    }

    private String numText() {
        return mNum > 99 ? "99+" : String.valueOf(mNum);
    }

    private float badgeWidth() {
        // The width is at least the height, which makes a short count a circle. At a height of 28
        // px, a text width of 10 px gives max(28, 24) = 28, and a text width of 30 px gives 44.
        return Math.max(mBadgeHeight, mNumPaint.measureText(numText()) + mBadgeHeight / 2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 角标画在文字右侧，宽度为其留出位置
        if (mNum > 0) {
            // The badge width is rounded up so the badge never has to draw past the measured
            // width; counts of 0 or less add nothing.
            setMeasuredDimension(getMeasuredWidth() + (int) Math.ceil(badgeWidth()), getMeasuredHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mNum <= 0) {
            return;
        }
        float right = getWidth() - getPaddingRight();
        // The top sits a third of the badge height above the first text line's top, but never
        // above the view's top edge.
        float top = Math.max(0, (getHeight() - getLineHeight()) / 2f - mBadgeHeight / 3);
        // The badge's right edge sits at the inner edge of the right padding, inside the width
        // added in onMeasure.
        mBadgeRect.set(right - badgeWidth(), top, right, top + mBadgeHeight);
        canvas.drawRoundRect(mBadgeRect, mBadgeHeight / 2, mBadgeHeight / 2, mBadgePaint);
        Paint.FontMetrics fm = mNumPaint.getFontMetrics();
        // Subtracting half of ascent plus descent puts the text's visual centre on the badge
        // centre.
        canvas.drawText(numText(), mBadgeRect.centerX(), mBadgeRect.centerY() - (fm.ascent + fm.descent) / 2, mNumPaint);
    }
}
