/*
 * Subclass of WordWrapView with the same row-wrapping layout and no changes.
 */
package com.vise.bledemo.utils;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 自动换行的标签 of the search page.
 */
public class WordWrapView2 extends WordWrapView {

    public WordWrapView2(Context context) {
        super(context);
    }

    public WordWrapView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
