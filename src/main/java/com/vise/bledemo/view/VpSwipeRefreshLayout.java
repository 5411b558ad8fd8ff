/*
 * Remembers where each gesture starts. Once a move passes the touch slop and goes farther sideways
 * than up or down, it stops intercepting for the rest of that gesture, so the pager inside
 * receives it. Otherwise the base refresh logic decides.
 */
package com.vise.bledemo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * SwipeRefreshLayout around a ViewPager: a drag that is more sideways than down is left to the
 * pager.
 */
public class VpSwipeRefreshLayout extends SwipeRefreshLayout {

    private float startX;
    private float startY;
    private boolean isDraggingPager;
    /**
     * The system's minimum movement in px before a touch counts as a drag.
     */
    private final int touchSlop;

    public VpSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                isDraggingPager = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a sideways drag has been seen, later moves are not intercepted until the
                // gesture ends or a new one starts.
                if (isDraggingPager) {
                    return false;
                }
                float distanceX = Math.abs(ev.getX() - startX);
                float distanceY = Math.abs(ev.getY() - startY);
                // For example, with a slop of 24, a move of 40 across and 10 down goes to the
                // pager.
                if (distanceX > touchSlop && distanceX > distanceY) {
                    isDraggingPager = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cleared at the end of the gesture so the next one is judged afresh.
                isDraggingPager = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
