/*
 * Draws a ruler around a float value and turns horizontal drags into changes of that value, one
 * unit per unitWidth px, clamped to MIN..MAX. setValue is the one place the value changes; it
 * redraws and tells the listener only when the rounded value changes. When a touch ends, the ruler
 * animates to the nearest multiple of 10. A new touch or a new animation cancels the running one.
 * onDraw draws only the marks that fit on either side of the centre line.
 */
package com.vise.bledemo.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 刻度尺: a horizontal scale of 0 to 2000 with the value under the middle line; dragging or
 * smoothScrollToValue moves it and each new value goes to OnScaleListener.
 */
public class RulerView extends View {

    public interface OnScaleListener {
        void onScaleChanged(int value);
    }

    private static final int MIN = 0;
    private static final int MAX = 2000;
    /** px between two marks (one unit). */
    private final float unitWidth;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float value = 0;
    private float lastX;
    private OnScaleListener onScaleListener;
    private ValueAnimator animator;

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 2dp in px, e.g. 6px at density 3.
        unitWidth = 2 * context.getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnScaleListener(OnScaleListener onScaleListener) {
        this.onScaleListener = onScaleListener;
        // as a ruler does, the new listener hears the value the ruler stands at
        if (onScaleListener != null) {
            // Rounded as in setValue, so 12.5 is reported as 13.
            onScaleListener.onScaleChanged(Math.round(value));
        }
    }

    /**
     * Jumps without animation; clamping and the listener still apply through setValue.
     */
    public void setDefaultNum(int num) {
        setValue(num);
    }

    public void smoothScrollToValue(int target) {
        // Cancelling first keeps two animations from writing the value at once.
        if (animator != null) {
            animator.cancel();
        }
        // Starts from the current float value, so the motion continues from where a drag left off;
        // the target is clamped, so 2500 animates to 2000.
        animator = ValueAnimator.ofFloat(value, clamp(target));
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setValue((float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private float clamp(float v) {
        return Math.max(MIN, Math.min(MAX, v));
    }

    private void setValue(float v) {
        // old is taken before the change, so the listener hears only a new whole number: moving
        // from 12.3 to 12.4 stays at 12 and is silent.
        int old = Math.round(value);
        value = clamp(v);
        invalidate();
        if (onScaleListener != null && Math.round(value) != old) {
            onScaleListener.onScaleChanged(Math.round(value));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (animator != null) {
                    animator.cancel();
                }
                lastX = event.getX();
                // Stops a scrolling parent from taking the drag once it has started here.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // A drag to the right lowers the value: moving 30px with unitWidth 6 takes 5 off.
                setValue(value - (event.getX() - lastX) / unitWidth);
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps to the nearest 10: a value of 1234.6 gives round(123.46) = 123, so the
                // target is 1230.
                smoothScrollToValue(Math.round(value / 10f) * 10);
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float h = getHeight();
        paint.setColor(Color.parseColor("#ACACAC"));
        paint.setStrokeWidth(unitWidth / 2f);
        paint.setTextSize(h / 5f);
        // Marks run from value minus the half width in units to value plus the half width plus 1,
        // clipped to MIN..MAX: width 600, unitWidth 6 and value 100 give 50..151.
        int first = (int) Math.max(MIN, value - cx / unitWidth);
        int last = (int) Math.min(MAX, value + cx / unitWidth + 1);
        for (int i = first; i <= last; i++) {
            // Each mark sits (i − value) units from the centre, so the mark for the current value
            // lies under the centre line.
            float x = cx + (i - value) * unitWidth;
            // Length is half the height every 100, a third every 10 and a sixth otherwise.
            float len = i % 100 == 0 ? h / 2f : i % 10 == 0 ? h / 3f : h / 6f;
            // Single-unit marks are drawn only when units are at least 4px apart; below that only
            // the tens show.
            if (i % 10 == 0 || unitWidth >= 4) {
                canvas.drawLine(x, 0, x, len, paint);
            }
            if (i % 100 == 0) {
                canvas.drawText(String.valueOf(i), x, h * 0.85f, paint);
            }
        }
        paint.setColor(Color.parseColor("#5B7CFF"));
        paint.setStrokeWidth(unitWidth);
        // The blue centre line is drawn last so it lies over the marks.
        canvas.drawLine(cx, 0, cx, h * 0.6f, paint);
    }
}
