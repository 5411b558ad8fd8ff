package com.vise.bledemo.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 可折叠文本: a text shown in its first lines with a 展开 line under it; dorequestLayout (called
 * by the page on a tap) opens and closes it.
 */
public class CollapsibleTextView extends LinearLayout {

    private static final int COLLAPSED_LINES = 4;

    private final TextView desc;
    private final TextView option;
    private boolean isExpanded = false;

    public CollapsibleTextView(Context context) {
        this(context, null);
    }

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        desc = new TextView(context);
        option = new TextView(context);
        option.setGravity(Gravity.END);
        option.setTextColor(Color.parseColor("#5B7CFF"));
        addView(desc, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(option, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setDesc(Spanned text, TextView.BufferType bufferType) {
        desc.setText(text, bufferType);
        isExpanded = false;
        update();
    }

    /** The text shown. */
    public CharSequence getDesc() {
        return desc.getText();
    }

    /** Opens the text whole. */
    public void expand() {
        isExpanded = true;
        update();
    }

    /**
     * Opens the text when it is closed, closes it when it is open.
     */
    public void dorequestLayout() {
        isExpanded = !isExpanded;
        update();
    }

    private void update() {
        desc.setMaxLines(isExpanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        option.setText(isExpanded ? "收起" : "展开");
        requestLayout();
    }
}
