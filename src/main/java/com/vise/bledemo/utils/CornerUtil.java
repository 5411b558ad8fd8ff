/*
 * Rounds a view's corners by giving it an outline of its current size, with a radius converted
 * once from dp to pixels, and clipping its drawing to that outline.
 */
package com.vise.bledemo.utils;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * 圆角裁剪
 */
public class CornerUtil {

    public static void clipViewCornerByDp(View view, final int dp) {
        final int radius = DpDxToolUtil.dip2px(view.getContext(), dp);
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
        view.setClipToOutline(true);
    }
}
