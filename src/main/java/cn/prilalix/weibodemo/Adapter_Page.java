package cn.prilalix.weibodemo;

import androidx.fragment.app.FragmentManager;

import com.vise.bledemo.base.BaseViewPagerAdapter;

/**
 * 页面适配器: fragments with their tab titles, added with addFragment; cleanAll empties it for a
 * new set of pages.
 */
public class Adapter_Page extends BaseViewPagerAdapter {

    public Adapter_Page(FragmentManager fm) {
        super(fm);
    }

    public void cleanAll() {
        clear(null);
    }
}
