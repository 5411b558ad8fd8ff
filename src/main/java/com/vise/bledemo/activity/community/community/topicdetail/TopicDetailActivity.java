/*
 * Shows the detail page for one channel. It is launched with a channelId extra and asks the
 * topic-detail presenter for that channel. On success it fills the header, up to five member
 * avatars and an optional description, then builds one FollowMonmentFragment page per sort
 * category with a matching tab strip. A LoadSir service wraps the screen and switches it between
 * content, empty and error states; its reload repeats the same request. The follow checkbox is
 * passed to a separate collect presenter after a short delay, and onResume and onPause each send
 * an addBuriedPoint call for the channel.
 */
package com.vise.bledemo.activity.community.community.topicdetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import cn.prilalix.common.collect.mvp.DataPresent;
import cn.prilalix.loadsir.EmptyCallback;
import cn.prilalix.loadsir.ErrorCallback;
import cn.prilalix.weibodemo.Adapter_Page;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.community.AddMonmentCycleActivity;
import com.vise.bledemo.activity.community.community.topicdetail.followmonment.FollowMonmentFragment;
import com.vise.bledemo.activity.community.community.topicdetail.mvp.DataContract;
import com.vise.bledemo.base.BaseActivity;
import com.vise.bledemo.bean.community.topicdetail.ChannelInfo;
import com.vise.bledemo.bean.community.topicdetail.ChannelUserList;
import com.vise.bledemo.bean.community.topicdetail.SortCategory;
import com.vise.bledemo.bean.monment.MonmentTopicBean;
import com.vise.bledemo.request.SettingRequestService;
import com.vise.bledemo.utils.GlideUtils;
import com.vise.bledemo.utils.NumberUnitUtil;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.utils.UserInfo;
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

public class TopicDetailActivity extends BaseActivity  implements DataContract.IView {
    private static final String TAG = "TopicDetailActivity";
    private ImageView im_topic_icon;
    private TextView tv_topic_name;
    private TextView tv_joiner_count;
    private TextView tv_viewer_count;
    private ImageView im1;
    private ImageView im2;
    private ImageView im3;
    private ImageView im4;
    private ImageView im5;
    private TextView tv_instrduce_title;
    private TextView tv_instrduce_content;
    CheckBox cb_follow;
    MagicIndicator magic_indicator;
    ViewPager view_pager;
    private ImageView im_add_monment;

    private int channelId;

