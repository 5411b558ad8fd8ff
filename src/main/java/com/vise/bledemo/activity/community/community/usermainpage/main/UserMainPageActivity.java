/*
 * Shows another user's profile screen: it binds the header views, asks DataPresent for the profile
 * using the signed-in user's id, then fills the header and rebuilds the pager tabs when getDataSuc
 * is called. initView must run before initData, because initData uses view_pager and
 * magic_indicator. getDataSuc empties the page adapter and mTitleDataList and refills both from
 * the returned categories, so pages and tab titles stay aligned by index. The tab strip is a
 * MagicIndicator navigator that is built again on each response and bound to the same ViewPager.
 */
package com.vise.bledemo.activity.community.community.usermainpage.main;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import cn.prilalix.weibodemo.Adapter_Page;

import com.vise.bledemo.R;
import com.vise.bledemo.activity.community.community.topicrecommand.TopicRecommandFragment;
import com.vise.bledemo.activity.community.community.usermainpage.main.mvp.DataContract;
import com.vise.bledemo.activity.community.community.usermainpage.main.mvp.DataPresent;
import com.vise.bledemo.base.BaseActivity;
import com.vise.bledemo.bean.community.userdetailpage.UserDetail;
import com.vise.bledemo.bean.community.userdetailpage.UserMsgCategory;
import com.vise.bledemo.utils.GlideUtils;
import com.vise.bledemo.utils.UserInfo;

import java.util.ArrayList;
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

public class UserMainPageActivity extends BaseActivity implements DataContract.IView {

    /**
     * Header and pager views, found by id in initView; they are null until it runs.
     */
    ImageView im_user_icon;
    TextView tv_nickname;
    TextView tv_skin_type;
    TextView tv_follow_count;
    TextView tv_fans_count;
    TextView tv_like_count;
    CheckBox cb_follow;
    MagicIndicator magic_indicator;
    ViewPager view_pager;

    /**
     * Holds the tab fragments; it is created in initData and emptied and refilled in getDataSuc.
     */
    private Adapter_Page adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_user_main_page;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        im_user_icon = (ImageView) findViewById(R.id.im_user_icon);
        tv_nickname = (TextView) findViewById(R.id.tv_nickname);
        tv_skin_type = (TextView) findViewById(R.id.tv_skin_type);
        tv_follow_count = (TextView) findViewById(R.id.tv_follow_count);
        tv_fans_count = (TextView) findViewById(R.id.tv_fans_count);
        tv_like_count = (TextView) findViewById(R.id.tv_like_count);
        cb_follow = (CheckBox) findViewById(R.id.cb_follow);
        magic_indicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        view_pager = (ViewPager) findViewById(R.id.view_pager);
    }

    @Override
    protected void initClick() {

    }

    @Override
    protected void initData() {

        // The pager and the indicator get an empty adapter and an empty title list here, so both
        // are bound and show zero tabs until the response arrives.
        FragmentManager fragmentManager = getSupportFragmentManager();
        adapter = new Adapter_Page(fragmentManager);
        view_pager.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        initIndicator(new ArrayList<>(),view_pager);
        // The other user's page: "toUserId", as getUserMessage names it.
        new DataPresent(this).getData(new UserInfo(this).getUser_id(), getIntent().getStringExtra("toUserId"));
    }

    @Override
    public void getDataFail() {

    }

    @Override
    public void getDataSuc(UserDetail userDetail) {

        // The icon, nickname and skin type come from getUserObject(); the counts come from
        // UserDetail itself. The "" + prefix turns numbers into text, and a null value shows as
        // "null".
        loadCircleImage(im_user_icon,userDetail.getUserObject().getIconUrl());
        tv_nickname.setText(""+userDetail.getUserObject().getNickName());
        tv_skin_type.setText(""+userDetail.getUserObject().getSkinType());
        tv_follow_count.setText(""+userDetail.getFollowNumber());
        tv_fans_count.setText(""+userDetail.getFansNumber());
        tv_like_count.setText(""+userDetail.getLikeNumber());
        // Only 0 leaves the box unchecked; any other value, such as 1 or 2, checks it.
        if(userDetail.getIsFollow()==0){
            cb_follow.setChecked(false);
        }else {
            cb_follow.setChecked(true);
        }

        List<UserMsgCategory> categoryList = userDetail.getUserMsgCategory();



        // Clearing the pages and the titles first stops a second response from appending a
        // duplicate set of tabs.
        adapter.cleanAll();

        mTitleDataList.clear();

        // Each category adds one fragment and one title in the same order, so title i names page
        // i.
        for(UserMsgCategory category:userDetail.getUserMsgCategory()){
            adapter.addFragment(new TopicRecommandFragment(),category.getName());
            mTitleDataList.add(category.getName()+"");
        }

        adapter.notifyDataSetChanged();
        // A new navigator is needed because the one from initData was built over a different,
        // empty list and would still report a count of 0.
        initIndicator(mTitleDataList,view_pager);
    }



    /**
     * Tab titles, filled in getDataSuc and read by the navigator adapter built in initIndicator.
     */
    List<String> mTitleDataList = new ArrayList<>() ;
    private void loadCircleImage(ImageView imageView,String imageUrl) {
        GlideUtils.loadCircleImage(this,imageUrl,imageView);
    }

    /**
     * Builds a CommonNavigator whose tab count and titles come from the given list, installs it on
     * magic_indicator and binds it to the pager.
     */
    private void initIndicator(List<String> mTitleDataList,ViewPager viewPager) {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list counts as zero tabs.
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(getApplicationContext());
                commonPagerTitleView.setContentView(R.layout.simple_pager_title_layout_half);
                final TextView titleText = (TextView) commonPagerTitleView.findViewById(R.id.title_text);
                titleText.setText(mTitleDataList.get(index));
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                    @Override
                    public void onSelected(int index, int totalCount) {
                        // The selected title takes one fixed color and any deselected title takes
                        // another; there are no in-between colors during a swipe.
                        titleText.setTextColor(Color.parseColor("#FF6685FF"));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        titleText.setTextColor(Color.parseColor("#FF333333"));
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                        // Leaving and entering both set the same 11dip size, so the title does not
                        // grow or shrink while the pager scrolls.
                        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,11);
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,11);
                    }
                });
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap moves the pager to this tab's index; ViewPagerHelper.bind then
                        // updates the indicator to match.
                        viewPager.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY uses the fixed width set below, 180dp converted to pixels, rather
                // than the width of the title.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context,180));
                return linePagerIndicator;
            }
        });
        magic_indicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator so the line follows
        // swipes.
        ViewPagerHelper.bind(magic_indicator, viewPager);
    }


}
