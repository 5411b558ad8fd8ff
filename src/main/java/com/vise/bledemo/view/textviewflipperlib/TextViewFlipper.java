/*
 * A ViewFlipper filled from a BaseFlipperAdapter. setFlipperAdapter stops flipping, replaces all
 * children with one view per adapter item, and takes the flip interval and animation length from
 * the adapter. startFlipping runs the flipper only when there is something to flip, and showNext
 * keeps mIndex equal to the child on display.
 */
package com.vise.bledemo.view.textviewflipperlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

/**
 * 上下翻转的文字: shows the adapter's items one after another, sliding up; mIndex is the item in
 * view.
 */
public class TextViewFlipper extends ViewFlipper {

    public int mIndex = 0;
    private BaseFlipperAdapter adapter;

    public TextViewFlipper(Context context) {
        super(context);
    }

    public TextViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseFlipperAdapter getAdapter() {
        return adapter;
    }

    public void setFlipperAdapter(BaseFlipperAdapter adapter) {
        // Stops first so that no flip runs while the children are being replaced.
        stopFlipping();
        this.adapter = adapter;
        removeAllViews();
        mIndex = 0;
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(null, i));
        }
        setFlipInterval(adapter.getFlipInterval());
        // The incoming view slides up from one of its own heights below into place, and the
        // outgoing view slides up by its own height.
        setInAnimation(slide(1f, 0f, adapter.getAnimDuration()));
        setOutAnimation(slide(0f, -1f, adapter.getAnimDuration()));
    }

    private static Animation slide(float fromY, float toY, int duration) {
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(duration);
        return animation;
    }

    /**
     * Flips only when there are two items or more, or when the adapter asks to with one.
     */
    @Override
    public void startFlipping() {
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        if (count > 1 || (count == 1 && adapter.startWhenOnlyOne())) {
            super.startFlipping();
        }
    }

    @Override
    public void showNext() {
        super.showNext();
        // Read after the flip, so mIndex is the child now shown and wraps to 0 after the last one.
        mIndex = getDisplayedChild();
    }
}
