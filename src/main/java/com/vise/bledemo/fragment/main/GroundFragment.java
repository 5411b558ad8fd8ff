/*
 * Hosts the community area as a ViewPager with two pages, questions first and dynamics second,
 * under a MagicIndicator tab strip bound to the same pager. It registers on the default EventBus
 * when its view is created and unregisters in onDestroy. In between, TaskEvent posts switch pages
 * or open editor activities. onResume and onPause work as a pair to report time on screen: resume
 * stores a start timestamp, and pause reports the elapsed whole seconds through
 * SettingRequestService. MobclickAgent page start and end calls bracket the same span. The
 * refresh, remove and add methods pass straight through to the held MonmentCycleFragment instance.
 */
package com.vise.bledemo.fragment.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import cn.prilalix.GroundAdapterPage;
import cn.prilalix.richeditotandroid.ui.AskQuestionActivity;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.community.AddMonmentCycleActivity;
import com.vise.bledemo.base.BaseBean;
import com.vise.bledemo.bean.monment.MonmentBean;
import com.vise.bledemo.bean.qamodule.GetAllAnswerBean;
import com.vise.bledemo.bean.qamodule.GetModuleTemplatesBean;
import com.vise.bledemo.event.TaskEvent;
import com.vise.bledemo.fragment.community.DynamicFragment;
import com.vise.bledemo.fragment.community.MonmentCycleFragment;
import com.vise.bledemo.fragment.community.QaFragment;
import com.vise.bledemo.fragment.community.QaModuleFragment2;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.SettingRequestService;
import com.vise.bledemo.utils.ReturnCodeUtil;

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
import org.json.JSONException;

public class GroundFragment extends Fragment {
    /**
     * Passed to MobclickAgent as the page name in onResume and onPause, so both calls must use the
     * same value.
     */
    String TAG = "GroundFragment";
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    QaFragment qaFragment;
    private MagicIndicator magicIndicator;
    private ViewPager viewpager;
    /**
     * Created along with the fragment, so the forwarding methods below never call into null.
     */
    public MonmentCycleFragment mMonmentCycleFragment = new MonmentCycleFragment();
    /**
     * This same instance becomes page 0 in initView.
     */
    public QaModuleFragment2 mQaModuleFragment = new QaModuleFragment2();
    /**
     * Seconds on screen sent with the latest report; it is reset to 0 on resume, so every resume
     * report carries 0.
     */
    long buriedPointSecond = 0;
    /**
     * Wall-clock millis stamped on resume and subtracted on pause; it stays 0 until the first
     * resume.
     */
    long buriedPointTime;
    /**
     * Built lazily by addBuriedPoint on first use and then reused.
     */
    private SettingRequestService settingRequestService;

    /**
     * Params go into the argument Bundle rather than fields so they survive the framework
     * recreating the fragment; onCreate reads them back.
     */
    public static GroundFragment newInstance(String param1, String param2) {
        GroundFragment fragment = new GroundFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the plain constructor was used instead of newInstance, and then
        // both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_ground, container, false);
        // onCreateView runs again whenever the view is rebuilt, but onDestroy unregisters only
        // once, and EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView(rootView);
        return rootView;
    }


    private void initView(View rootView) {
        viewpager = (ViewPager) rootView.findViewById(R.id.view_pager);
        // Using the child manager nests the pages in this fragment, so they live and die with it.
        FragmentManager childFragmentManager = getChildFragmentManager();
        GroundAdapterPage groundAdapterPage = new GroundAdapterPage(childFragmentManager);
        qaFragment = new QaFragment(GroundFragment.this);
        QaFragment qaFragment = new QaFragment(GroundFragment.this);
        magicIndicator = (MagicIndicator) rootView.findViewById(R.id.magic_indicator);
        //热门问题标题bean
        GetModuleTemplatesBean getModuleTemplatesBean = new GetModuleTemplatesBean();
        getModuleTemplatesBean.setModulePic("");
        getModuleTemplatesBean.setModuleTitle("热门问题");
        getModuleTemplatesBean.setModuleDescribe("");
        getModuleTemplatesBean.setModuleId(1);

        // The order of addFragment sets page indices: 0 is the question module and 1 is
        // DynamicFragment.
        groundAdapterPage.addFragment(mQaModuleFragment, "问答");
        groundAdapterPage.addFragment(new DynamicFragment(), "动态");
        viewpager.setAdapter(groundAdapterPage);
        // With a limit of 2, both pages stay alive off screen, so switching tabs does not rebuild
        // them.
        viewpager.setOffscreenPageLimit(2);
        // The titles come from the adapter, so the tab labels follow the page order set above.
        initIndicator(groundAdapterPage.getFragmentTitles(), viewpager);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Opens on page 1; because the indicator is already bound, its line and colors follow this
        // selection.
        viewpager.setCurrentItem(1);

    }

