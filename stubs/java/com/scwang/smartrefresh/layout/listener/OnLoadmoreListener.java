// Replaces SmartRefreshLayout 1.0's OnLoadmoreListener (the older spelling, not served). Working
// replacement: told when the content has reached its end and more should load.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadmoreListener {
    void onLoadmore(RefreshLayout refreshlayout);
}
