package com.vise.bledemo.utils;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The same pager as NoScrollViewPager, under the name some layouts use.
 */
public class ViewpagerCannotscroll extends NoScrollViewPager {

    public ViewpagerCannotscroll(Context context) {
        super(context);
    }

    public ViewpagerCannotscroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
