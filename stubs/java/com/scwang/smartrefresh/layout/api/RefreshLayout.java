// Replaces SmartRefreshLayout 1.x's RefreshLayout (com.scwang.smartrefresh.layout.api, not served;
// the served 2.x lives under another package). Working replacement: what the app's listeners call
// on the layout they are given.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(int delayed);

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMore(int delayed);

    RefreshLayout finishLoadmore(int delayed);

    boolean autoRefresh();

    boolean autoLoadMore();
}
