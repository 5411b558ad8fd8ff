/*
 * Adds nothing to ViewPager beyond the two constructors, one for code and one for layout XML.
 */
package com.vise.bledemo.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager of the home page's cards.
 */
public class Viewpager_cardview extends ViewPager {

    public Viewpager_cardview(Context context) {
        super(context);
    }

    public Viewpager_cardview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
