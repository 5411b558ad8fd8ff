/*
 * Shows a goods catalogue screen. One request fetches category data for the current user, then a
 * banner carousel and one pager page per category are filled, with a matching tab strip on top.
 * initViews wires the ViewPager and its adapter and registers a LoadSir service before calling
 * initData. That order matters because initData's first step shows the loading state through
 * loadService. The response leads to onSuccess or onFail, which switch the LoadSir state, and the
 * retry listener reruns initData. onResume and onPause send buried-point reports that differ only
 * in the third argument.
 */
package com.vise.bledemo.activity.showgoods;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.prilalix.loadsir.ErrorCallback;
import cn.prilalix.loadsir.LoadingCallback;
import cn.prilalix.util.AddressUtil;
import cn.prilalix.weibodemo.Adapter_Page;

import com.google.gson.Gson;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.BaseActivity;
import com.vise.bledemo.activity.community.adapter.BannerImageAdapter;
import com.vise.bledemo.activity.showgoods.bean.BannerList;
import com.vise.bledemo.activity.showgoods.bean.CategoryBean;
import com.vise.bledemo.activity.showgoods.bean.CategoryRootBean;
import com.vise.bledemo.activity.showgoods.bean.IntelligenceAgencyCategoryList;
import com.vise.bledemo.activity.showgoods.fragment.ShowGoods2Fragment;
import com.vise.bledemo.activity.showgoods.fragment.ShowGoodsFragment;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.SettingRequestService;
import com.vise.bledemo.utils.DisplayUtil;
import com.vise.bledemo.utils.GlideUtils;
import com.vise.bledemo.utils.GoToWXAydoMall;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.UserInfo;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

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

import org.json.JSONException;

