package com.vise.bledemo.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView whose text TiaoZiUtil types in a character at a time.
 */
public class FadeInTextView extends AppCompatTextView {

    public FadeInTextView(Context context) {
        super(context);
    }

    public FadeInTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
