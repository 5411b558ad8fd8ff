/*
 * A LinearLayout subclass with no behaviour of its own; each constructor passes its arguments
 * straight to LinearLayout.
 */
package com.vise.bledemo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout of the list items.
 */
public class mLinerlayout extends LinearLayout {

    public mLinerlayout(Context context) {
        super(context);
    }

    /**
     * Layout inflation from XML calls this two-argument constructor, so it is needed for use in
     * layout files.
     */
    public mLinerlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
