/*
 * Draws a ring whose filled arc stands for a progress value from 0 to 100, with optional tick
 * marks, the rounded number in the middle and a smaller label below. showAnimation drives progress
 * with a ValueAnimator that redraws each frame. Sizes scale with the smaller side of the view, and
 * textScale lets subclasses change only the text size.
 */
package com.vise.bledemo.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度: a ring filled to a score of 0 to 100, the score in its middle and a name under it.
 * showAnimation runs the ring up to the score.
 */
public class CircleProgressView extends View {

    public interface AnimationRunningListener {
        void isAnimationRunning(Boolean isRunning);
    }

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Colours of the sweep gradient on the filled arc, from the ring's start round to its end.
     */
    private int[] progressColors = {Color.parseColor("#90A5FF"), Color.parseColor("#5B7CFF")};
    private boolean showTick = false;
    private String flagname = "";
    /**
     * Value currently drawn, from 0 to 100; set only by the animator.
     */
    private float progress = 0;
    private ValueAnimator animator;
    private AnimationRunningListener animationRunningListener;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setColor(Color.parseColor("#E0E0E0"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        tickPaint.setColor(Color.WHITE);
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Share of the text size to the view's size; the little view uses smaller text. */
    protected float textScale() {
        return 0.28f;
    }

    public void setShowTick(boolean showTick) {
        this.showTick = showTick;
        invalidate();
    }

    public void setProgressColor(int[] colors) {
        if (colors != null && colors.length > 0) {
            // SweepGradient needs at least two colours, so a single colour is doubled into a flat
            // gradient.
            this.progressColors = colors.length == 1 ? new int[]{colors[0], colors[0]} : colors;
        }
        invalidate();
    }

    public void setFlagname(String flagname) {
        this.flagname = flagname == null ? "" : flagname;
        invalidate();
    }

    public boolean isAnimationRunning() {
        return animator != null && animator.isRunning();
    }

    public void setAnimationRunningListener(AnimationRunningListener listener) {
        this.animationRunningListener = listener;
    }

    /**
     * Runs the ring from 0 to score (0 to 100) in time ms.
     */
    public void showAnimation(int score, int time) {
        if (animator != null) {
            // Cancelling a running animation fires its onAnimationEnd, so the listener hears false
            // before the new run starts.
            animator.cancel();
        }
        // The score is clamped, so 130 runs to 100, and each run starts again from 0.
        animator = ValueAnimator.ofFloat(0, Math.max(0, Math.min(100, score)));
        animator.setDuration(time);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (animationRunningListener != null) {
                    animationRunningListener.isAnimationRunning(false);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animation so it no longer drives a view that has left the window.
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return;
        }
        // With a 120 px view the stroke is 10 and the radius 50; half the stroke stays outside the
        // radius, so the ring ends 5 px inside the edge.
        float stroke = size / 12f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = size / 2f - stroke;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        bgPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeWidth(stroke);
        // The gradient is rebuilt on each draw because its centre depends on the current size.
        progressPaint.setShader(new SweepGradient(cx, cy, progressColors, null));
        canvas.drawArc(oval, 0, 360, false, bgPaint);
        canvas.save();
        // Sweep angles and the gradient start at three o'clock; rotating by -90 makes both start
        // at twelve.
        canvas.rotate(-90, cx, cy);
        // Progress 75 sweeps 270 degrees clockwise.
        canvas.drawArc(oval, 0, 360 * progress / 100f, false, progressPaint);
        canvas.restore();
        if (showTick) {
            tickPaint.setStrokeWidth(stroke / 6f);
            // Sixty white lines, one every 6 degrees, cross the full stroke width and split the
            // ring into segments.
            for (int i = 0; i < 60; i++) {
                double angle = Math.toRadians(i * 6);
                float inner = radius - stroke / 2f;
                float outer = radius + stroke / 2f;
                canvas.drawLine(cx + (float) (inner * Math.cos(angle)), cy + (float) (inner * Math.sin(angle)),
                        cx + (float) (outer * Math.cos(angle)), cy + (float) (outer * Math.sin(angle)), tickPaint);
            }
        }
        textPaint.setTextSize(size * textScale());
        // Shifting the baseline down by a third of the text size roughly centres the digits on the
        // middle.
        canvas.drawText(String.valueOf(Math.round(progress)), cx, cy + textPaint.getTextSize() / 3f, textPaint);
        textPaint.setTextSize(size * textScale() / 2.5f);
        // The label is 2.5 times smaller than the number and sits one number-height below the
        // centre.
        canvas.drawText(flagname, cx, cy + size * textScale(), textPaint);
    }
}
