// Replaces ELinkageScroll's LLinearLayout (com.baidu.elinkagescroll.view, not served). Plain
// stand-in: the app only finds it by id; a vertical LinearLayout.
package com.baidu.elinkagescroll.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class LLinearLayout extends LinearLayout {

    public LLinearLayout(Context context) {
        this(context, null);
    }

    public LLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
