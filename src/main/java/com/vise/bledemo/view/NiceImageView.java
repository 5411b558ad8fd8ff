/*
 * Adds no behaviour to AppCompatImageView beyond the two constructors, one for code and one for
 * inflation from layout XML.
 */
package com.vise.bledemo.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView of the avatars and cover pictures.
 */
public class NiceImageView extends AppCompatImageView {

    public NiceImageView(Context context) {
        super(context);
    }

    public NiceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
