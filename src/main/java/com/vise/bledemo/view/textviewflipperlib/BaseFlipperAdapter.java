/*
 * Subclasses must supply getCount and getView; the other settings return fixed defaults that a
 * subclass may override.
 */
package com.vise.bledemo.view.textviewflipperlib;

import android.view.View;

/**
 * 翻转控件的适配器基类：提供条目数量、条目视图、切换间隔和动画时长。
 */
public abstract class BaseFlipperAdapter
{
    public static final int DEFAULT_FLIP_INTERVAL=3000;
    public static final int DEFAULT_DURATION=500;

    public int getFlipInterval()
    {
        return DEFAULT_FLIP_INTERVAL;
    }

    public abstract int getCount();

    public abstract View getView(View convertView, int position);

    /**
     * By default a single item does not start flipping.
     */
    public boolean startWhenOnlyOne()
    {
        return false;
    }

    public int getAnimDuration()
    {
        return DEFAULT_DURATION;
    }

}
