/*
 * Fills a topic detail screen from the ChannelInfo passed to getDataSuc: the topic icon, the name,
 * the participant and view counts, up to five round avatars, and then one tab page per sort
 * category. Every view it writes is bound in initView, so getDataSuc depends on initView having
 * run first. Each category becomes a FollowMonmentFragment for that category's type and the
 * channel id. These pages go into a page adapter on the child fragment manager. The category names
 * feed a MagicIndicator tab strip, which initIndicator binds to the same ViewPager so that swiping
 * and tapping stay in step.
 */
package com.vise.bledemo.activity.community.community.topicdetail;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import cn.prilalix.weibodemo.Adapter_Page;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.community.community.topicdetail.followmonment.FollowMonmentFragment;
import com.vise.bledemo.activity.community.community.topicdetail.mvp.DataContract;
import com.vise.bledemo.base.BaseFragment;
import com.vise.bledemo.bean.community.topicdetail.ChannelInfo;
import com.vise.bledemo.bean.community.topicdetail.ChannelUserList;
import com.vise.bledemo.bean.community.topicdetail.SortCategory;
import com.vise.bledemo.utils.GlideUtils;
import com.vise.bledemo.utils.glide.CircleCropTransform;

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

/**
 * 话题详情内容碎片
 */
public class TopicDetailFragment extends BaseFragment implements DataContract.IView {

    private ImageView im_topic_icon;
    private TextView tv_topic_name;
    private TextView tv_joiner_count;
    private TextView tv_viewer_count;
    /**
     * Five fixed avatar slots, filled from index 0 to 4 of the channel user list; a slot with no
     * matching user is hidden.
     */
    private ImageView im1;
    private ImageView im2;
    private ImageView im3;
    private ImageView im4;
    private ImageView im5;
    CheckBox cb_follow;
    MagicIndicator magic_indicator;
    ViewPager view_pager;

    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    public TopicDetailFragment() {
        // Required empty public constructor
    }

    /**
     * The values go into the arguments bundle rather than into fields, so they come back when the
     * system recreates the fragment through the empty constructor.
     */
    public static TopicDetailFragment newInstance(String param1, String param2) {
        TopicDetailFragment fragment = new TopicDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, for example when the fragment was built with the bare constructor,
        // both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_topic_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        im_topic_icon = mView.findViewById(R.id.im_topic_icon);
        tv_topic_name = mView.findViewById(R.id.tv_topic_name);
        tv_joiner_count = mView.findViewById(R.id.tv_joiner_count);
        tv_viewer_count = mView.findViewById(R.id.tv_viewer_count);
        im1 = mView.findViewById(R.id.im1);
        im2 = mView.findViewById(R.id.im2);
        im3 = mView.findViewById(R.id.im3);
        im4 = mView.findViewById(R.id.im4);
        im5 = mView.findViewById(R.id.im5);
        cb_follow = mView.findViewById(R.id.cb_follow);
        magic_indicator = mView.findViewById(R.id.magic_indicator);
        view_pager = mView.findViewById(R.id.view_pager);

    }

    @Override
    protected void initData() {

    }

