// Replaces SmartRefreshLayout 1.1's OnLoadMoreListener (not served). Working replacement: told when
// the content has reached its end and more should load.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
