/*
 * Base OnItemClickListener that forwards an item click to onSingleItemClick only when more than
 * timeInterval ms have passed since the last forwarded one. A single timestamp is shared by all
 * positions, so tapping a second item quickly after the first is ignored too.
 */
package com.vise.bledemo.utils;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * 忽略间隔时间内重复点击的 OnItemClickListener
 */
public abstract class CustomQuickItemClickListener implements OnItemClickListener {

    private long timeInterval = 750;//时间间隔，默认0.75秒
    private long mLastClickTime;

    public CustomQuickItemClickListener() {
    }

    public CustomQuickItemClickListener(long timeInterval) {
        this.timeInterval = timeInterval;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        long now = System.currentTimeMillis();
        // mLastClickTime starts at 0, so the first click passes. With the default of 750 ms,
        // clicks at t=0, 700 and 800 run only the first and the third.
        if (now - mLastClickTime > timeInterval) {
            //如果时间间隔大于设置的，则可以执行接下来相应的点击事件
            onSingleItemClick(adapter, view, position);
            mLastClickTime = now;
        }
    }

    /**
     * Item的单击事件
     * @param adapter adapter
     * @param view 点击的 view
     * @param position 点击的位置
     */
    protected abstract void onSingleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
