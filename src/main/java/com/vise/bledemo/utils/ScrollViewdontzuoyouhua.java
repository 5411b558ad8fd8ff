/*
 * Keeps a vertical ScrollView from taking mostly horizontal swipes away from its children.
 * onInterceptTouchEvent records where the touch went down. On each move it compares the horizontal
 * and vertical distance since then: a mostly horizontal move is left to the child, and anything
 * else goes through the normal ScrollView interception.
 */
package com.vise.bledemo.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ScrollViewdontzuoyouhua extends ScrollView {

    /**
     * Touch-down coordinates, set only on ACTION_DOWN, so each move distance is measured from the
     * start of the gesture rather than from the previous move.
     */
    private float mStartY = 0;
    private float mStartX = 0;
    private boolean mIsVpDrag;

    public ScrollViewdontzuoyouhua(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ScrollViewdontzuoyouhua(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollViewdontzuoyouhua(Context context) {
        super(context);
    }

    public ScrollViewdontzuoyouhua(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                //判断父容器是否可以中断触摸事件，为了保证子Viewpager正常滑动而不被父类干扰
                float endY = event.getY();
                float endX = event.getX();
                float distanceX = Math.abs(endX - mStartX);
                float distanceY = Math.abs(endY - mStartY);
                Log.d("onInterceptTouchEvent","distancex;"+distanceX +"distanceY;"+distanceY);
                // Example: down at (100, 200), move to (130, 210): 30 > 10, so the event is not
                // intercepted. A tie goes to the ScrollView.
                if (distanceX > distanceY) {
                    mIsVpDrag = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                //获取按下的坐标
                mStartX = event.getX();
                mStartY = event.getY();
                Log.d("onInterceptTouchEvent","mStartX;"+mStartX +"mStartY;"+mStartY);
                break;
        }
        return super.onInterceptTouchEvent(event);
    }
}