    @Override
    public void getDataSuc(final ChannelInfo channelInfo) {
        //加载话题图标
        loadImageView(channelInfo.getChannelIcon(), im_topic_icon);

        //加载话题标题
        tv_topic_name.setText(channelInfo.getChannelName());

        //加载话题参与人数
        tv_joiner_count.setText(channelInfo.getChannelPeopleNumber() + "");

        //加载浏览人数
        tv_viewer_count.setText(channelInfo.getBrowseNumber() + "");

        //加载浏览用户的头像
        try {
            // Each call hides its slot when the list is too short: with 3 users, im1 to im3 show
            // avatars and im4 and im5 are gone.
            loadImageViewWhiteCircleLine(channelInfo.getChannelUserList(), 0, im1);
            loadImageViewWhiteCircleLine(channelInfo.getChannelUserList(), 1, im2);
            loadImageViewWhiteCircleLine(channelInfo.getChannelUserList(), 2, im3);
            loadImageViewWhiteCircleLine(channelInfo.getChannelUserList(), 3, im4);
            loadImageViewWhiteCircleLine(channelInfo.getChannelUserList(), 4, im5);
        } catch (Exception e) {
            // Any exception while loading avatars, such as calling size() on a null user list, is
            // only logged, so the tab pages below are still built.
            Log.e("TAG", "getDataSuc: " + e.toString());
        }

        //初始化viewpager及fragment
        FragmentManager fragmentManger = getChildFragmentManager();
        Adapter_Page adapter_page = new Adapter_Page(fragmentManger);
        List<String> mTitleDataList = new ArrayList<>();

        // Pages and titles are added in the same loop, so title i always matches page i; two
        // categories give pages 0 and 1 with two tabs.
        for (SortCategory s : channelInfo.getSortCategory()) {
            // Concatenation makes a null name show as the text "null" in the tab strip, while the
            // adapter receives the raw name.
            mTitleDataList.add(s.getName() + "");
            adapter_page.addFragment(FollowMonmentFragment.newInstance(s.getType(), channelInfo.getChannelId()), s.getName());
        }

        view_pager.setAdapter(adapter_page);
        adapter_page.notifyDataSetChanged();

        initIndicator(mTitleDataList, view_pager);
    }


    @Override
    public void getDataFail() {

    }

    /**
     * Builds a tab strip with one title per entry of mTitleDataList and attaches it to
     * magic_indicator; the click handlers use the same list index as the pager.
     */
    private void initIndicator(List<String> mTitleDataList, ViewPager viewPager) {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list yields zero tabs instead of throwing.
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each call inflates a new title view from the half-width title layout and uses
                // the fragment's context.
                net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView commonPagerTitleView = new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView(getContext());
                commonPagerTitleView.setContentView(R.layout.simple_pager_title_layout_half);
                final TextView title_text = commonPagerTitleView.findViewById(R.id.title_text);
                title_text.setText(mTitleDataList.get(index));
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        // The selected tab takes the same color as the indicator line, and a
                        // deselected tab reverts to the dark text color.
                        title_text.setTextColor(Color.parseColor("#FF6685FF"));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        title_text.setTextColor(Color.parseColor("#FF333333"));
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                        // Leaving and entering both set the same 11dip size whatever the swipe
                        // progress, so titles do not scale during a swipe.
                        title_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                        title_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                    }
                });
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a tab jumps the pager to that tab's index, which is captured as
                        // a final parameter.
                        viewPager.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // In wrap-content mode the line width follows the title's content width; the 3dp
                // corner radius is converted to pixels for the current screen.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 3));
                linePagerIndicator.setColors(Color.parseColor("#FF6685FF"));
                return linePagerIndicator;
            }
        });
        magic_indicator.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and selection events to the indicator, so it follows
        // swipes as well as taps.
        ViewPagerHelper.bind(magic_indicator, viewPager);
    }

    //加载图片
    private void loadImageView(String url, ImageView im) {
        // Loading is delegated to GlideUtils with the fragment's context.
        GlideUtils.loadImage(getContext(), url, im);
    }

    //加载间距白边圆图片
    private void loadImageViewWhiteCircleLine(List<ChannelUserList> channelUserLists, int index, ImageView im) {
        // An index at or beyond the list size hides the slot. Setting VISIBLE in the other branch
        // restores a slot that was hidden by an earlier, shorter list.
        if (channelUserLists.size() <= index) {
            im.setVisibility(View.GONE);
        } else {
            im.setVisibility(View.VISIBLE);
            // Glide applies the transformation to the decoded bitmap before it is set on the view.
            RequestOptions options = RequestOptions.bitmapTransform(new CircleCropTransform(1, 1f, Color.WHITE));
            Glide.with(getContext()).load(channelUserLists.get(index).getIconUrl()).apply(options).into(im);

        }

    }
}
