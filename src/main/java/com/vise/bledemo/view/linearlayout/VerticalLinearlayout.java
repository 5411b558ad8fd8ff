/*
 * A LinearLayout that watches each touch gesture and, once a move turns mostly horizontal beyond
 * the system touch slop, stops considering interception for the rest of that gesture so children
 * keep the events. ACTION_DOWN records the start point and clears the flag, each ACTION_MOVE
 * measures against that point, and UP or CANCEL clear the flag again. All other cases defer to
 * LinearLayout's own interception.
 */
package com.vise.bledemo.view.linearlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public class VerticalLinearlayout extends LinearLayout {

    private float startY;
    private float startX;
    /**
     * Minimum distance in pixels, scaled for screen density by ViewConfiguration, that a finger
     * must travel before a move counts as horizontal; every constructor fills it the same way.
     */
    private final int mTouchSlop;
    /**
     * True once the current gesture has been judged horizontal; it stays true until the next down,
     * up or cancel resets it.
     */
    private boolean mIsVpDragger;

    public VerticalLinearlayout(Context context) {
        super(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
    }

    public VerticalLinearlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
    }

    public VerticalLinearlayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
    }

    public VerticalLinearlayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // getAction is compared unmasked, so secondary-pointer events carry pointer index bits,
        // match no case and go straight to super.
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                startY = ev.getY();
                startX = ev.getX();
                mIsVpDragger = false;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // 横向滑动不拦截，交给子 View 处理
                if (mIsVpDragger) {
                    return false;
                }
                float endX = ev.getX();
                float endY = ev.getY();
                float distanceX = Math.abs(endX - startX);
                float distanceY = Math.abs(endY - startY);
                // Example with a slop of 8: moving 12 across and 5 down marks the gesture
                // horizontal; 12 across and 20 down does not, and super decides.
                if (distanceX > mTouchSlop && distanceX > distanceY) {
                    mIsVpDragger = true;
                    return false;
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                mIsVpDragger = false;
                break;
            }
            case MotionEvent.ACTION_UP: {
                mIsVpDragger = false;
                break;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
