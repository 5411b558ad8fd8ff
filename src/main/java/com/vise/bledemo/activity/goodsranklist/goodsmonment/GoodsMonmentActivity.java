/*
 * Shows a product's reviews as swipeable tabs, one page per comment type passed in the launching
 * Intent. initViews finds the tab strip and the pager and then runs initData. initData reads the
 * Intent extras, builds one GoodMonmentFragment per type, installs them in a
 * MyFragmentPagerAdapter and links a MagicIndicator tab strip to the same ViewPager. Titles and
 * fragments are added in the same loop, so tab i always matches page i. onResume and onPause each
 * report an event for the product id through SettingRequestService.
 */
package com.vise.bledemo.activity.goodsranklist.goodsmonment;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.vise.bledemo.R;
import com.vise.bledemo.activity.BaseActivity;
import com.vise.bledemo.activity.goodsranklist.MyFragmentPagerAdapter;
import com.vise.bledemo.activity.goodsranklist.goodsmonment.fargment.GoodMonmentFragment;
import com.vise.bledemo.database.goodsComment.GoodsMonmentData;
import com.vise.bledemo.database.goodsComment.GoodsSingleMonment;
import com.vise.bledemo.database.goodsDetail.CommentTypes;
import com.vise.bledemo.request.SettingRequestService;
import com.vise.bledemo.utils.CustomDialog;
import com.vise.bledemo.utils.SetStatusBarUtils;
import com.vise.bledemo.utils.ToastUtil;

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
 * 点评
 */
public class GoodsMonmentActivity extends BaseActivity implements GoodsMonmentContract.iGoodsMonmentView {

    String TAG = "GoodsMonmentActivity";
    /**
     * Tab strip above the pager; its navigator is built in initIndicator.
     */
    private MagicIndicator magic_indicator;
    private List<GoodsSingleMonment> commentsList;
    /**
     * Pages for the pager, in the same order as mFragmentTitles.
     */
    private List<Fragment> fragmentList;
    private List<String> mFragmentTitles;
    private ViewPager view_pager;
    private CustomDialog dialog;

    private GoodMonmentFragment mGoodonmentFragment;
    private MyFragmentPagerAdapter adapter;
    private boolean add_bool = true;
    /**
     * Product id from the Intent; -1 means the extra was absent. It is also sent with each resume
     * and pause event.
     */
    private int goodId;
    /**
     * Page to open first, taken from the Intent and defaulting to 0.
     */
    private int position = 0;
    private String mid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_comment;
    }

    GoodsMonmentPresenter goodsMonmentPresenter;

    /**
     * Views must be found before initData runs, because initData sets the pager's adapter and the
     * tab strip's navigator.
     */
    @Override
    protected void initViews() {
        SetStatusBarUtils.init(this, R.color.white, false, false);
        magic_indicator = find(R.id.magic_indicator);
        view_pager = find(R.id.view_pager);
        initData();
    }

    private void initData() {
        // The list of comment types decides how many tabs and pages exist and what order they
        // appear in.
        List<CommentTypes> commentTypes = (List<CommentTypes>) getIntent().getSerializableExtra("commentTypes");
        goodId = getIntent().getIntExtra("goodId", -1);
        position = getIntent().getIntExtra("position", 0);
        mid = getIntent().getStringExtra("mid");
        if (goodId == -1) {
            ToastUtil.show("数据异常");
            finish();
        }
        Log.d(TAG, "GoodsMonmentActivity initData: " + commentTypes.toString());
        fragmentList = new ArrayList<>();
        mFragmentTitles = new ArrayList<>();
        // Each type yields one fragment for this product, type id and mid, plus its text as the
        // tab title. Three types give three pages and three titles at indexes 0 to 2.
        for (CommentTypes item : commentTypes) {
            mGoodonmentFragment = GoodMonmentFragment.instance(goodId, item.getTypeId(), mid);
            fragmentList.add(mGoodonmentFragment);
            mFragmentTitles.add(item.getText());
        }
        adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        view_pager.setAdapter(adapter);
        // Keeps up to two pages on each side of the current one alive, so with three types every
        // page stays created while the user swipes.
        view_pager.setOffscreenPageLimit(2);
        adapter.notifyDataSetChanged();
        // The indicator is built after the adapter is set, so it reads the finished title list and
        // follows the pager from the start.
        initIndicator(mFragmentTitles, view_pager);
        // Selects the page requested by the caller. The check lets through any index up to and
        // including the list size.
        if (position <= commentTypes.size()) {
            view_pager.setCurrentItem(position);
        }
    }


    @Override
    public void getGoodsMonmentSuccess(GoodsMonmentData data) {

    }

    @Override
    public void getGoodsMonmentfail() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends the same arguments as onPause except the third, which is 1 here and 0 there, so
        // each visible stretch of the screen is reported for this goodId.
        SettingRequestService.addBuriedPoint(this, 2, 1, 10550, goodId + "");
    }

    @Override
    protected void onPause() {
        super.onPause();
        SettingRequestService.addBuriedPoint(this, 2, 0, 10550, goodId + "");
    }

    /**
     * 初始化指示器
     */
    private void initIndicator(final List<String> mTitleDataList, final ViewPager viewPager) {
        // Builds a navigator whose tab count and titles come from mTitleDataList, then hands it to
        // the tab strip.
        CommonNavigator commonNavigator = new CommonNavigator(this.getApplicationContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list gives zero tabs instead of a NullPointerException.
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each tab inflates simple_pager_title_layout_blue and shows the title at its own
                // index.
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(GoodsMonmentActivity.this.getApplicationContext());
                //自定义指示器
                commonPagerTitleView.setContentView(R.layout.simple_pager_title_layout_blue);
                final TextView title_text = (TextView) commonPagerTitleView.findViewById(R.id.title_text);
                title_text.setText(mTitleDataList.get(index));
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        // The selected tab shows white text on the blue background, and deselected
                        // tabs show dark grey text on the grey one. That is how the current tab is
                        // marked, since the indicator line below has zero height.
                        title_text.setTextColor(Color.parseColor("#ffffff"));
                        title_text.setBackgroundDrawable(getDrawable(R.drawable.bg_indexcator_blue));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        title_text.setTextColor(Color.parseColor("#FF333333"));
                        title_text.setBackgroundDrawable(getDrawable(R.drawable.bg_indexcator_blue_grey));
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                        // Enter and leave both set the same 11sp size, so the text size stays
                        // fixed while the user swipes between tabs.
                        title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0f);
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                        title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0f);
                    }
                });

                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a tab moves the pager to that tab's page, and the bound
                        // indicator then follows the pager.
                        viewPager.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // A height of 0 dp makes the line zero pixels tall, so the 27 dp width, radius and
                // colour draw nothing visible.
                indicator.setLineHeight(UIUtil.dip2px(context, 0.0f));
                indicator.setLineWidth(UIUtil.dip2px(context, 27.0f));
                indicator.setRoundRadius(UIUtil.dip2px(context, 1.0f));
                indicator.setColors(Color.parseColor("#eed7c6"));
                return indicator;
            }

        });


        magic_indicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the tab strip so the two stay in
        // step.
        ViewPagerHelper.bind(magic_indicator, viewPager);
    }


    /**
     * Has the public single-View signature that android:onClick needs, and leaves the screen
     * through the normal back path.
     */
    public void onBack(View view) {
        onBackPressed();
    }


}
