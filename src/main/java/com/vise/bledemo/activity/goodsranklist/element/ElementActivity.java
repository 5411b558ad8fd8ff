/*
 * Shows one goods item's ingredients as two swipeable tabs, with a header for the item's image,
 * title and approval text. initViews binds the views, then reads the goods id from the intent. It
 * builds a ViewPager holding two ElementFragment pages for the same goods id and mid, and wires a
 * MagicIndicator tab strip to that pager. The header is filled only when refreshInfo is called
 * with an Element, and clickType opens an ExplanationPop for a given position. onResume and
 * onPause each report the goods id through SettingRequestService; their calls differ only in the
 * third argument.
 */
package com.vise.bledemo.activity.goodsranklist.element;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import cn.prilalix.weibodemo.Adapter_Page;

import com.vise.bledemo.R;
import com.vise.bledemo.activity.BaseActivity;
import com.vise.bledemo.activity.goodsranklist.element.ExplanationPopup.ExplanationPop;
import com.vise.bledemo.database.element.Element;
import com.vise.bledemo.request.SettingRequestService;
import com.vise.bledemo.utils.GlideUtils;
import com.vise.bledemo.utils.SetStatusBarUtils;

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
 * Goods package ingredients
 *
 */

public class ElementActivity extends BaseActivity  {
    private ViewPager view_pager;
    private MagicIndicator magic_indicator;
    private ElementFragment mElementFragment;
    private TextView tv_good_title;
    private TextView tv_good_title_subscrible;
    ImageView iv_good_main_pic;
    /**
     * Set in initData and sent as text by onResume and onPause; it stays 0 until initData has run.
     */
    private int goodsId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_element;
    }

    @Override
    protected void initViews() {
        SetStatusBarUtils.init(this,R.color.white,false,false);
        iv_good_main_pic = find(R.id.iv_good_main_pic);
        tv_good_title = find(R.id.tv_good_title);
        tv_good_title_subscrible = find(R.id.tv_good_title_subscrible);
        view_pager = find(R.id.view_pager);
        magic_indicator = find(R.id.magic_indicator);

        // Runs after all the find calls because initViewPager and initIndicator use view_pager and
        // magic_indicator.
        initData();

    }

    private void initData() {
        // Falls back to 209 when the intent carries no goodsId extra.
        goodsId = getIntent().getIntExtra("goodsId",209);
        initViewPager();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause: the arguments are the same except the third, which is 1 here and 0
        // there.
        SettingRequestService.addBuriedPoint(this, 2, 1, 10540, goodsId+"");

    }

    @Override
    protected void onPause() {
        super.onPause();
        SettingRequestService.addBuriedPoint(this, 2, 0, 10540, goodsId+"");
    }

    private void initViewPager() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Adapter_Page mAdapter = new Adapter_Page(fragmentManager);
        mElementFragment = new ElementFragment();
        // Both pages get the same goods id and mid. The first integer, 0 for the first tab and 1
        // for the second, is what tells the two fragments apart.
        mAdapter.addFragment(ElementFragment.getInstance(0,goodsId,getIntent().getStringExtra("mid")), "备案成分");
        mAdapter.addFragment(ElementFragment.getInstance(1,goodsId,getIntent().getStringExtra("mid")), "包装成分");
        view_pager.setAdapter(mAdapter);

        // These titles feed the tab strip and must match the pages added above in count and order,
        // because a clicked tab's index is used as the pager position.
        List<String> mTitleDataList = new ArrayList<>();
        mTitleDataList.add("备案成分");
        mTitleDataList.add("包装成分");
        initIndicator(mTitleDataList, view_pager);
    }

    public void onBack(View view) {
        onBackPressed();
    }

    /**
     * Fills the header from an Element. Concatenating with "" makes a null title or approval show
     * as the text null instead of failing.
     */
    public void refreshInfo(Element item) {
        GlideUtils.loadImage(this, item.getImageSrc(), iv_good_main_pic);
        tv_good_title.setText(""+item.getTitle());
        tv_good_title_subscrible.setText(""+item.getSdaApproval());
    }

    private void initIndicator(List<String> mTitleDataList, ViewPager viewPager) {
        CommonNavigator commonNavigator = new CommonNavigator(getApplicationContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list yields zero tabs rather than throwing.
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(
                        getApplicationContext());
                //设置布局ID
                commonPagerTitleView.setContentView(R.layout.simple_pager_title_layout_half);
                final TextView titleText = commonPagerTitleView.findViewById(R.id.title_text);
                titleText.setText(mTitleDataList.get(index));
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                    // Selected and deselected tabs both keep white text and differ only in
                    // background: the blue gradient when selected, the purple one otherwise.
                    @Override
                    public void onSelected(int index, int totalCount) {
                        titleText.setTextColor(Color.parseColor("#ffffff"));
                        titleText.setBackground(getDrawable(R.drawable.bg_indicator_gradient_blue));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        titleText.setTextColor(Color.parseColor("#ffffff"));
                        titleText.setBackground(getDrawable(R.drawable.bg_indicator_gradient_purple));
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                        // onLeave and onEnter both pin the text at 11dp, so the title does not
                        // scale while the pager is swiped.
                        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f);
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f);
                    }

                });


                // Clicking a title moves the pager to that title's index, which is captured from
                // getTitleView.
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击事件
                        viewPager.setCurrentItem(index);
                    }
                });

                return commonPagerTitleView;
            }

            // MODE_EXACTLY draws the line at the fixed width set below, 180dp converted to pixels
            // for the device density, instead of matching the title's width.
            @Override
            public IPagerIndicator getIndicator(Context context) {
                //选中后的渐变背景布局
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                //指示器的模式
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                //指示器的宽度
                indicator.setLineWidth(UIUtil.dip2px(context, 180));

                return indicator;
            }
        });
        magic_indicator.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and page-selection events to the indicator, so the
        // strip follows swipes as well as clicks.
        ViewPagerHelper.bind(magic_indicator, viewPager);
    }

    public void clickType(int position) {
        // The position is passed as-is to a new ExplanationPop on each call.
        new ExplanationPop(this,position).showPopupWindow();
    }


}