public class ShowGoodsActivity extends BaseActivity {
    private ViewPager viewpager;
    private ArrayList<Fragment> list = new ArrayList<>();
    MagicIndicator magic_indicator;
    private LinearLayout lin_title, view_status_bar;
    /**
     * Holds the categories from the latest successful response; initViewpager replaces it on each
     * load.
     */
    List<IntelligenceAgencyCategoryList> intelligenceAgencyCategoryList = new ArrayList<>();
    private Adapter_Page adapter;
    private Banner banner;
    /**
     * Poster URLs for the banner, rebuilt on every load in initBanner.
     */
    private List<String> bannerList = new ArrayList<>();
    /**
     * Switches the content between loading, error and success views; it is created in initViews
     * and used by initData, onFail and onSuccess.
     */
    private LoadService loadService;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ShowGoodsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause: the same call with 1 here and 0 there in the third argument, so
        // each visit is reported on entry and on exit.
        SettingRequestService.addBuriedPoint(ShowGoodsActivity.this, 2, 1, 10610, "");
    }

    @Override
    protected void onPause() {
        super.onPause();
        SettingRequestService.addBuriedPoint(ShowGoodsActivity.this, 2, 0, 10610, "");
    }

    @Override
    protected void initViews() {
        viewpager = (ViewPager) findViewById(R.id.view_pager);
        magic_indicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        banner = (Banner) find(R.id.banner);
        lin_title = (LinearLayout) find(R.id.lin_title);
        adapter = new Adapter_Page(getSupportFragmentManager());
        viewpager.setAdapter(adapter);
        // Keeps up to six pages on each side of the current one alive, so moving between nearby
        // categories does not recreate their fragments.
        viewpager.setOffscreenPageLimit(6);
        // Registering on the activity lets LoadSir cover its content. A tap on the error view
        // calls initData again.
        loadService = LoadSir.getDefault().register(this, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                initData();
            }
        });
        // Runs only after loadService is assigned, because initData uses it straight away.
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_goods;
    }

    /**
     * Sizes the spacer view to the device status bar height, so the content below it starts
     * beneath the status bar.
     */
    private void setStatusBarHeights() {
        view_status_bar = (LinearLayout) findViewById(R.id.view_status_bar);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view_status_bar.getLayoutParams();
        layoutParams.height = new DisplayUtil().getStatusBarHeight(this);
        view_status_bar.setLayoutParams(layoutParams);
    }

    private void initData() {
        loadService.showCallback(LoadingCallback.class);
        String user = new UserInfo(getApplicationContext()).getUser_id();
        // The id is appended without encoding; a null id becomes the text "null" through string
        // concatenation.
        String requestParamsStr = "?userId=" + user;
        OkHttpUtils.getAsync(AddressUtil.getHostAddress() + "/afacer/intelligenceAgency/getCategoryList" + requestParamsStr, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Gson gson = new Gson();
                CategoryRootBean categoryRootBean = gson.fromJson(response, CategoryRootBean.class);
                // A response whose flag is false is handled like a network error, so both cases
                // end on the error view with retry.
                if (categoryRootBean.getFlag()) {
                    onSuccess(categoryRootBean.getData());
                } else {
                    onFail("");
                }
            }

            @Override
            public void error(String error) {
                onFail(error);
            }

        });
    }
    /**
     * The error text is ignored; every failure shows the same ErrorCallback view.
     */
    private void onFail(String error) {
        loadService.showCallback(ErrorCallback.class);
    }
    private void onSuccess(CategoryBean data) {
        Log.d("tag", "onSuccess: !!!!");
        // The banner and the pages are built from the same CategoryBean, with the banner first.
        loadService.showSuccess();
        initBanner(data);
        initViewpager(data);
    }

    public void onBack(View view) {
        onBackPressed();
    }

    private void initViewpager(CategoryBean categoryBean) {
        // Any exception here is only logged. The steps after the failing one are skipped,
        // including building the tab strip.
        try {
            adapter.cleanAll();
            intelligenceAgencyCategoryList = categoryBean.getIntelligenceAgencyCategoryList();
            Log.d("tag", "initViewpager: $$$$$" + intelligenceAgencyCategoryList.size());
            for (int i = 0; i < intelligenceAgencyCategoryList.size(); i++) {
                Log.d("tag", "initViewpager: $$$$$A" + intelligenceAgencyCategoryList.size() + "@@@@@@" + i);
                // A layoutType of 1 picks ShowGoodsFragment and any other value picks
                // ShowGoods2Fragment. Both get the id as a string and the category name. For
                // example, types 1, 2, 1 give pages ShowGoods, ShowGoods2, ShowGoods.
                if (intelligenceAgencyCategoryList.get(i).getLayoutType() == 1) {
                    adapter.addFragment(ShowGoodsFragment.newInstance(intelligenceAgencyCategoryList.get(i).getId() + "", intelligenceAgencyCategoryList.get(i).getCategoryName()), "12312");
                } else {
                    adapter.addFragment(ShowGoods2Fragment.newInstance(intelligenceAgencyCategoryList.get(i).getId() + "", intelligenceAgencyCategoryList.get(i).getCategoryName()), "12312");
                }
            }
            // The adapter is notified once, after all pages are added. The indicator is then built
            // from the same list, so tab i matches page i.
            adapter.notifyDataSetChanged();
            initIndicator(intelligenceAgencyCategoryList, viewpager);
        } catch (Exception e) {
            Log.d("TAG", "getGoodsSkinTypeSuccess: " + e.toString());
        }

    }

    private void initBanner(CategoryBean categoryBean) {
        List<BannerList> mbannerList = categoryBean.getBannerList();
        // Clearing first stops posters from earlier loads from piling up on a retry.
        bannerList.clear();
        for (BannerList list : mbannerList) {
            bannerList.add(list.getPoster());
        }
        banner.addBannerLifecycleObserver(this)//添加生命周期观察者
                .setAdapter(new BannerImageAdapter(this, bannerList));
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // The click position indexes mbannerList in the same order that posters were
                // added, so banner item i opens the routing path of entry i.
                GoToWXAydoMall.jumpToUp(getBaseContext(), mbannerList.get(position).getRoutingPath());
            }
        });

    }

    /**
     * Builds the tab strip over the pager. Each tab shows either an image or a text label,
     * depending on whether its icon field holds a URL. Clicks move the pager, and ViewPagerHelper
     * keeps the strip following the pager's swipes.
     */
    private void initIndicator(final List<IntelligenceAgencyCategoryList> mTitleDataList, final ViewPager viewPager) {
        final CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list gives zero tabs instead of throwing.
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each tab gets its own inflated layout. The view references captured below belong
                // to that tab only.
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(getApplicationContext());
                commonPagerTitleView.setContentView(R.layout.simple_pager_showgoods_layout);
                final TextView titleText = (TextView) commonPagerTitleView.findViewById(R.id.title_text);
                final ImageView im_underline = (ImageView) commonPagerTitleView.findViewById(R.id.im_underline);
                final LinearLayout lin_common = (LinearLayout) commonPagerTitleView.findViewById(R.id.lin_common);
                final ImageView im_title = (ImageView) commonPagerTitleView.findViewById(R.id.im_title);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        String checkIcon = mTitleDataList.get(index).getCheckIcon();
                        String mTitle = mTitleDataList.get(index).getCategoryName();
                        // A checkIcon containing "http" is treated as an image URL: the text block
                        // is hidden and the image is loaded. Otherwise the name is shown at 15sp
                        // with its underline. For example, a null checkIcon gives an underlined
                        // 15sp text tab.
                        if (checkIcon != null && checkIcon.contains("http")) {
                            lin_common.setVisibility(View.GONE);
                            im_title.setVisibility(View.VISIBLE);
                            GlideUtils.loadImage(getBaseContext(), checkIcon, im_title);

                        } else {
                            lin_common.setVisibility(View.VISIBLE);
                            im_underline.setVisibility(View.VISIBLE);
                            im_title.setVisibility(View.GONE);
                            titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                            titleText.setText(mTitle);
                        }
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        // Unlike onSelected, this reads icon rather than checkIcon and shows the
                        // text at 13sp without the underline. That makes the selected tab larger
                        // and underlined.
                        String icon = mTitleDataList.get(index).getIcon();
                        String mTitle = mTitleDataList.get(index).getCategoryName();
                        if (icon != null && icon.contains("http")) {
                            lin_common.setVisibility(View.GONE);
                            im_title.setVisibility(View.VISIBLE);
                            GlideUtils.loadImage(getBaseContext(), icon, im_title);
                        } else {
                            lin_common.setVisibility(View.VISIBLE);
                            im_title.setVisibility(View.GONE);
                            im_underline.setVisibility(View.GONE);
                            titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                            titleText.setText(mTitle);
                        }

                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The pager change then comes back through the binding and fires
                        // onSelected and onDeselected on the tabs.
                        viewPager.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setYOffset(UIUtil.dip2px(context, 3));
                // MODE_EXACTLY uses the fixed 27dp line width set below instead of matching the
                // tab width. The 3dp Y offset lifts the line from the bottom edge.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 0));
                indicator.setLineWidth(UIUtil.dip2px(context, 27));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setColors(Color.parseColor("#FF6685FF"));
                return indicator;
            }
        });
        magic_indicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and page-selected events to the indicator, so swiping
        // updates the tab states just as clicking does.
        ViewPagerHelper.bind(magic_indicator, viewPager);
    }
}
