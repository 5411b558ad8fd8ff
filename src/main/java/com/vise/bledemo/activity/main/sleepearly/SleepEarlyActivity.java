/*
 * Shows the early-sleep check-in screen: today's and total check-in counts, the button and hint
 * texts, a rules entry, and a ranking list in a one-page pager. The activity builds a
 * SleepEarlyPresenter with itself as the view. It asks the presenter for the user's check-in state
 * on start and on every pull-to-refresh, and gets the results back through the ISleepEarlyView
 * callbacks on the main thread. Tapping the check-in area submits a check-in, and the presenter
 * routes the response to one of four callbacks. The rules dialog reads its text from the last
 * state that loaded successfully.
 */
package com.vise.bledemo.activity.main.sleepearly;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import cn.prilalix.weibodemo.Adapter_Page;
import cn.prilalix.weibodemo.AutoHeightViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.BaseActivity;
import com.vise.bledemo.database.BaseBean;
import com.vise.bledemo.database.SleepPunchClockBean;
import com.vise.bledemo.database.UserSleepPunchClockInfo;
import com.vise.bledemo.fragment.main.sleepearly.SleepEarlyRankListFragment;
import com.vise.bledemo.request.SettingRequestService;
import com.vise.bledemo.utils.ClockGetScoreActivity;
import com.vise.bledemo.utils.DialogActivityNotifyActivity;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.utils.UserInfo;

/**
 * The activity is both the click listener for the rules and check-in areas and the view half of
 * the contract.
 */
public class SleepEarlyActivity extends BaseActivity implements View.OnClickListener, SleepEarlyContract.ISleepEarlyView {

    private AppBarLayout appbar;
    CollapsingToolbarLayout collapsing_toolbar;
    private TabLayout tabLayout;

    SleepEarlyRankListFragment sleepEarlyRankListFragment;
    private SwipeRefreshLayout swipeRefresh;
    private View mNestedScrollView;
    private AutoHeightViewPager viewpager;

    /**
     * clock_person_count and tv_clock_person_count are both looked up from
     * R.id.clock_person_count, so they refer to the same TextView.
     */
    private TextView clock_person_count,tv_rule,tv_clock_person_count,tv_clock,tv_clock_hint,clock_all_person_count;

    private LinearLayout lin_rule;

    private RelativeLayout rl_clock;

    /**
     * Holds the last successful load of the user's check-in state. It is null until the first
     * success and is kept, not cleared, when a later load fails.
     */
    private BaseBean<UserSleepPunchClockInfo> userSleepPunchClockInfoBaseBean;

    SleepEarlyPresenter  sleepEarlyPresenter;

    private CheckBox checkBox;

    @Override
    protected void initViews() {
        // initView runs first because it creates the presenter and starts the first load.
        // initViewPager then assigns sleepEarlyRankListFragment, which the refresh listener reads
        // only when a pull happens.
        initView();
        initViewPager();
    }

