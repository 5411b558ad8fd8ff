// Replaces SmartRefreshLayout 1.x's OnRefreshLoadMoreListener (not served). Working replacement:
// one listener for both refresh and load-more.
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
