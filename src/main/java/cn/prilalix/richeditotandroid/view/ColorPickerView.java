/*
 * Draws a rounded bar filled with a horizontal gradient over eight colour stops, plus a ring at
 * the last touch. onSizeChanged lays out the bar and its shader from the view size, and
 * onTouchEvent turns each touch position into a fraction of the bar width. colorAt then blends the
 * RGB values of the two nearest stops in proportion. mColor holds the last reported colour so
 * repeats are filtered, and mIndicatorX, which is -1 until the first touch, decides whether the
 * ring is drawn.
 */
package cn.prilalix.richeditotandroid.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 颜色选择条：a horizontal strip running from black through the colours of the rainbow to white.
 * Touching or sliding along it picks the colour under the finger and tells the listener: start,
 * each new colour, stop.
 */
public class ColorPickerView extends View {

    public interface OnColorPickerChangeListener {
        void onColorChanged(ColorPickerView picker, int color);

        void onStartTrackingTouch(ColorPickerView picker);

        void onStopTrackingTouch(ColorPickerView picker);
    }

    /**
     * Eight stops make seven equal segments; colorAt assumes this even spacing, which
     * LinearGradient gives when its positions argument is null.
     */
    private static final int[] COLORS = {Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.WHITE};

    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBar = new RectF();
    private float mIndicatorX = -1;
    /**
     * Color.rgb always gives full alpha, so colorAt never returns TRANSPARENT and the first pick
     * always reaches the listener.
     */
    private int mColor = Color.TRANSPARENT;
    private OnColorPickerChangeListener mListener;

    public ColorPickerView(Context context) {
        super(context);
        init();
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mIndicatorPaint.setStyle(Paint.Style.STROKE);
        mIndicatorPaint.setStrokeWidth(dp(2));
        mIndicatorPaint.setColor(Color.GRAY);
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    public void setOnColorPickerChangeListener(OnColorPickerChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(getSuggestedMinimumWidth() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        // Asks for a height of 30dp plus padding; the width follows the parent's spec, with the
        // padding as its minimum.
        int height = resolveSize((int) dp(30) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bar sits 8dp inside the padding on every side, and its gradient spans exactly its
        // left to right edges.
        float inset = dp(8);
        mBar.set(getPaddingLeft() + inset, getPaddingTop() + inset, w - getPaddingRight() - inset, h - getPaddingBottom() - inset);
        mBarPaint.setShader(new LinearGradient(mBar.left, 0, mBar.right, 0, COLORS, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = mBar.height() / 2;
        canvas.drawRoundRect(mBar, radius, radius, mBarPaint);
        // No ring is drawn before the first touch.
        if (mIndicatorX >= 0) {
            canvas.drawCircle(mIndicatorX, mBar.centerY(), radius + dp(3), mIndicatorPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A bar with no width, before layout or when the view is too narrow, would make the
        // fraction in pick undefined, so touches are refused.
        if (!isEnabled() || mBar.width() <= 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the gesture while the finger
                    // slides along the bar.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (mListener != null) {
                    mListener.onStartTrackingTouch(this);
                }
                pick(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                pick(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
                pick(event.getX());
                if (mListener != null) {
                    mListener.onStopTrackingTouch(this);
                }
                return true;
            // Cancel ends tracking without a pick, so the colour stays at the last move.
            case MotionEvent.ACTION_CANCEL:
                if (mListener != null) {
                    mListener.onStopTrackingTouch(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * The colour at x along the strip; the listener hears only of a colour different from the last.
     */
    private void pick(float x) {
        // Clamped to the bar, so a finger past the left end picks black and one past the right end
        // picks white.
        mIndicatorX = Math.max(mBar.left, Math.min(mBar.right, x));
        invalidate();
        int color = colorAt((mIndicatorX - mBar.left) / mBar.width());
        if (color != mColor) {
            mColor = color;
            if (mListener != null) {
                mListener.onColorChanged(this, color);
            }
        }
    }

    private static int colorAt(float fraction) {
        int segments = COLORS.length - 1;
        float position = fraction * segments;
        // Example: fraction 1 gives position 7, and i is capped at 6 so COLORS[i + 1] stays in
        // range, with t 1 giving white. Fraction 0.5 gives position 3.5, i 3 (green) and t 0.5
        // toward cyan, which is rgb(0, 255, 128).
        int i = Math.min((int) position, segments - 1);
        float t = position - i;
        int from = COLORS[i];
        int to = COLORS[i + 1];
        return Color.rgb(mix(Color.red(from), Color.red(to), t), mix(Color.green(from), Color.green(to), t), mix(Color.blue(from), Color.blue(to), t));
    }

    private static int mix(int from, int to, float t) {
        // Rounding rather than truncating makes the halfway point between 0 and 255 come out as
        // 128.
        return Math.round(from + (to - from) * t);
    }
}
