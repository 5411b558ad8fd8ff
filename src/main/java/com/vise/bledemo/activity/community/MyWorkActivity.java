/*
 * Shows four fragment tabs in a ViewPager under a fixed title, reusing the collection layout. It
 * calls SettingRequestService.addBuriedPoint on resume and on pause with the values 2, then 1 or
 * 0, then 40510.
 */
package com.vise.bledemo.activity.community;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.vise.bledemo.R;
import com.vise.bledemo.base.BaseViewPagerAdapter;
import com.vise.bledemo.fragment.community.AskQuestionFragment;
import com.vise.bledemo.fragment.community.ConversationFragment;
import com.vise.bledemo.fragment.community.WorkAnswerFragment;
import com.vise.bledemo.fragment.community.WorkMonmentFragment;
import com.vise.bledemo.request.SettingRequestService;
import com.vise.bledemo.utils.SetStatusBarUtils;

public class MyWorkActivity extends AppCompatActivity {

    private ViewPager viewpager;
    private TabLayout tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);

        initViewPager();

        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText("我的创作");

        // The status bar helper takes an Activity, which getActivity supplies by returning this.
        SetStatusBarUtils.init(getActivity(), R.color.white,false, true);
    }

    private void initViewPager() {
        viewpager = (ViewPager) findViewById(R.id.view_pager);
        tabs = (TabLayout) findViewById(R.id.tabs);
        BaseViewPagerAdapter adapter = new BaseViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new WorkMonmentFragment(), "动态");
        adapter.addFragment(new WorkAnswerFragment(), "回答");
        adapter.addFragment(new AskQuestionFragment(), "提问");
        adapter.addFragment(new ConversationFragment(), "频道");
        viewpager.setAdapter(adapter);
        // A limit of 4 is more than the three neighbours any page can have among four tabs, so
        // every fragment stays alive when switching tabs.
        viewpager.setOffscreenPageLimit(4);
        // setupWithViewPager builds one tab for each adapter page.
        tabs.setupWithViewPager(viewpager);
    }

    /**
     * Passes a tap on a back view to onBackPressed.
     */
    public void back(View view) {
        onBackPressed();
    }


    @Override
    protected void onResume() {
        super.onResume();
        SettingRequestService.addBuriedPoint(this, 2, 1,
                40510);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SettingRequestService.addBuriedPoint(this, 2, 0,
                40510);
    }

    private Activity getActivity() {
        return this;
    }

}
