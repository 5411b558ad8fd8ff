// Replaces ELinkageScroll's ELinkageScrollLayout (com.baidu.elinkagescroll, not served). Plain
// stand-in: the app only finds it by id, so it stacks its children in a vertical LinearLayout
// (no linked scrolling between them).
package com.baidu.elinkagescroll;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ELinkageScrollLayout extends LinearLayout {

    public ELinkageScrollLayout(Context context) {
        this(context, null);
    }

    public ELinkageScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
