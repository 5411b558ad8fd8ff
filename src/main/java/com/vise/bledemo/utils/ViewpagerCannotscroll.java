package com.vise.bledemo.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that does not move by swiping: pages change only through setCurrentItem.
 */
public class ViewpagerCannotscroll extends ViewPager {

    public ViewpagerCannotscroll(Context context) {
        super(context);
    }

    public ViewpagerCannotscroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
