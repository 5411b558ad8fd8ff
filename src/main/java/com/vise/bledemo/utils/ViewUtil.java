package com.vise.bledemo.utils;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * View 尺寸
 */
public class ViewUtil {

    public interface OnViewListener {
        void onView(int width, int height);
    }

    /**
     * Calls back once the view has been laid out, with its width and height.
     */
    public static void getViewWidth(final View view, final OnViewListener listener) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                listener.onView(view.getWidth(), view.getHeight());
            }
        });
    }
}
