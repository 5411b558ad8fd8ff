/*
 * A ViewPager that can build a tab view from its own adapter: getTabViewStyle2 returns a new
 * centred TextView holding the page title, for a caller to set as a tab's custom view.
 */
package com.vise.bledemo.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.vise.bledemo.R;

/**
 * ViewPager that gives its TabLayout the view of the selected tab.
 */
public class ViewPagerWithIconTablayout extends ViewPager {

    public ViewPagerWithIconTablayout(Context context) {
        super(context);
    }

    public ViewPagerWithIconTablayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The selected tab: the page's title, bold and larger, in the primary colour.
     */
    public View getTabViewStyle2(int position) {
        // A new view is made on each call; nothing here keeps it or restyles it when the tab is
        // deselected.
        TextView textView = new TextView(getContext());
        PagerAdapter adapter = getAdapter();
        // With no adapter, or a null title, the text is empty rather than null.
        CharSequence title = adapter == null ? null : adapter.getPageTitle(position);
        textView.setText(title == null ? "" : title);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        return textView;
    }
}
