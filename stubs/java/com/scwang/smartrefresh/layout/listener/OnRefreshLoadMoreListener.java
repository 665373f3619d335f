// Stand-in for SmartRefreshLayout's combined refresh and load-more listener (library not served by
// any registry).
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
