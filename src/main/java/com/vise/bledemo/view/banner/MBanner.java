/*
 * A FrameLayout that adds nothing of its own: both constructors only hand the context and XML
 * attributes to FrameLayout.
 */
package com.vise.bledemo.view.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Banner of the home page.
 */
public class MBanner extends FrameLayout {

    public MBanner(Context context) {
        super(context);
    }

    public MBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
