/*
 * Feeds the week and month pager from two parallel lists that addFragment fills together; the
 * position passed to getItem and getPageTitle indexes both lists.
 */
package cn.prilalix;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter of the week / month report screen: the pages and their titles in the order they are added.
 */
public class WeekMonthReportAdapterPage extends FragmentPagerAdapter {
    private final List<Fragment> mFragments = new ArrayList<>();
    private final List<String> mFragmentTitles = new ArrayList<>();

    public WeekMonthReportAdapterPage(FragmentManager fm) {
        // Only the visible page is resumed; neighbouring pages the pager keeps loaded stay at
        // started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    /**
     * Adding to both lists in one call keeps each fragment and its title at the same index.
     */
    public void addFragment(Fragment fragment, String title) {
        mFragments.add(fragment);
        mFragmentTitles.add(title);
    }

    public List<String> getFragmentTitles() {
        return mFragmentTitles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mFragmentTitles.get(position);
    }
}