    /**
     * The id travels as the int extra "channelId", which initData reads back with -1 as the
     * default for a missing value.
     */
    public static void mStartActivity(Context context,int channelId) {
        Intent intent = new Intent(context, TopicDetailActivity.class);
        Log.d(TAG, "mStartActivity: channelId"+channelId);
        intent.putExtra("channelId",channelId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_topic_detail;
    }
    /**
     * Set in initView; getDataSuc and getDataFail use it to switch between the content, empty and
     * error layouts.
     */
    private LoadService loadService;
    @Override
    protected void initView(Bundle savedInstanceState) {
        im_topic_icon = findViewById(R.id.im_topic_icon);
        tv_topic_name = findViewById(R.id.tv_topic_name);
        tv_joiner_count = findViewById(R.id.tv_joiner_count);
        tv_viewer_count = findViewById(R.id.tv_viewer_count);
        im1 = findViewById(R.id.im1);
        im2 = findViewById(R.id.im2);
        im3 = findViewById(R.id.im3);
        im4 = findViewById(R.id.im4);
        im5 = findViewById(R.id.im5);
        tv_instrduce_title = findViewById(R.id.tv_instrduce_title);
        tv_instrduce_content = findViewById(R.id.tv_instrduce_content);
        cb_follow = findViewById(R.id.cb_follow);
        magic_indicator = findViewById(R.id.magic_indicator);
        view_pager = findViewById(R.id.view_pager);

        im_add_monment = findViewById(R.id.im_add_monment);

        // Registering the activity with LoadSir wraps its content. onReload repeats the same
        // request with the user_id and channelId that initData stored.
        loadService = LoadSir.getDefault().register(this, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                ToastUtil.show("加载中...");
                dataPresent.getData(user_id,channelId);
            }
        });
    }
    /**
     * Read from UserInfo in initData and reused by the reload, follow and add-moment requests.
     */
    private String user_id;
    @Override
    protected void initData() {
        //获取传入的数据
        channelId = getIntent().getIntExtra("channelId", -1);
        // -1 is getIntExtra's default, so it means no channelId was passed; the method then
        // returns before any presenter or listener is created.
        if(channelId == -1){
            ToastUtil.showMessage("服务器在开小差...");
            return;
        }
        Log.d(TAG, "initData:channelId： " + channelId);
        user_id = new UserInfo(this).getUser_id();
        // Two different DataPresent classes are used. This fully qualified one loads the channel
        // into this view, while the imported one is built without a view and handles follow and
        // unfollow.
        dataPresent = new com.vise.bledemo.activity.community.
                community.topicdetail.mvp.DataPresent(this);
        dataPresent.getData(user_id,channelId);
        collectPresent = new DataPresent();
        cb_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The work runs 500 ms after the tap, by which time the checkbox has already
                // toggled, so isChecked gives the new choice.
                new Handler(Looper.getMainLooper()).
                        postDelayed(new Runnable() {
                    //这里面的程序片段不会被立即执行，会在延迟指定
                    //时间过后执行
                    @Override
                    public void run() {//延迟500毫秒执行
                        // Clickability acts as a lock. It is switched off before the request, so
                        // taps made while it is off are ignored, and cb_follow itself is handed to
                        // the collect presenter. Checked sends addCollect and unchecked sends
                        // cancelCollect, both with the fixed first argument 7 and this channelId.
                        if (cb_follow.isClickable()) {
                            cb_follow.setClickable(false);
                            if (cb_follow.isChecked()) {
                                Log.d(TAG, "run: addGiveLike");
                                collectPresent.addCollect(7, channelId, user_id, cb_follow, null);
                            } else {
                                collectPresent.cancelCollect(7, channelId, user_id, cb_follow, null);
                            }
                        }
                    }
                }, 500);
            }
        });
        // Only the label follows the checked state. The listener also fires when getDataSuc calls
        // setChecked(true), so an already-followed channel shows the right label.
        cb_follow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.d(TAG, "onCheckedChanged: " + isChecked);
                if (isChecked) {
                    cb_follow.setText("已关注");
                } else {
                    cb_follow.setText("+ 关注");
                }
            }
        });
        im_add_monment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //进入说说添加界面
                //添加上对应的话题
                MonmentTopicBean monmentTopicBean = new MonmentTopicBean();
                // The new-moment screen gets this channel as its topic; channelName stays null
                // until getDataSuc has run.
                monmentTopicBean.setTopicId(channelId);
                monmentTopicBean.setTopicName(channelName);
                AddMonmentCycleActivity.startActivity(TopicDetailActivity.this,
                        monmentTopicBean);
            }
        });
    }

    /**
     * Taken from the loaded channel info and used as the topic name when adding a moment.
     */
    private String channelName;

    @Override
    public void getDataSuc(ChannelInfo channelInfo) {
        // A null payload counts as empty rather than as an error; only getDataFail shows the error
        // layout.
        if(channelInfo == null){
            loadService.showCallback(EmptyCallback.class);
            return;
        }else{
            loadService.showSuccess();
        }
        Log.d(TAG, "getDataSuc: "+channelInfo.toString());
        channelName = channelInfo.getChannelName();
        // Only an isLike of exactly 1 checks the box; any other value leaves the box as it is.
        if (channelInfo.getIsLike() == 1) {//是否已关注
            cb_follow.setChecked(true);
        }
        loadImageView(channelInfo.getChannelIcon(), im_topic_icon);
        tv_topic_name.setText(channelInfo.getChannelName());
        tv_joiner_count.setText(NumberUnitUtil.
                numberToUnit("" +
                channelInfo.getChannelPeopleNumber()));
        tv_viewer_count.setText(NumberUnitUtil.numberToUnit("" +
                channelInfo.getBrowseNumber()));
        // Title and content are shown or hidden together; a null or empty description hides both.
        if (channelInfo.getDescription() != null && !
                channelInfo.getDescription().equals("")) {//是否有话题介绍
            tv_instrduce_title.setVisibility(View.VISIBLE);
            tv_instrduce_content.setVisibility(View.VISIBLE);
            tv_instrduce_content.setText("" + channelInfo.getDescription());
        } else {
            tv_instrduce_title.setVisibility(View.GONE);
            tv_instrduce_content.setVisibility(View.GONE);
        }
        // Five fixed avatar slots take list entries 0 to 4, and slots past the list end are
        // hidden, so a list of 3 shows im1 to im3 and hides im4 and im5. An exception, such as
        // from a null list, skips the remaining slots but is caught, so the pager below is still
        // built.
        try {
            loadImageViewWhiteCircleLine(channelInfo.getChannelUserList(), 0, im1);
            loadImageViewWhiteCircleLine(channelInfo.getChannelUserList(), 1, im2);
            loadImageViewWhiteCircleLine(channelInfo.getChannelUserList(), 2, im3);
            loadImageViewWhiteCircleLine(channelInfo.getChannelUserList(), 3, im4);
            loadImageViewWhiteCircleLine(channelInfo.getChannelUserList(), 4, im5);
        } catch (Exception e) {
            Log.e("TAG", "getDataSuc: " + e.toString());
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        Adapter_Page fragmentPage = new Adapter_Page(fragmentManager);//得到adapter

        List<String> mTitleDataList = new ArrayList<>();
        // Each sort category adds one title and one page in the same order, so tab i selects page
        // i. Each page gets the category's type and the channel id.
        for (SortCategory category : channelInfo.getSortCategory()) {
            mTitleDataList.add("" + category.getName());
            fragmentPage.addFragment(FollowMonmentFragment.
                            newInstance(category.getType(),
                                    channelInfo.getChannelId()),
                    category.getName());
        }
        // Keeps up to three pages on each side of the current one alive, so nearby categories are
        // not rebuilt when swiping.
        view_pager.setOffscreenPageLimit(3);//预加载
        view_pager.setAdapter(fragmentPage);
        fragmentPage.notifyDataSetChanged();
        initIndicator(mTitleDataList, view_pager);
    }

    /**
     * Builds the tab strip from the titles and binds it to the pager, so swipes and tab taps stay
     * in step both ways.
     */
    private void initIndicator(List<String> mTitleDataList, ViewPager viewPager) {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // A null title list gives zero tabs instead of an exception.
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each tab inflates its own layout. Selecting it darkens the text to #FF333333 and
                // deselecting returns it to #FF777777, while entering and leaving both set 13 dp,
                // so the text size never changes.
                CommonPagerTitleView commonPagerTitleView = new
                        CommonPagerTitleView(getContext());
                commonPagerTitleView.setContentView(R.layout.
                        simple_pager_title_layout_wrap_content);
                final TextView titleText = commonPagerTitleView.
                        findViewById(R.id.title_text);
                titleText.setText(mTitleDataList.get(index));
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int i, int i1) {
                        titleText.setTextColor(Color.parseColor("#FF333333"));
                    }

                    @Override
                    public void onDeselected(int i, int i1) {
                        titleText.setTextColor(Color.parseColor("#FF777777"));

                    }

                    @Override
                    public void onLeave(int i, int i1, float v, boolean b) {
                        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                    }

                    @Override
                    public void onEnter(int i, int i1, float v, boolean b) {
                        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                    }
                });
                // Tapping a tab moves the pager to that index; ViewPagerHelper.bind carries the
                // pager's changes back to the indicator.
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // MODE_EXACTLY makes the line a fixed 27 dp wide whatever the title width, 5 dp
                // thick with 3 dp rounding and a 3 dp vertical offset.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setYOffset(UIUtil.dip2px(context, 3));
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 5));
                indicator.setLineWidth(UIUtil.dip2px(context, 27));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setColors(Color.parseColor("#FF6685FF"));
                return indicator;
            }
        });
        magic_indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magic_indicator, viewPager);

    }


    private com.vise.bledemo.activity.community.community.topicdetail.mvp.DataPresent dataPresent;
    private DataPresent collectPresent;

    /**
     * Loads the channel icon through the shared GlideUtils helper without extra transforms.
     */
    private void loadImageView(String url, ImageView imageView) {
        GlideUtils.loadImage(getContext(), url, imageView);
    }

    /**
     * Hides the slot when index is past the list end, so a size of 2 with index 2 gives GONE.
     * Otherwise it loads that user's icon through a circular crop with a white outline.
     */
    private void loadImageViewWhiteCircleLine(List<ChannelUserList> channelUserLists, int index, ImageView imageView) {
        if (channelUserLists.size() <= index) {
            imageView.setVisibility(View.GONE);
            return;
        }
        RequestOptions options = RequestOptions.bitmapTransform(new
                CircleCropTransform(1, 1, Color.WHITE));
        Glide.with(getContext()).load(channelUserLists.get(index).getIconUrl()).
                apply(options).into(imageView);
    }

    /**
     * Shows the error layout; tapping it reloads through the listener registered in initView.
     */
    @Override
    public void getDataFail() {
        loadService.showCallback(ErrorCallback.class);
    }

    @Override
    protected void initClick() {

    }

    public void onBack(View view) {
        onBackPressed();
    }
    /**
     * onResume and onPause send the same addBuriedPoint call for this channel and differ only in
     * the second argument, 1 here and 0 on pause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        SettingRequestService.addBuriedPoint(this,2,1,
                20140,channelId+"");
    }

    @Override
    protected void onPause() {
        super.onPause();
        SettingRequestService.addBuriedPoint(this,2,0,
                20140,channelId+"");
    }
    /**
     * Returns the activity itself; used wherever a Context is needed for Glide, the navigator and
     * the title views.
     */
    private Context getContext() {
        return this;
    }
}
