/*
 * Grid dividers for a RecyclerView. getItemOffsets reserves space on the right and bottom of each
 * item, and onDraw paints the drawables into that space. Both use the same last-column and
 * last-row checks, so gaps and drawings line up. Each drawable is optional; a null one adds
 * neither space nor drawing.
 */
package com.baidu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格分割线：每一列右侧画竖线（最后一列除外），每一行下方画横线（最后一行除外）
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Divider thickness in pixels, rounded to nearest: 1 dp at density 1.5 gives 2 px, and at
     * density 3 gives 3 px.
     */
    private final int mDividerSize;
    private Drawable mHorizontalDivider;
    private Drawable mVerticalDivider;

    /**
     * @param dividerDp 分割线宽度，单位dp
     */
    public GridItemDecoration(Context context, int dividerDp) {
        mDividerSize = (int) (dividerDp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setHorizontalDivider(Drawable divider) {
        mHorizontalDivider = divider;
    }

    public void setVerticalDivider(Drawable divider) {
        mVerticalDivider = divider;
    }

    /**
     * An item is in the last column when its span ends at or past spanCount: span index 2 with
     * size 1 in a 3-span grid gives 3 >= 3. Items without grid layout params always count as last,
     * so no vertical divider is drawn for them.
     */
    private boolean isLastColumn(View child, int spanCount) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        if (lp instanceof GridLayoutManager.LayoutParams) {
            GridLayoutManager.LayoutParams glp = (GridLayoutManager.LayoutParams) lp;
            return glp.getSpanIndex() + glp.getSpanSize() >= spanCount;
        }
        return true;
    }

    private boolean isLastRow(RecyclerView parent, int position, int itemCount) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            GridLayoutManager glm = (GridLayoutManager) lm;
            GridLayoutManager.SpanSizeLookup lookup = glm.getSpanSizeLookup();
            int span = glm.getSpanCount();
            // Rows are compared by span group, so uneven span sizes are handled. With 7
            // single-span items in 3 columns the groups are 0,0,0,1,1,1,2, so only item 6 is in
            // the last row.
            return lookup.getSpanGroupIndex(position, span) == lookup.getSpanGroupIndex(itemCount - 1, span);
        }
        // Outside a grid, each item is its own row, and only the final one is last.
        return position == itemCount - 1;
    }

    private int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        return lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int itemCount = state.getItemCount();
        // Views with no adapter position, such as those being removed, get no offsets.
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int right = mVerticalDivider != null && !isLastColumn(view, spanCount(parent)) ? mDividerSize : 0;
        int bottom = mHorizontalDivider != null && !isLastRow(parent, position, itemCount) ? mDividerSize : 0;
        // Offsets go only on the right and bottom, so the first column and first row sit flush
        // with the list edges.
        outRect.set(0, 0, right, bottom);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int spanCount = spanCount(parent);
        int itemCount = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Bounds include item margins so that dividers sit just outside the space the item
            // occupies.
            int left = child.getLeft() - lp.leftMargin;
            int top = child.getTop() - lp.topMargin;
            int right = child.getRight() + lp.rightMargin;
            int bottom = child.getBottom() + lp.bottomMargin;
            boolean lastColumn = isLastColumn(child, spanCount);
            if (mHorizontalDivider != null && !isLastRow(parent, position, itemCount)) {
                // Except in the last column, the horizontal line extends by one divider width to
                // cover the corner where it meets the vertical line.
                mHorizontalDivider.setBounds(left, bottom, lastColumn ? right : right + mDividerSize, bottom + mDividerSize);
                mHorizontalDivider.draw(c);
            }
            if (mVerticalDivider != null && !lastColumn) {
                mVerticalDivider.setBounds(right, top, right + mDividerSize, bottom);
                mVerticalDivider.draw(c);
            }
        }
    }
}
