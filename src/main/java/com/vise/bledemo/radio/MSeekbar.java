/*
 * Provides a seek bar that never handles touches itself, so its progress moves only when code sets
 * it, not when the user drags it.
 */
package com.vise.bledemo.radio;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * Seek bar that ignores all touch input.
 */
public class MSeekbar extends AppCompatSeekBar {


    public MSeekbar(Context context) {
        super(context);
    }

    public MSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returning false without calling super skips the seek bar's drag handling and leaves the
     * event unconsumed, so parent views get it instead.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {


        return false;
    }
}
