/*
 * Shows a screen with two swipeable pages and a tab strip above them, and picks the first page
 * shown from a boolean extra set by start. The pager adapter supplies both the pages and the tab
 * titles in the same order, so tab i and page i always match. initIndicator builds the tab strip
 * with MagicIndicator's CommonNavigator and binds it to the ViewPager, so taps on a tab move the
 * pager and swipes restyle the tabs. initData also creates a DataPresent and asks it for topic
 * categories for the current user. A failed request shows a toast, and the success callback does
 * nothing with the list.
 */
package com.vise.bledemo.activity.community.community.alltopic;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.vise.bledemo.R;
import com.vise.bledemo.activity.community.community.alltopic.mvp.DataContract;
import com.vise.bledemo.activity.community.community.alltopic.mvp.DataPresent;
import com.vise.bledemo.activity.community.community.alltopic.mytopiclist.MyTopicListFragment;
import com.vise.bledemo.activity.community.community.alltopic.topiclist.AllTopicFragment;
import com.vise.bledemo.activity.community.community.alltopic.topiclist.TopicListFragment;
import com.vise.bledemo.base.BaseActivity;
import com.vise.bledemo.base.BaseViewPagerAdapter;
import com.vise.bledemo.bean.community.alltopic.TopicCategory;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.utils.UserInfo;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import q.rorbin.verticaltablayout.VerticalTabLayout;

public class AllTopicActivity extends BaseActivity implements DataContract.IView {
    private MagicIndicator magic_indicator;
    private ViewPager view_pager;
    private DataPresent dataPresent;
    private AllTopicFragment mAllTopicFragment;
    private TopicListFragment mTopicListFragment;
    VerticalTabLayout vTab;


    /**
     * Writes the page choice as the "openMainPage" boolean extra. initView reads it with a default
     * of true, so true or a missing extra opens page 0 and false opens page 1.
     */
    public static void start(Context context, boolean openMainPage) {
        Intent intent = new Intent(context, AllTopicActivity.class);
        intent.putExtra("openMainPage", openMainPage);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_all_topic;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        magic_indicator = findViewById(R.id.magic_indicator);
        view_pager = findViewById(R.id.view_pager);
        findViewById(R.id.im_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The order of addFragment calls fixes the page indexes: AllTopicFragment is page 0 and
        // MyTopicListFragment is page 1. The setCurrentItem branch below relies on that order.
        BaseViewPagerAdapter baseViewPagerAdapter = new BaseViewPagerAdapter(getSupportFragmentManager());

        baseViewPagerAdapter.addFragment(AllTopicFragment.newInstance("", ""), "全部频道");
        baseViewPagerAdapter.addFragment(MyTopicListFragment.newInstance("", ""), "我的频道");
        view_pager.setAdapter(baseViewPagerAdapter);
        // A limit of 1 keeps one page on each side alive. With only two pages, both fragments stay
        // attached while the user swipes between them.
        view_pager.setOffscreenPageLimit(1);
        // getFragmentTitles returns the titles in the order the fragments were added, so the tab
        // count and labels match the pages.
        initIndicator(baseViewPagerAdapter.getFragmentTitles(), view_pager);
        if (getIntent().getBooleanExtra("openMainPage", true)) {
            view_pager.setCurrentItem(0);
        } else {
            view_pager.setCurrentItem(1);
        }
    }

    @Override
    protected void initData() {
        dataPresent = new DataPresent(this);
        // Requests the first page of categories, 40 per page, for the user id held by UserInfo.
        // The presenter reports back through getDataSuc or getDataFail on the main thread.
        dataPresent.getData(new UserInfo(this).getUser_id(), 1, 40);
    }

    @Override
    protected void initClick() {

    }

    @Override
    public void getDataSuc(List<TopicCategory> mTopicCategoryList) {
    }

    @Override
    public void getDataFail() {
        // DataPresent calls this both when the response flag is false and when the request throws,
        // so both cases show the same toast.
        ToastUtil.show("获取数据失败");
    }


    /**
     * Creates one tab per title, with the selected and unselected looks set per tab.
     * ViewPagerHelper.bind then forwards the pager's scroll and selection events to the indicator,
     * which drives the tab callbacks below.
     */
    private void initIndicator(List<String> mTitleDataList, ViewPager viewPager) {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null title list yields zero tabs instead of throwing.
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                CommonPagerTitleView simplePagerTitleView = new CommonPagerTitleView(getApplicationContext());
                simplePagerTitleView.setContentView(R.layout.simple_pager_title_layout_wrap_content);
                TextView title_text = simplePagerTitleView.findViewById(R.id.title_text);
                title_text.setText(mTitleDataList.get(index));
                // Selection is shown only through text color and weight. The selected tab is drawn
                // darker and fake-bold, and deselected tabs return to the lighter color without
                // bold.
                simplePagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        title_text.setTextColor(Color.parseColor("#FF333333"));
                        title_text.getPaint().setFakeBoldText(true);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        title_text.setTextColor(Color.parseColor("#FF777777"));
                        title_text.getPaint().setFakeBoldText(false);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                        // onLeave and onEnter both set 14sp whatever the swipe percentage, so the
                        // title size never changes during a swipe.
                        title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                        title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

                    }
                });
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured from getTitleView, so tapping tab 1 calls
                        // setCurrentItem(1) and shows the second page.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setLineHeight(UIUtil.dip2px(context, 0));
                return indicator;
            }
        });
        magic_indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magic_indicator, viewPager);
    }
}
