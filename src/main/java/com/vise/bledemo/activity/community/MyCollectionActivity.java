/*
 * Shows the user's collections in a pager of five fragment pages (moment, answer, article, video
 * and course collections) tied to a TabLayout. It reports a tracking event through
 * SettingRequestService on every resume and pause.
 */
package com.vise.bledemo.activity.community;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import cn.prilalix.weibodemo.Adapter_Page;

import com.google.android.material.tabs.TabLayout;
import com.vise.bledemo.R;
import com.vise.bledemo.fragment.community.CollectionAnswerFragment;
import com.vise.bledemo.fragment.community.CollectionArticleFragment;
import com.vise.bledemo.fragment.community.CollectionMonmentFragment;
import com.vise.bledemo.fragment.community.CourseCollectionFragment;
import com.vise.bledemo.fragment.community.VideoCollectionFragment;
import com.vise.bledemo.request.SettingRequestService;
import com.vise.bledemo.utils.SetStatusBarUtils;

public class MyCollectionActivity extends AppCompatActivity {
    private ViewPager viewpager;
    private TabLayout tabs;

    private Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        initViewPager();
    }

    private void initViewPager() {
        SetStatusBarUtils.init(getActivity(), R.color.white, false, false);
        viewpager = findViewById(R.id.view_pager);
        tabs = findViewById(R.id.tabs);

        // Page order here sets tab order, since setupWithViewPager builds the tabs from the
        // adapter's page titles.
        Adapter_Page adapter = new Adapter_Page(getSupportFragmentManager());
        adapter.addFragment(new CollectionMonmentFragment(), "动态");
        adapter.addFragment(new CollectionAnswerFragment(), "回答");
        adapter.addFragment(new CollectionArticleFragment(), "文章");
        adapter.addFragment(new VideoCollectionFragment(), "视频");
        adapter.addFragment(new CourseCollectionFragment(), "课程");
        viewpager.setAdapter(adapter);
        tabs.setupWithViewPager(viewpager);
        // With five pages, a limit of 4 keeps every page within range from any position, so
        // switching tabs does not rebuild their views.
        viewpager.setOffscreenPageLimit(4);
    }

    /**
     * Takes a View so it fits the click-handler signature; it delegates to onBackPressed.
     */
    public void back(View view) {
        onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Same identifier as in onPause, with 1 here and 0 there, so each time the screen is
        // visible is bracketed by a pair of calls.
        SettingRequestService.addBuriedPoint(this, 2, 1, 40610);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SettingRequestService.addBuriedPoint(this, 2, 0, 40610);
    }
}
