/*
 * Caches a measured height per page index and forces the pager to the current page's height. It
 * falls back to the cache when the children measure 0.
 */
package cn.prilalix.weibodemo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager as tall as its pages (inside a scrolling page): initIndexList gives the number of
 * pages, updateHeight the page now shown, whose height the pager takes once measured.
 */
public class AutoHeightViewPager extends ViewPager {

    private final List<Integer> heights = new ArrayList<>();
    private int current = 0;

    public AutoHeightViewPager(Context context) {
        super(context);
    }

    public AutoHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initIndexList(int count) {
        heights.clear();
        for (int i = 0; i < count; i++) {
            heights.add(0);
        }
    }

    public void updateHeight(int position) {
        current = position;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // UNSPECIFIED lets each child report its full content height. Every held child counts,
            // including neighbour pages, not only the one shown.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
        }
        // If initIndexList was not called or gave too few slots, nothing is cached and only the
        // live height is used.
        if (current < heights.size()) {
            if (height > 0) {
                heights.set(current, height);
            } else {
                // Example: page 2 measured 800 earlier; if its children now measure 0, the pager
                // stays 800 high.
                height = heights.get(current);
            }
        }
        if (height > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
