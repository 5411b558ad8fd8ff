/*
 * Horizontal scroll view whose flings carry only a quarter of the requested velocity.
 */
package com.vise.bledemo.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class SlowHorizontalScrollView extends HorizontalScrollView {
    public SlowHorizontalScrollView(Context context, AttributeSet attrs,
                                    int defStyle) {
        super(context, attrs, defStyle);
    }

    public SlowHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlowHorizontalScrollView(Context context) {
        super(context);
    }

    @Override
    public void fling(int velocity) {
        // Integer division truncates toward zero: 3000 becomes 750, and any velocity from -3 to 3
        // becomes 0.
        velocity /= 4;//惯性滑动速度降为四分之一
        super.fling(velocity);
    }

}
