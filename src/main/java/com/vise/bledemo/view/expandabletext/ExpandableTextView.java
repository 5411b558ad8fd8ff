/*
 * Lays the text out with StaticLayout at the width set through initWidth to decide whether it fits
 * in mMaxLines lines. If it does not, update builds a cut copy ending in "..." and a clickable
 * open suffix; once expanded, it builds the full text followed by a clickable close suffix.
 * Tapping a suffix flips expanded and rebuilds. initWidth must be called before setOriginalText,
 * because a width of zero or less shows the whole text unchanged.
 */
package com.vise.bledemo.view.expandabletext;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 可展开文本: longer than maxLines, the text is cut with "..." and the open suffix; a tap on the
 * suffix shows it all, followed by the close suffix.
 */
public class ExpandableTextView extends AppCompatTextView {

    private CharSequence originalText = "";
    private int initWidth = 0;
    /**
     * Line limit for the collapsed state. It is kept apart from TextView's own limit, which
     * setMaxLines sets to unlimited.
     */
    private int mMaxLines;
    private String openSuffix = " 展开";
    private String closeSuffix = " 收回";
    private int openSuffixColor = Color.parseColor("#5B7CFF");
    private int closeSuffixColor = Color.parseColor("#5B7CFF");
    private boolean expanded = false;

    public ExpandableTextView(Context context) {
        super(context);
        // Falls back to 3 lines when no limit has been set. The movement method lets the
        // ClickableSpan suffix receive taps.
        if (mMaxLines == 0) mMaxLines = 3;
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (mMaxLines == 0) mMaxLines = 3;
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The width in px the text is laid out to.
     */
    public void initWidth(int width) {
        initWidth = width;
    }

    @Override
    public void setMaxLines(int maxLines) {
        mMaxLines = maxLines;
        // The view itself is never clipped by line count; update does the cutting.
        super.setMaxLines(Integer.MAX_VALUE);
    }

    /**
     * suffixIcon: a drawable id to show after the suffix, 0 for none (not shown here).
     */
    public void setOpenSuffix(String openSuffix, int suffixIcon) {
        this.openSuffix = openSuffix;
    }

    public void setCloseSuffix(String closeSuffix, int suffixIcon) {
        this.closeSuffix = closeSuffix;
    }

    public void setOpenSuffixColor(int color) {
        openSuffixColor = color;
    }

    public void setCloseSuffixColor(int color) {
        closeSuffixColor = color;
    }

    /**
     * Returns to the collapsed state and rebuilds; a null text becomes empty.
     */
    public void setOriginalText(CharSequence text) {
        originalText = text == null ? "" : text;
        expanded = false;
        update();
    }

    private void update() {
        // Padding is taken off the given width. With initWidth 300 and 10 px of padding on each
        // side, the text is laid out to 280 px.
        int width = initWidth - getPaddingLeft() - getPaddingRight();
        if (width <= 0) {
            setText(originalText);
            return;
        }
        Layout layout = new StaticLayout(originalText, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        // Text that already fits gets no suffix, in either state.
        if (layout.getLineCount() <= mMaxLines) {
            setText(originalText);
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (expanded) {
            builder.append(originalText);
            appendSuffix(builder, closeSuffix, closeSuffixColor);
        } else {
            // Starts at the end of the last allowed line and drops one character at a time until
            // the text plus "..." and the suffix fits in mMaxLines lines.
            int end = layout.getLineEnd(mMaxLines - 1);
            float suffixWidth = getPaint().measureText("..." + openSuffix);
            while (end > 0 && new StaticLayout(originalText.subSequence(0, end) + "..." + openSuffix, getPaint(), width,
                    Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(), getLineSpacingExtra(),
                    getIncludeFontPadding()).getLineCount() > mMaxLines) {
                end--;
            }
            // If "..." and the suffix alone are wider than a line, no cut can make them fit, so
            // the cut goes back to the end of the last allowed line.
            if (suffixWidth > width) {
                end = layout.getLineEnd(mMaxLines - 1);
            }
            builder.append(originalText.subSequence(0, end)).append("...");
            appendSuffix(builder, openSuffix, openSuffixColor);
        }
        setText(builder);
    }

    private void appendSuffix(SpannableStringBuilder builder, String suffix, final int color) {
        int start = builder.length();
        builder.append(suffix);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Flips the state and rebuilds at the same width, so each tap switches between the
                // cut text and the full text.
                expanded = !expanded;
                update();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(color);
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
