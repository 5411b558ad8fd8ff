/*
 * Base OnItemChildClickListener that forwards a child-view click to onSingleChildItemClick only
 * when more than timeInterval ms have passed since the last forwarded one. One timestamp covers
 * every child view and every position, so a tap on a different item inside the window is dropped
 * as well.
 */
package com.vise.bledemo.utils;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

public abstract class CustomQuickChildItemClickListener implements OnItemChildClickListener {
    private long timeInterval = 750;//时间间隔，默认0.75秒
    private long mLastClickTime;

    public CustomQuickChildItemClickListener() {
    }

    public CustomQuickChildItemClickListener(long timeInterval) {
        this.timeInterval = timeInterval;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        long now = System.currentTimeMillis();
        // mLastClickTime starts at 0, so the first click always passes. Later clicks need a gap of
        // more than 750 ms by default.
        if (now - mLastClickTime > timeInterval) {
            //如果时间间隔大于设置的，则可以执行接下来相应的点击事件
            onSingleChildItemClick(adapter, view, position);
            mLastClickTime = now;
        }
    }

    /**
     * Item子view 的单击事件
     * @param adapter adapter
     * @param view 点击的 view
     * @param position 点击的位置
     */
    protected abstract void onSingleChildItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
