/*
 * Tracks the scrollable view of the current page so HeaderViewPager can ask whether that view is
 * already scrolled to its top.
 */
package com.baidu.view;

import android.view.View;

/**
 * 判断HeaderViewPager当前的可滚动子View是否已滚到顶部
 */
public class HeaderScrollHelper {

    public interface ScrollableContainer {
        View getScrollableView();
    }

    private ScrollableContainer mCurrentScrollableContainer;

    public void setCurrentScrollableContainer(ScrollableContainer container) {
        mCurrentScrollableContainer = container;
    }

    /**
     * 没有可滚动的View(例如Fragment的View尚未创建)时按已在顶部处理
     */
    public boolean isTop() {
        View view = mCurrentScrollableContainer == null ? null : mCurrentScrollableContainer.getScrollableView();
        // canScrollVertically(-1) is false when the view cannot scroll further up, meaning its
        // content is at the top.
        return view == null || !view.canScrollVertically(-1);
    }
}
