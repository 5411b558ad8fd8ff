/*
 * Draws one rounded bar 1/count of the view's width, placed at position times that width, and
 * redraws when setPosition changes either value. SliderOnPageChangeListener joins a ViewPager, a
 * TabLayout and this view. While the pager scrolls, it passes the page plus the fraction scrolled,
 * so the bar slides between tabs. On a page change it selects the matching tab and sets the bar on
 * that page.
 */
package com.vise.bledemo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * 滑块: a rounded bar under the tabs that follows the pager; SliderOnPageChangeListener moves it
 * and selects the matching tab.
 */
public class SliderLayout extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float position = 0;
    private int count = 1;

    public SliderLayout(Context context) {
        this(context, null);
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#5B7CFF"));
    }

    /**
     * position: the page (with the fraction scrolled) out of count pages.
     */
    public void setPosition(float position, int count) {
        this.position = position;
        // At least 1, so the division in onDraw never divides by zero; 0 tabs draws one full-width
        // bar.
        this.count = Math.max(1, count);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() / (float) count;
        // For example, width 300, 3 pages and position 1.5 give a bar from 150 to 250.
        rect.set(position * w, 0, position * w + w, getHeight());
        // A corner radius of half the height makes the ends fully round.
        canvas.drawRoundRect(rect, getHeight() / 2f, getHeight() / 2f, paint);
    }

    public static class SliderOnPageChangeListener implements ViewPager.OnPageChangeListener {

        private final TabLayout tabLayout;
        private final SliderLayout sliderLayout;

        public SliderOnPageChangeListener(TabLayout tabLayout, SliderLayout sliderLayout) {
            this.tabLayout = tabLayout;
            this.sliderLayout = sliderLayout;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The tab count sets the bar width, so it should match the pager's page count.
            sliderLayout.setPosition(position + positionOffset, tabLayout.getTabCount());
        }

        @Override
        public void onPageSelected(int position) {
            TabLayout.Tab tab = tabLayout.getTabAt(position);
            // Selecting only an unselected tab avoids a repeat selection of the current one.
            if (tab != null && !tab.isSelected()) {
                tab.select();
            }
            sliderLayout.setPosition(position, tabLayout.getTabCount());
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