    /**
     * Each title is a custom layout whose text is dark when its page is selected and light
     * otherwise, and is 17dp when entering and 15dp when leaving; a fixed-width line marks the
     * current tab.
     */
    private void initIndicator(List<String> mTitleDataList, final ViewPager viewPager) {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null title list gives an empty tab strip instead of a crash.
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(getContext());
                commonPagerTitleView.setContentView(R.layout.simple_pager_title_layout); //自定义布局
                // Declared final so the listener callbacks below can reach this title's own
                // TextView.
                final TextView titleText = (TextView) commonPagerTitleView.findViewById(R.id.title_text);
                titleText.setText(mTitleDataList.get(index));
                // 设置选中、未选中的颜色和字号
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        titleText.setTextColor(Color.parseColor("#444444"));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        titleText.setTextColor(Color.parseColor("#C0C0C0"));
                    }

                    // Sizes are set outright and not scaled by leavePercent or enterPercent, so a
                    // title snaps between 15dp and 17dp during a swipe.
                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                    }
                });
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is the captured parameter, so each title jumps to its own page.
                        viewPager.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY keeps the line at a fixed 25dp whatever the title width; dip2px
                // converts dp to pixels for the current screen.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 25));
                indicator.setRoundRadius(UIUtil.dip2px(context, 1));
                indicator.setColors(Color.parseColor("#90a5ff"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // bind forwards the pager's scroll and selection events to the indicator, so the line and
        // the title callbacks follow swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    //刷新item
    public void refresh_cycle_fragment(MonmentBean bean, int position) {

        mMonmentCycleFragment.refresh_cycle_fragment(bean, position);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        try {
            getUserVisibleHint();
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the timing span; the matching onPause report carries the seconds since this call.
        addBuriedPoint(1, "");
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Sent before MobclickAgent.onPageEnd, with the duration measured since the last onResume.
        addBuriedPoint(0, "");
        MobclickAgent.onPageEnd(TAG);
    }

    //刷新删除的fragment
    public void remove_item_cycle_fragment(int id) {
        mMonmentCycleFragment.remove_item_cycle_fragment(id);
    }

    //刷新新增的在最前面
    public void add_item_cycle_fragment(MonmentBean monmentBean) {
        mMonmentCycleFragment.add_item_cycle_fragment(monmentBean);
    }

    /**
     * MAIN thread mode is needed because every case touches the ViewPager or starts an activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(TaskEvent event) {
        String type = event.getType();
        // A null type would throw inside the String switch; types that match no case are ignored.
        switch (type) {
            case "提问":

                // 启动提问editText 的activity
                Intent intent = new Intent(getActivity(), AskQuestionActivity.class);
                GetAllAnswerBean getAllAnswerBean = new GetAllAnswerBean();
                getAllAnswerBean.setQuestionTitle("");
                getAllAnswerBean.setRespondContent("");
                getAllAnswerBean.setQuestionId(1);
                intent.putExtra("getAllAnswerBean", getAllAnswerBean);

                startActivity(intent);
                // Switches to the question page while the editor opens on top.
                viewpager.setCurrentItem(0);
                break;
            case "回答":
                viewpager.setCurrentItem(0);
                break;
            case "点赞":

                viewpager.setCurrentItem(2);
                break;
            case "评论":

                viewpager.setCurrentItem(2);
                break;
            case "发动态":
                // The request code ReturnCodeUtil.TO_CYCLEMENT_TO_ADD lets this fragment tell the
                // add-moment result apart from other results.
                startActivityForResult(new Intent(getActivity(), AddMonmentCycleActivity.class), ReturnCodeUtil.TO_CYCLEMENT_TO_ADD);
                viewpager.setCurrentItem(2);

                break;


        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView; after this, no TaskEvent reaches the
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    // 可见时记录开始时间，不可见时上报停留的秒数
    private void addBuriedPoint(int isVisible, String param) {
        if (settingRequestService == null) {
            settingRequestService = new SettingRequestService(getContext());
        }
        if (isVisible == 1) {
            buriedPointSecond = 0;
            buriedPointTime = System.currentTimeMillis();
        } else {
            // If a pause comes before any resume, buriedPointTime is still 0, so this gives
            // seconds since the epoch.
            buriedPointSecond = (System.currentTimeMillis() - buriedPointTime) / 1000;
        }
        // A false flag and a parse exception both end in error(), which discards the message, so a
        // failed report never reaches the user.
        settingRequestService.addBuriedPoint(2, isVisible, 20000, param, buriedPointSecond, new ResponseCallBack() {
            @Override
            public void success(String obj) throws JSONException {
                try {
                    // A null or empty response gives a null bean, whose isFlag call throws into
                    // the catch below.
                    BaseBean bean = new Gson().fromJson(obj, BaseBean.class);
                    if (bean.isFlag()) {
                        Log.d("addBuriedPoint:", isVisible + "-1:" + param);
                    } else {
                        error(bean.getMessage());
                    }
                } catch (Exception e) {
                    error(e.toString());
                }
            }

            @Override
            public void error(String error) {
            }
        });
    }
}
