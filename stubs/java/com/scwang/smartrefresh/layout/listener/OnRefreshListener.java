// Replaces SmartRefreshLayout 1.x's OnRefreshListener (not served). Working replacement: told when
// a pull down asks for a refresh.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
