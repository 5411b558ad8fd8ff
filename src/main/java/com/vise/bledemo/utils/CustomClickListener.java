/*
 * Base OnClickListener that passes a click to onSingleClick only when more than timeInterval ms
 * have passed since the last accepted click.
 */
package com.vise.bledemo.utils;

import android.view.View;

/**
 * 忽略间隔时间内重复点击的 View.OnClickListener
 */
public abstract class CustomClickListener implements View.OnClickListener {

    private long timeInterval = 800;//时间间隔，默认0.8秒
    private long mLastClickTime;

    public CustomClickListener() {
    }

    public CustomClickListener(long timeInterval) {
        this.timeInterval = timeInterval;
    }

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        // With 800 ms, clicks at t=0, 500 and 900 run only the first and the third, because the
        // timestamp moves only on accepted clicks.
        if (now - mLastClickTime > timeInterval) {
            //如果时间间隔大于设置的，则可以执行接下来相应的点击事件
            onSingleClick(v);
            mLastClickTime = now;
        }
    }

    protected abstract void onSingleClick(View v);
}
