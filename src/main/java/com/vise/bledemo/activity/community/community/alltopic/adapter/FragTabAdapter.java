/*
 * Pager adapter that returns, by position, the fragment and title from two lists supplied by the
 * caller.
 */
package com.vise.bledemo.activity.community.community.alltopic.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 频道分类一页一个 Fragment 的适配器，标题与页面顺序一致
 */
public class FragTabAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;
    private final List<String> titles;

    /**
     * The lists are stored as given. titles needs at least as many entries as fragments, or
     * getPageTitle fails on the extra pages.
     */
    public FragTabAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list gives an empty pager instead of an exception.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
