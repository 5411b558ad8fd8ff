/*
 * Shows one skin-test report passed in as a serialized AllFaceInfo under the DoFaceInfo extra.
 * onCreate first fills in the record's count of test days this month, computing and storing it in
 * the database when it is still -1. It then picks the first tab's fragment by the record's type,
 * pairs it with the overall fragment in a two-tab pager, and fills the header with the user's
 * nickname, avatar and the record's time. Scroll callbacks move the tab bar into a pinned
 * container once it scrolls off, and height callbacks from the fragments resize the pager.
 */
package com.vise.bledemo.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.vise.bledemo.GettingStartedApp;
import com.vise.bledemo.R;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.database.AllFaceInfo;
import com.vise.bledemo.database.AllFaceInfo_Table;
import com.vise.bledemo.database.TimeStampUtils;
import com.vise.bledemo.fragment.Checkresult2Fragment;
import com.vise.bledemo.fragment.detection.CheckresultFragment;
import com.vise.bledemo.fragment.Checkresult_scancheekFragment;
import com.vise.bledemo.fragment.Checkresult_scaneyeFragment;
import com.vise.bledemo.minterface.ResultCallBack;
import com.vise.bledemo.minterface.ToFragmentListener;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.DisplayUtil;
import com.vise.bledemo.utils.MyLog;
import com.vise.bledemo.view.MyScrollView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ResultActivity extends AppCompatActivity implements MyScrollView.OnScrollListener, ResultCallBack {

    private MyScrollView mScrollView;
    private LinearLayout mTopView,mTopTabViewLayout;
    private TextView tv_type,tv_type_sub,tv_times_month,tv_date,tv_username;
    private ImageView cr_head;
    RelativeLayout mTabViewLayout;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Holds page 0; its concrete class depends on the record type, so it is typed as Fragment and
     * reached through mFragmentListener.
     */
    private Fragment crFragment;
    private Checkresult2Fragment cr2Fragment;
    private ToFragmentListener mFragmentListener,mFragmentListener2;
    /**
     * Pager pages and their titles; index i of each must match, and onPageSelected assumes index 0
     * is the type-specific page and 1 the overall page.
     */
    List<Fragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    private boolean isFirst;
    private AllFaceInfo faceInfo,allFaceInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GettingStartedApp.getInstence().addActivity(this);
        DisplayUtil.disabledDisplayDpiChange(getResources());
        setContentView(R.layout.activity_test);
        MyScrollView mScrollView = (MyScrollView)findViewById(R.id.my_scrollview);
         // Must be read before getusertimesofmonth, which reads and may update this record.
         faceInfo = (AllFaceInfo) getIntent().getSerializableExtra("DoFaceInfo");
         mTabViewLayout = findViewById(R.id.ll_tabView);
         mTopTabViewLayout = findViewById(R.id.ll_tabTopView);
         mTopView = findViewById(R.id.tv_topView);
        mScrollView.setOnScrollListener(this);
        setStatusBar();
        getusertimesofmonth();
        cr2Fragment = new Checkresult2Fragment(faceInfo);
        crFragment = new CheckresultFragment(faceInfo);
        viewPager = findViewById(R.id.Pnoto_vp);
        tv_type = findViewById(R.id.tv_type);
        tv_type_sub = findViewById(R.id.tv_type_sub);
        // A type outside 0, 1 and 2 adds no pages, leaving the pager empty and both listeners
        // null.
        if (faceInfo.getType()==0){
            tv_type.setText("全脸检测");
            tv_type_sub.setText("全脸数据综合分析报告");
            cr2Fragment = new Checkresult2Fragment(faceInfo);
            crFragment = new CheckresultFragment(faceInfo);
            fragments.add(crFragment);
            fragments.add(cr2Fragment);
            mFragmentListener2=(ToFragmentListener)cr2Fragment;
            mFragmentListener =(ToFragmentListener) crFragment;
        }else if (faceInfo.getType()==1){
            tv_type.setText("眼部检测");
            tv_type_sub.setText("眼角及下眼皮综合分析报告");
            cr2Fragment = new Checkresult2Fragment(faceInfo);
            crFragment = new Checkresult_scaneyeFragment(faceInfo);
            fragments.add(crFragment);
            fragments.add(cr2Fragment);
            mFragmentListener2=(ToFragmentListener)cr2Fragment;
            mFragmentListener =(ToFragmentListener) crFragment;
        }else if (faceInfo.getType()==2){
            tv_type.setText("脸颊检测");
            tv_type_sub.setText("脸颊数据综合分析报告");
            cr2Fragment = new Checkresult2Fragment(faceInfo);
            crFragment = new Checkresult_scancheekFragment(faceInfo);
            fragments.add(crFragment);
            fragments.add(cr2Fragment);
            mFragmentListener2=(ToFragmentListener)cr2Fragment;
            mFragmentListener =(ToFragmentListener) crFragment;
        }
        tv_times_month = findViewById(R.id.times_month);
        // Runs after getusertimesofmonth, so the count shown is the computed one rather than -1.
        tv_times_month.setText(""+faceInfo.getUsertimes_month());
        tv_date = findViewById(R.id.tv_date);
        titles.add("问题");
        titles.add("综合");
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                super.destroyItem(container, position, object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }

        });
        tabLayout = findViewById(R.id.Pnoto_Table);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Tells the newly shown fragment it was selected; the page shown first when the
                // adapter is set does not trigger this.
                if (i == 0) {
                    mFragmentListener.fragmentselected();
                }else if (i ==1){
                   mFragmentListener2.fragment2selected();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        Handler handler = new Handler();
        // After 500 ms the pager switches to the overall page, which fires onPageSelected(1) and
        // so fragment2selected.
        handler.postDelayed(new Runnable() {
            public void run() {
                viewPager.setCurrentItem(1);
            }
        }, 500);
        cr_head = findViewById(R.id.cr_head);
        RequestOptions options1 = new RequestOptions()
                .error(null);
        RequestOptions options2 = RequestOptions.bitmapTransform(new RoundedCorners(30));
        // Profile values are stored per user, under the user id followed by nickname or icon_url.
        String nickname = SharePrefrencesUtil.getString(getApplicationContext(),SharePrefrencesUtil.getString(getApplicationContext(), "user_id")+"nickname");
        String icon_url = SharePrefrencesUtil.getString(getApplicationContext(),SharePrefrencesUtil.getString(getApplicationContext(), "user_id")+"icon_url");
        tv_username = findViewById(R.id.tv_username);
        tv_username.setText(nickname);
        // A null or empty avatar URL falls back to the bundled head drawable; both loads use 30 px
        // rounded corners and a slide-in animation.
        if(icon_url!=null&&!icon_url.equals("")){
            Glide.with(this)
                    .load(icon_url)
                    .apply(options2)
                    .transition(GenericTransitionOptions.with(android.R.anim.slide_in_left))
                    .into(cr_head);
        }else{
            Glide.with(this)
                    .load(R.drawable.heads)
                    .apply(options2)
                    .transition(GenericTransitionOptions.with(android.R.anim.slide_in_left))
                    .into(cr_head);
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long lt = faceInfo.getTimeStamp();
        // The stored timestamp is read as milliseconds since the epoch and shown in the device
        // time zone.
        String date = sdf.format(lt);
        tv_date.setText(date);
    }

    /**
     * Counts on how many distinct days this user has tested in the current month, including this
     * record's day. -1 marks an uncomputed value; any other value returns at once, so the database
     * is queried only once per record.
     */
    public void getusertimesofmonth(){
        if (faceInfo.getUsertimes_month()!=-1){
            MyLog.d("applog", "faceInfo.getUsertimes_month()"+faceInfo.getUsertimes_month());
            return;
        }
        Long secondTimestamp = TimeStampUtils.getSecondTimestamp(new Date());
        DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
        // Year-month string, matched against the month column.
        String str = simpleDateFormat.format(secondTimestamp);//month
        String user_id = SharePrefrencesUtil.getString(getApplicationContext(), "user_id");
        // Grouping by date returns one row per day with a test, so the list size is the number of
        // test days this month.
        List<AllFaceInfo> user2Modelss = SQLite.select().from(AllFaceInfo.class).where(AllFaceInfo_Table.User_id.eq(user_id)).and(AllFaceInfo_Table.month.eq(str)).groupBy(AllFaceInfo_Table.date).queryList();
        List<AllFaceInfo> iftoday_first = SQLite.select().from(AllFaceInfo.class).where(AllFaceInfo_Table.User_id.eq(user_id)).and(AllFaceInfo_Table.date.eq(faceInfo.getDate())).queryList();
        MyLog.d("applog", "iftoday_first.size"+iftoday_first.size());
        MyLog.d("applog", "user2Modelss.size"+user2Modelss.size());
        // If this record's date already has a stored row, the grouped count already includes it;
        // otherwise one is added. Example: stored tests on the 3rd and 5th and a record dated the
        // 7th give 2 + 1 = 3; a record dated the 5th gives 2.
        int times = iftoday_first.size()>0?user2Modelss.size():user2Modelss.size()+1;
        faceInfo.setUsertimes_month(times);
        // The value is written back by report id so later openings of the same report skip the
        // queries.
        SQLite.update(AllFaceInfo.class)
                .set(AllFaceInfo_Table.usertimes_month.eq(faceInfo.getUsertimes_month()))
                .where(AllFaceInfo_Table.report_id.eq(faceInfo.getReport_id())).execute();
    }

    public int Px2Dp(Context context, float px) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest: 100 px at density 3 gives 33.33 + 0.5,
        // cast to 33.
        return (int)(px / scale + 0.5f);
    }

    public void onBack(View view) {
        super.onBackPressed();
    }

    protected void setStatusBar() {
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.white));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

    }


    @Override
    public void onScroll(int scrollY) {
        // mTabViewLayout距离顶部的距离
        int i = mTabViewLayout.getTop();
        // Once the scroll passes the top of the inline tab container, the tab view moves into the
        // pinned container; scrolling back above it, or to 0, moves it back.
        if (scrollY > 0 && scrollY >= i) {
            // The parent check makes each move happen only when the threshold is crossed; without
            // it every scroll event would remove and re-add the view.
            if (mTopView.getParent() != mTopTabViewLayout) {
                mTabViewLayout.removeView(mTopView);
                mTopTabViewLayout.addView(mTopView);
            }
        } else {
            if (mTopView.getParent() != mTabViewLayout) {
                mTopTabViewLayout.removeView(mTopView);
                mTabViewLayout.addView(mTopView);
            }
        }
    }

    public void delete_info(View view) {
        AfacerToastUtil.showTextToas(getApplicationContext(),"开发中...");
    }

    public void share(View view) {
        AfacerToastUtil.showTextToas(getApplicationContext(),"开发中...");
    }

    public void under_development(View view) {
        AfacerToastUtil.showTextToas(getApplicationContext(),"开发中...");
    }

    @Override
    public void ResultFragmentMeasure(int viewHeight) {
        MyLog.d("applog", "ResultFragment1measure:"+viewHeight);
        // Sets the pager's height to the height the fragment reports, in pixels; both callbacks
        // write the same field, so the last report wins.
        ViewGroup.LayoutParams lp = viewPager.getLayoutParams();
        lp.height = viewHeight;
        viewPager.setLayoutParams(lp);
    }

    @Override
    public void ResultFragment2measure(int viewHeight) {
        MyLog.d("applog", "ResultFragment2measure:"+viewHeight);
        ViewGroup.LayoutParams lp = viewPager.getLayoutParams();
        lp.height = viewHeight;
        viewPager.setLayoutParams(lp);
    }
}
