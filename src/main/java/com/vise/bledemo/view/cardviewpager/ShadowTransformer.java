/*
 * While scaling is enabled, scales each ViewPager page by its distance from the centre.
 * enableScaling(false) resets the pager's current children to full size, and transformPage then
 * leaves pages alone.
 */
package com.vise.bledemo.view.cardviewpager;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Page transformer of the cards: with scaling on, the card in the middle is shown larger than
 * its neighbours.
 */
public class ShadowTransformer implements ViewPager.PageTransformer {

    private static final float SMALLER = 0.9f;

    private final ViewPager mViewPager;
    private final CardPagerAdapter mAdapter;
    private boolean mScalingEnabled;

    public ShadowTransformer(ViewPager viewPager, CardPagerAdapter adapter) {
        mViewPager = viewPager;
        mAdapter = adapter;
    }

    public void enableScaling(boolean enable) {
        mScalingEnabled = enable;
        // Scales must be reset here by hand, because transformPage returns early and would leave
        // the last values in place.
        if (!enable) {
            for (int i = 0; i < mViewPager.getChildCount(); i++) {
                View child = mViewPager.getChildAt(i);
                child.setScaleX(1f);
                child.setScaleY(1f);
            }
        }
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        if (!mScalingEnabled) {
            return;
        }
        // The offset is clamped to 1, so pages one width or more away get the minimum size.
        // Example: position -0.5 gives 1 - 0.1 * 0.5 = 0.95, and position 0 gives 1.
        float distance = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - SMALLER) * distance;
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
