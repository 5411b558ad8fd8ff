/*
 * Builds the community home screen from several parts: a status-bar spacer, a horizontal topic
 * strip and my-channel strip filled from a topic-and-channel request, a one-page pager with a
 * title indicator, and buttons that open the topic list or the posting screen. initView finds the
 * views and wraps the root and the channel list in LoadSir placeholders. initData then builds the
 * pager and sends the first request through a presenter that calls back getDataSuc or getDataFail.
 * Each onResume sends a separate request whose private view only redraws the two strips and
 * ignores failures. The fragment also listens on EventBus for search-text changes and reports
 * analytics points on data setup, resume and pause.
 */
package com.vise.bledemo.activity.community.community.main;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.prilalix.loadsir.ErrorCallback;
import cn.prilalix.loadsir.TimeoutCallback;
import cn.prilalix.loadsir.community.MyChannelEmptyCallback;
import cn.prilalix.weibodemo.Adapter_Page;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.community.AddMonmentCycleActivity;
import com.vise.bledemo.activity.community.community.alltopic.AllTopicActivity;
import com.vise.bledemo.activity.community.community.main.adapter.MyChannelRecyclerSumViewAdapter;
import com.vise.bledemo.activity.community.community.main.adapter.TopicRecyclerSumViewAdapter;
import com.vise.bledemo.activity.community.community.main.mvp.DataContract;
import com.vise.bledemo.activity.community.community.main.mvp.DataPresent;
import com.vise.bledemo.activity.community.community.topicrecommand.TopicRecommandFragment;
import com.vise.bledemo.base.BaseFragment;
import com.vise.bledemo.bean.community.TopicAndChannel;
import com.vise.bledemo.event.SearchContentEvent;
import com.vise.bledemo.request.SettingRequestService;
import com.vise.bledemo.utils.BarUtil;
import com.vise.bledemo.utils.DisplayUtil;
import com.vise.bledemo.utils.ToastUtil;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommunityFragment extends BaseFragment implements DataContract.IView {
    private static final String TAG = "CommunityFragment";
    private MagicIndicator magic_indicator;
    private ViewPager view_pager;
    private LinearLayout all_channel;
    private RecyclerView rv_topic, rv_channel;
    private RelativeLayout rl_search_bar;
    private TextView et_search;
    private LinearLayout lin_release,lin_my_channel;

    private TopicRecyclerSumViewAdapter topicRecyclerSumViewAdapter;
    private MyChannelRecyclerSumViewAdapter myChannelRecyclerSumViewAdapter;
    /**
     * Presenter for the first load and for retries from the error page; it is created in initData,
     * so the reload listener depends on initData having run.
     */
    private DataPresent dataPresent;
    /**
     * loadService wraps the whole root and switches between content and the error page;
     * loadService_mychannel wraps only rv_channel and shows the empty-channel or timeout page
     * there.
     */
    private LoadService loadService,loadService_mychannel;
    private LinearLayout view_status_bar;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_community;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Sizes the spacer to the status bar height so the layout below it clears the system bar
        // in full-screen mode.
        view_status_bar = mView.findViewById(R.id.view_status_bar);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view_status_bar.getLayoutParams();
        layoutParams.height = new DisplayUtil().getStatusBarHeight(getActivity());
        view_status_bar.setLayoutParams(layoutParams);

        // The isRegistered check avoids a second register call, which EventBus rejects for a
        // subscriber that is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            //加入EventBus事件
            EventBus.getDefault().register(this);
        }
        all_channel = mView.findViewById(R.id.all_channel);
        rv_topic = mView.findViewById(R.id.rv_topic);
        rv_channel = mView.findViewById(R.id.rv_channel);
        magic_indicator = mView.findViewById(R.id.magic_indicator);
        view_pager = mView.findViewById(R.id.view_pager);
        lin_my_channel = mView.findViewById(R.id.lin_my_channel);
        // The my-channel header opens the topic list with false, while the all-channel button and
        // the empty-channel placeholder pass true.
        lin_my_channel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AllTopicActivity.start(getContext(),false);
            }
        });
        rl_search_bar = mView.findViewById(R.id.rl_search_bar);
        // The search bar is hidden, yet et_search is still kept in step by onGetMessage.
        rl_search_bar.setVisibility(View.GONE);
        lin_release = mView.findViewById(R.id.lin_release);
        lin_release.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddMonmentCycleActivity.startActivity(getContext());
            }
        });
        //注册加载布局
        loadService_mychannel = new LoadSir.Builder()
                .addCallback(new TimeoutCallback())
                .addCallback(new MyChannelEmptyCallback())
                .build()
                .register(rv_channel, new Callback.OnReloadListener() {
                    // Tapping the channel placeholder, whether it shows the empty or the timeout
                    // page, opens the topic list instead of repeating the request.
                    @Override
                    public void onReload(View v) {
                        AllTopicActivity.start(getContext(),true);
                    }
                });
        // Uses the app-wide default LoadSir callbacks around the root; a retry re-sends the
        // request for the stored user id.
        loadService = LoadSir.getDefault().register(mView, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                //重新加载逻辑,在这里写，占位图会根据你的逻辑，自动隐藏和显示
                ToastUtil.show("加载中...");
                dataPresent.getData(new UserInfo(getContext()).getUser_id());
            }
        });
        et_search = mView.findViewById(R.id.et_search);//初始化控制器
        // mView is replaced by the LoadSir wrapper so that later code holding mView gets the
        // layout that carries the placeholders; loadService must be registered before this line.
        mView = loadService.getLoadLayout();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        try {
            // Pairs with the register in initView, so a recreated view registers again without a
            // duplicate subscriber.
            EventBus.getDefault().unregister(this);//解绑定
        } catch (Exception e) {
        }
    }

    /**
     * 告诉主界面目前搜索框的内容，变化时就调用这个函数改了了
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(SearchContentEvent event) {
        String taskName = event.getTaskName();
        Log.d(TAG, "onGetMessage: " + "搜索的内容变化1");
        // Only events whose task name equals this exact string change the field; others are logged
        // and ignored.
        if ("搜索的内容变化".equals(taskName)) {
            try {
                if (et_search != null) {
                    // While the field has focus it is left alone, so an echoed event cannot
                    // overwrite text the user is typing.
                    if (et_search.isFocused()) {//判断EditText是否获得焦点
                    } else {
                        et_search.setText(event.getSearchContent());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    @Override
    protected void initData() {

        // The child fragment manager ties the page fragments to this fragment's lifecycle rather
        // than to the activity's.
        FragmentManager fm = getChildFragmentManager();

        Adapter_Page adapter_context_page = new Adapter_Page(fm);
        adapter_context_page.addFragment(new TopicRecommandFragment(), "精选推荐");
        view_pager.setAdapter(adapter_context_page);
        adapter_context_page.notifyDataSetChanged();

        // The indicator takes its own title list rather than the adapter's page titles; both hold
        // one entry, so tab 0 maps to the only page.
        List<String> list = new ArrayList<>();
        list.add("最新");
        initIndicator(list, view_pager);
        all_channel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AllTopicActivity.start(getContext(),true);

            }
        });

        // Reports an analytics point once data setup starts.
        SettingRequestService.addBuriedPoint(getContext(),2,1,20230);
        //网络请求
        dataPresent = new DataPresent(this);
        dataPresent.getData(new UserInfo(getContext()).getUser_id());
    }

    /**
     * 顶部的指示器配置
     */
    private void initIndicator(List<String> mTitleDataList, ViewPager viewPager) {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // A null list yields zero tabs instead of a NullPointerException.
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each tab inflates its own layout, and the im_line inside it serves as the
                // visible underline.
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(getContext());

                commonPagerTitleView.setContentView(R.layout.simple_pager_title_layout_community);
                final TextView titleText = commonPagerTitleView.findViewById(R.id.title_text);
                titleText.setText(mTitleDataList.get(index));
                ImageView im_line = commonPagerTitleView.findViewById(R.id.im_line);

                // Selection sets the title color and shows the underline, and deselection reverses
                // both; onLeave and onEnter both set 15dp, so the text size stays fixed during a
                // swipe.
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                    @Override
                    public void onSelected(int index, int totalCount) {
                        titleText.setTextColor(Color.parseColor("#FF6685FF"));

                        im_line.setVisibility(View.VISIBLE);

                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        titleText.setTextColor(Color.parseColor("#FF333333"));
                        im_line.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                    }
                });
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager to the page at the same index.
                        viewPager.setCurrentItem(index);
                    }
                });


                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // With line height 0 the library indicator draws nothing, so only the per-tab
                // im_line marks the selection; MODE_EXACTLY would use the fixed 180dp width.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 180));
                indicator.setLineHeight(0);
                return indicator;
            }
        });
        magic_indicator.setNavigator(commonNavigator);
        // Forwards pager scroll and selection events to the indicator so the titles follow swipes.
        ViewPagerHelper.bind(magic_indicator, viewPager);
    }



    @Override
    public void getDataSuc(TopicAndChannel data) {
        // Switches the root from any error page back to content before the strips are filled.
        loadService.showSuccess();
        // A fresh layout manager and adapter are built on every success, replacing whatever the
        // strip showed before.
        LinearLayoutManager networkLayoutManager = new LinearLayoutManager(getContext());
        networkLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置Recycler的方向是水平的
        rv_topic.setLayoutManager(networkLayoutManager);
        topicRecyclerSumViewAdapter = new TopicRecyclerSumViewAdapter(rv_topic,getContext(),data.getTopicList());
        rv_topic.setAdapter(topicRecyclerSumViewAdapter);

        LinearLayoutManager networkLayoutManager1 = new LinearLayoutManager(getContext());
        networkLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);//设置Recycler的方向是水平的
        // A null or empty channel list shows the empty-channel page over rv_channel; for example,
        // size 0 fails the check and selects MyChannelEmptyCallback.
        if (((data.getChannelObject()!=null && data.getChannelObject().size()!=0))) {
            Log.d(TAG, "1getDataSuc:！！！ "+data.getChannelObject());

            loadService_mychannel.showSuccess();
        } else {
            Log.d(TAG, "2getDataSuc:！！！ ");

            loadService_mychannel.showCallback(MyChannelEmptyCallback.class);//某个东西没有时，显示的效果
        }

        // The adapter is set in both branches; when the list is empty, the placeholder covers it.
        rv_channel.setLayoutManager(networkLayoutManager1);
        myChannelRecyclerSumViewAdapter = new MyChannelRecyclerSumViewAdapter(rv_channel,getContext(),data.getChannelObject());
        rv_channel.setAdapter(myChannelRecyclerSumViewAdapter);
    }

    @Override
    public void getDataFail() {
        ToastUtil.show("服务器在开小差@");
        // The error page replaces the whole root, and its reload listener re-sends the request.
        loadService.showCallback(ErrorCallback.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ");

        // Refreshes the strips each time the fragment returns to the foreground, so they show the
        // latest server data.
        reloadMyChannel();

        SettingRequestService.addBuriedPoint(getContext(),2,1,20000);
    }

    /**
     * 重新刷新整个社区页面的话题
     */
    private void reloadMyChannel(){
        // Uses a separate presenter with its own view. That view fills the strips the same way
        // getDataSuc does but never touches loadService, so the root keeps whatever state it had.
        DataPresent dataPresent0 = new DataPresent(new DataContract.IView() {
            @Override
            public void getDataSuc(TopicAndChannel data) {
                LinearLayoutManager networkLayoutManager = new LinearLayoutManager(getContext());
                networkLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置Recycler的方向是水平的
                rv_topic.setLayoutManager(networkLayoutManager);
                topicRecyclerSumViewAdapter = new TopicRecyclerSumViewAdapter(rv_topic,getContext(),data.getTopicList());
                rv_topic.setAdapter(topicRecyclerSumViewAdapter);

                LinearLayoutManager networkLayoutManager1 = new LinearLayoutManager(getContext());
                networkLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);//设置Recycler的方向是水平的
                if (((data.getChannelObject()!=null && data.getChannelObject().size()!=0))) {
                    Log.d(TAG, "1getDataSuc:！！！ "+data.getChannelObject());

                    loadService_mychannel.showSuccess();
                } else {
                    Log.d(TAG, "2getDataSuc:！！！ ");

                    loadService_mychannel.showCallback(MyChannelEmptyCallback.class);//某个东西没有时，显示的效果
                }

                rv_channel.setLayoutManager(networkLayoutManager1);
                myChannelRecyclerSumViewAdapter = new MyChannelRecyclerSumViewAdapter(rv_channel,getContext(),data.getChannelObject());
                rv_channel.setAdapter(myChannelRecyclerSumViewAdapter);
            }

            @Override
            public void getDataFail() {
            }
        });
        dataPresent0.getData(new UserInfo(getContext()).getUser_id());


    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the point sent in onResume and differs only in the second argument.
        SettingRequestService.addBuriedPoint(getContext(),2,0,20000);
    }


    /**
     * 修改状态栏工具函数
     */

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The hint can arrive before the fragment is attached, when getActivity returns null; the
        // try keeps that case from crashing.
        super.setUserVisibleHint(isVisibleToUser);
        try {
            // Status bar styling is applied only when the fragment becomes visible, because other
            // pages may set their own.
            if (getUserVisibleHint()) {
                //Fragment可见时设置状态栏
                new BarUtil().setFullscreen(true, true, getActivity());

                BarUtil.setAndroidNativeLightStatusBar(getActivity(), true);
            }
        } catch (Exception e) {
        }

    }
}
