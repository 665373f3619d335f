// Stand-in for SmartRefreshLayout's RefreshLayout interface (refresh/load-more layout library, not
// served by any registry): the members the app calls, implemented by SmartRefreshLayout.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public interface RefreshLayout {

    /** Only bounces the content: neither refresh nor load-more is offered. */
    RefreshLayout setEnablePureScrollMode(boolean enabled);

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    /** With no more data the footer offers no load-more until a refresh starts over. */
    RefreshLayout setNoMoreData(boolean noMoreData);

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);

    /** Starts a load-more as a pull up at the end would; false when load-more is not possible now. */
    boolean autoLoadMore();
}
