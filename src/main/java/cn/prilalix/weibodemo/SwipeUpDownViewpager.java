package cn.prilalix.weibodemo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager inside a page that scrolls up and down: a drag that is more vertical than sideways
 * is left to the page.
 */
public class SwipeUpDownViewpager extends ViewPager {

    private float startX;
    private float startY;

    public SwipeUpDownViewpager(Context context) {
        super(context);
    }

    public SwipeUpDownViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            startX = ev.getX();
            startY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE
                && Math.abs(ev.getY() - startY) > Math.abs(ev.getX() - startX)) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
