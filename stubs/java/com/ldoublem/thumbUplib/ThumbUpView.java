// Replaces ThumbUp's ThumbUpView (com.ldoublem.thumbUplib, not served). Working replacement: a
// thumb-up mark, filled when liked and outlined when not (cracked for a moment after an unlike).
// A click tells the OnThumbUp listener the state it is in (like(true) when liked); the app then
// sets the new state with setLike or setUnlike once its request answers.
package com.ldoublem.thumbUplib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ThumbUpView extends View {

    public enum LikeType {
        broken
    }

    public interface OnThumbUp {
        void like(boolean like);
    }

    private boolean liked;
    private OnThumbUp onThumbUp;
    private LikeType unLikeType = LikeType.broken;
    private int fillColor = Color.rgb(255, 102, 102);
    private int edgeColor = Color.GRAY;
    private int cracksColor = Color.DKGRAY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /** Set for a moment after an unlike of the broken type: the outline shows cracks. */
    private boolean cracked;
    private final Runnable mend = new Runnable() {
        @Override
        public void run() {
            cracked = false;
            invalidate();
        }
    };

    public ThumbUpView(Context context) {
        this(context, null);
    }

    public ThumbUpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setOnThumbUp(OnThumbUp onThumbUp) {
        this.onThumbUp = onThumbUp;
    }

    public void setUnLikeType(LikeType unLikeType) {
        this.unLikeType = unLikeType;
    }

    public void setCracksColor(int cracksColor) {
        this.cracksColor = cracksColor;
        invalidate();
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
        invalidate();
    }

    public void setEdgeColor(int edgeColor) {
        this.edgeColor = edgeColor;
        invalidate();
    }

    public void setLike() {
        liked = true;
        cracked = false;
        invalidate();
    }

    public void setUnlike() {
        cracked = liked && unLikeType == LikeType.broken;
        liked = false;
        removeCallbacks(mend);
        if (cracked) {
            postDelayed(mend, 600);
        }
        invalidate();
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (onThumbUp != null) {
            onThumbUp.like(liked);
            return true;
        }
        return handled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        paint.setStrokeWidth(Math.max(1f, Math.min(w, h) / 12));
        paint.setStyle(liked ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setColor(liked ? fillColor : edgeColor);
        // the palm
        rect.set(left + w * 0.35f, top + h * 0.4f, left + w * 0.9f, top + h * 0.9f);
        canvas.drawRoundRect(rect, w * 0.08f, w * 0.08f, paint);
        // the raised thumb
        rect.set(left + w * 0.45f, top + h * 0.1f, left + w * 0.65f, top + h * 0.45f);
        canvas.drawRoundRect(rect, w * 0.08f, w * 0.08f, paint);
        // the cuff
        rect.set(left + w * 0.1f, top + h * 0.42f, left + w * 0.28f, top + h * 0.9f);
        canvas.drawRect(rect, paint);
        if (cracked) {
            paint.setColor(cracksColor);
            paint.setStrokeWidth(Math.max(1f, Math.min(w, h) / 24));
            canvas.drawLine(left + w * 0.6f, top + h * 0.45f, left + w * 0.55f, top + h * 0.65f, paint);
            canvas.drawLine(left + w * 0.55f, top + h * 0.65f, left + w * 0.65f, top + h * 0.85f, paint);
        }
    }
}
