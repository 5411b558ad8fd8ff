/*
 * ViewGroup that lays children out left to right and wraps to a new row when a child would pass
 * the right padding. onMeasure and onLayout apply the same wrap rule, so the rows that are
 * measured are the rows that are placed.
 */
package com.vise.bledemo.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 自动换行的标签: children in rows, a child that does not fit starting a new row.
 */
public class WordWrapView extends ViewGroup {

    /**
     * Gap of 8 dp between children in a row and between rows.
     */
    private int spacing;

    public WordWrapView(Context context) {
        this(context, null);
    }

    public WordWrapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            // With no width limit, everything stays on one row.
            maxWidth = Integer.MAX_VALUE;
        }
        int lineWidth = getPaddingLeft();
        int lineHeight = 0;
        int height = getPaddingTop();
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // A row wraps only if it already holds a child, so a child wider than the view sits
            // alone on its own row.
            if (lineWidth + w + getPaddingRight() > maxWidth && lineWidth > getPaddingLeft()) {
                height += lineHeight + spacing;
                lineWidth = getPaddingLeft();
                lineHeight = 0;
            }
            // Example with no padding, spacing 8 and width 100: a 60 px child makes lineWidth 68;
            // a 50 px child then fails 118 > 100 and starts row two.
            lineWidth += w + spacing;
            // The trailing spacing is removed so the widest row is measured by its content plus
            // the right padding.
            widest = Math.max(widest, lineWidth - spacing + getPaddingRight());
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        height += lineHeight + getPaddingBottom();
        // Any mode other than EXACTLY shrinks to the widest row.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? maxWidth : Math.min(widest, maxWidth);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Wrapping uses the final width; because each row measured is no wider than that width,
        // the rows come out as measured.
        int maxWidth = r - l;
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x + w + getPaddingRight() > maxWidth && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + spacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
