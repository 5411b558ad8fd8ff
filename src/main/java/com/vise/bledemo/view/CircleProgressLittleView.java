package com.vise.bledemo.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 小圆环进度: the small ring of the eye and cheek parts, with smaller text.
 */
public class CircleProgressLittleView extends CircleProgressView {

    public CircleProgressLittleView(Context context) {
        super(context);
    }

    public CircleProgressLittleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float textScale() {
        return 0.22f;
    }
}
