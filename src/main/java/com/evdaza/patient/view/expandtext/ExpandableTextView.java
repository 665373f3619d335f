/*
 * Switches a TextView between its full text and three lines ending in an ellipsis, tracking the
 * state in mCollapsed.
 */
package com.evdaza.patient.view.expandtext;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text that shows in full until hideTv collapses it to its first lines (ending in "…");
 * onHideAndExpandCollapsed switches between the two.
 */
public class ExpandableTextView extends TextView {

    private static final int COLLAPSED_LINES = 3;

    /**
     * False at first, so the first toggle collapses the text.
     */
    private boolean mCollapsed;

    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void hideTv() {
        mCollapsed = true;
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(COLLAPSED_LINES);
    }

    public void onHideAndExpandCollapsed() {
        if (mCollapsed) {
            mCollapsed = false;
            // The ellipsis is dropped and the line limit raised to Integer.MAX_VALUE, which shows
            // every line.
            setEllipsize(null);
            setMaxLines(Integer.MAX_VALUE);
        } else {
            hideTv();
        }
    }
}
