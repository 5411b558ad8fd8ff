package com.vise.bledemo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView of a report part that the page opens and closes by its height.
 */
public class ToggleWebView extends WebView {

    public ToggleWebView(Context context) {
        super(context);
    }

    public ToggleWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