    private void initView() {
        clock_all_person_count = (TextView)find(R.id.clock_all_person_count);
        clock_person_count = (TextView)find(R.id.clock_person_count);
        lin_rule = (LinearLayout)find(R.id.lin_rule);
        lin_rule.setOnClickListener(this);
        tv_rule = (TextView)find(R.id.tv_rule);

        // The presenter is created before the refresh listener and the initial load below, because
        // both of them call into it.
        sleepEarlyPresenter = new SleepEarlyPresenter(this);

        rl_clock = (RelativeLayout)find(R.id.rl_clock);
        rl_clock.setOnClickListener(this);
        tv_clock_person_count = (TextView)find(R.id.clock_person_count);
        tv_clock = (TextView)find(R.id.tv_clock);
        tv_clock_hint = (TextView)find(R.id.tv_clock_hint);

        swipeRefresh = (SwipeRefreshLayout)find(R.id.swipeRefresh);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Each pull reloads both the ranking list and the header's check-in state.
                sleepEarlyRankListFragment.onRefresh();
                sleepEarlyPresenter.getUserSleepPunchClock(new UserInfo(getApplicationContext()).getUser_id());
            }
        });

        // The spinner is switched on before the first load and switched off in
        // getUserSleepPunchClockSuccess or getUserSleepPunchClockFail; a pull's spinner is
        // switched off at once by the ranking's onRefresh.
        swipeRefresh.setColorSchemeColors(this.getColor(R.color.blue_));
        // Calling setRefreshing directly shows the spinner without invoking the OnRefreshListener,
        // which is why the first load is started explicitly below.
        swipeRefresh.setRefreshing(true);

        // Initial load. The same call is repeated on pull-to-refresh, with the ranking's.
        sleepEarlyPresenter.getUserSleepPunchClock(new UserInfo(getApplicationContext()).getUser_id());

        checkBox = (CheckBox)find(R.id.checkBox);


    }



    private void initViewPager() {

        viewpager = (AutoHeightViewPager) findViewById(R.id.view_pager);

        FragmentManager fm = getSupportFragmentManager();

        Adapter_Page adapter = new Adapter_Page(fm);
        // The fragment is kept in a field so the pull-to-refresh listener can reach it.
        adapter.addFragment(sleepEarlyRankListFragment = new SleepEarlyRankListFragment(),"早睡");

        viewpager.setAdapter(adapter);
        viewpager.setCurrentItem(0);
        // A single page is registered here. When a page is selected, onPageSelected asks the pager
        // to recompute its height for that position.
        viewpager.initIndexList(1);

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                viewpager.updateHeight(position);
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_rule:
                Intent intent = new Intent(this , DialogActivityNotifyActivity.class);
                // The bean stays null until the first load succeeds; until then a toast asks the
                // user to pull to refresh instead of opening the dialog.
                if (userSleepPunchClockInfoBaseBean!=null) {

                    intent.putExtra("notify", userSleepPunchClockInfoBaseBean.getData().getIntroText());
                    startActivity(intent);

                }else {
                    ToastUtil.showMessage("服务器再开小差，请下拉刷新尝试");
                }
                break;
            case R.id.rl_clock:
                // Each tap sends a new request. Whether the user is too early or has already
                // checked in is decided from the server response, not checked locally.
                sleepEarlyPresenter.submitClock(new UserInfo(getApplicationContext()).getUser_id());
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sleep_early;
    }


    @Override
    public void submitClockSuccess(SleepPunchClockBean sleepPunchClockBean) {

        sleepPunchClockBean.getType();
        sleepPunchClockBean.getCount();
        // Only the integral is kept from these getters; it is passed to the score screen below as
        // an int extra.
        int integral = sleepPunchClockBean.getIntegral();
        sleepPunchClockBean.getInsertTime();
        sleepPunchClockBean.getInfoText();
        sleepPunchClockBean.getButtonText();
        sleepPunchClockBean.getIntroText();
        sleepPunchClockBean.getTitleText();

        // Concatenating with an empty string turns each count into a String before setText.
        clock_person_count.setText(""+sleepPunchClockBean.getTodayCount());
        clock_all_person_count.setText(""+sleepPunchClockBean.getCount());
        tv_clock.setText(sleepPunchClockBean.getButtonText());
        tv_clock_hint.setText(sleepPunchClockBean.getInfoText());
        tv_rule.setText(sleepPunchClockBean.getTitleText());

        // Switches the check-in area to the gradient background; the already-checked-in path does
        // the same.
        rl_clock.setBackgroundDrawable(getDrawable(R.drawable.bg_gradient_a5fcca9a_a5ffa237_180));

        // Opens the score screen with the integral as "score", the grade as "rank" and the info
        // text as "hint"; the last two are converted to strings.
        Intent intent = new Intent(this , ClockGetScoreActivity.class);
        intent.putExtra("score",integral);
        intent.putExtra("rank",""+sleepPunchClockBean.getGrade());
        intent.putExtra("hint",""+sleepPunchClockBean.getInfoText());
        startActivity(intent);

    }

    @Override
    public void submitClockErrorNotOnTime() {
        ToastUtil.showMessage("还没到打卡时间，21:00~00:59 才能打卡哦");
    }

    @Override
    public void submitClockErrorHavaClocked(SleepPunchClockBean sleepPunchClockBean) {
        // Refreshes the header from the returned bean as the success path does, but opens no score
        // screen.
        ToastUtil.showMessage("已完成今日打卡");
        clock_person_count.setText(""+sleepPunchClockBean.getTodayCount());
        clock_all_person_count.setText(""+sleepPunchClockBean.getCount());
        tv_clock.setText(sleepPunchClockBean.getButtonText());
        tv_clock_hint.setText(sleepPunchClockBean.getInfoText());
        tv_rule.setText(sleepPunchClockBean.getTitleText());
        rl_clock.setBackgroundDrawable(getDrawable(R.drawable.bg_gradient_a5fcca9a_a5ffa237_180));

    }

    @Override
    public void submitClockError() {
        ToastUtil.showMessage("服务器在开小差，请稍后尝试");
    }

    @Override
    public void getUserSleepPunchClockSuccess(BaseBean<UserSleepPunchClockInfo> userSleepPunchClockInfoBaseBean) {
        // Ends the spinner that initView or a pull turned on.
        swipeRefresh.setRefreshing(false);
        // Stored so that a later tap on the rules area can show its intro text.
        this.userSleepPunchClockInfoBaseBean = userSleepPunchClockInfoBaseBean;
        tv_clock_person_count.setText(""+userSleepPunchClockInfoBaseBean.getData().getTodayCount());
        clock_person_count.setText(""+userSleepPunchClockInfoBaseBean.getData().getTodayCount());
        clock_all_person_count.setText(""+userSleepPunchClockInfoBaseBean.getData().getCount());
        tv_clock.setText(userSleepPunchClockInfoBaseBean.getData().getButtonText());
        tv_clock_hint.setText(userSleepPunchClockInfoBaseBean.getData().getInfoText());
        tv_rule.setText(userSleepPunchClockInfoBaseBean.getData().getTitleText());

        userSleepPunchClockInfoBaseBean.getData().getType();
        userSleepPunchClockInfoBaseBean.getData().getIntegral();



    }

    @Override
    public void getUserSleepPunchClockFail() {
        // The previously stored state and the header texts are left as they were.
        swipeRefresh.setRefreshing(false);
        ToastUtil.show("服务器开小差，请下拉刷新试试");
    }

    @Override
    protected void onResume() {super.onResume();SettingRequestService.addBuriedPoint(this,2,1,10420);}
    @Override
    protected void onPause() {super.onPause();SettingRequestService.addBuriedPoint(this,2,0,10420);}
}
