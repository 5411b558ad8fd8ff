/*
 * Shows the user's collected goods as one swipeable page per category, with a tab strip above the
 * pages. initViews creates the presenter, asks it for the current user's collected categories and
 * attaches an empty page adapter to the ViewPager. When the presenter reports success, the adapter
 * is refilled with one fragment per category, and a MagicIndicator tab strip is built from the
 * page titles and bound to the pager. Of the view callbacks, only the category ones act here.
 * onResume and onPause each send a report through SettingRequestService.
 */
package com.vise.bledemo.activity.collectedgoods;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import cn.prilalix.weibodemo.Adapter_Page;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.android.material.appbar.AppBarLayout;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.BaseActivity;
import com.vise.bledemo.activity.collectedgoods.fragment.CollectedGoodsFragment;
import com.vise.bledemo.activity.goodsranklist.GoodsRankListCaterogyPresenter;
import com.vise.bledemo.database.goodscollection.GoodsCategory;
import com.vise.bledemo.database.goodsrank.GoodsCategoryList;
import com.vise.bledemo.database.goodsrank.GoodsRankBean;
import com.vise.bledemo.database.goodsrank.SkinNameList;
import com.vise.bledemo.request.SettingRequestService;
import com.vise.bledemo.utils.SetStatusBarUtils;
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

public class CollectedGoodsActivity extends BaseActivity implements CollectedGoodsContract.ICollectedGoodsView {
    private AppBarLayout appbarLayout;

    TextView tv_my_skin_type;
    TextView tv_skin_type_detail;

    private String skinName;
    private String skinType;
    LinearLayout lin_change_skin_type;
    /**
     * Created in initViews with this activity as its view, so its results come back through the
     * callback methods below.
     */
    private CollectedGoodsPresent mCollectedGoodsPresent;
    private CollectedGoodsFragment mCollectedGoodsFragment;
    private List<GoodsCategoryList> mGoodsCategoryList;
    private SwipeRefreshLayout swipeRefresh;
    private OptionsPickerView<Object> pvCustomOptions;
    private List<SkinNameList> options1SkinTypeItems = new ArrayList<>();
    private int reqType;
    private GoodsRankListCaterogyPresenter mGoodsRankListCaterogyPresenter;
    /**
     * Shared between initViews, which creates it, and getGoodsCategoryCollectionSuc, which fills
     * it. The request is started before this is assigned; that works because the presenter
     * delivers results through the main-thread scheduler, so no callback can run until initViews
     * has returned.
     */
    private Adapter_Page adapter;
    private ViewPager view_pager;
    private MagicIndicator magicIndicator;
    List<String> list_title = new ArrayList<>();

    @Override
    protected void initViews() {
        SetStatusBarUtils.init(CollectedGoodsActivity.this, R.color.white, false, false);

        mCollectedGoodsPresent = new CollectedGoodsPresent(this);
        // The request is keyed by the user id stored in UserInfo for the application context.
        mCollectedGoodsPresent.getGoodsCategoryCollection(new UserInfo(getApplicationContext()).getUser_id());

        FragmentManager fm = getSupportFragmentManager();
        adapter = new Adapter_Page(fm);
        view_pager = find(R.id.view_pager);
        magicIndicator = find(R.id.magic_indicator);
        view_pager.setAdapter(adapter);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_collected_goods;
    }


    @Override
    public void getGoodsCategoryCollectionSuc(List<GoodsCategory> mGoodsCategory) {
        try {
            // Called before the loop so that the pages added below come after whatever cleanAll
            // resets.
            adapter.cleanAll();
            for (GoodsCategory bean : mGoodsCategory) {
                // Each category becomes one page whose fragment is built from the category id;
                // appending "" turns a null name into the title "null" instead of passing null.
                CollectedGoodsFragment goodsRankListCollectionFragment = CollectedGoodsFragment.instance(bean.getCategoryId());
                adapter.addFragment(goodsRankListCollectionFragment, bean.getCategoryName() + "");
            }
            adapter.notifyDataSetChanged();
            // The tab strip is built only after the adapter is notified, from the adapter's own
            // title list, so the number of tabs matches the number of pages.
            initIndicator(adapter.getFragmentTitles(), view_pager);//连接ViewPager

        } catch (Exception e) {
            // Any exception while building pages is logged and then handled like a failed request,
            // so the user still sees the failure toast.
            Log.d("TAG", "getGoodsSkinTypeSuccess: " + e.toString());
            getGoodsCategoryCollectionFail();
        }
    }

    /**
     * Each tab shows one title from the list. A selected tab is dark grey and a deselected one
     * light grey. Text is 17 dip while a tab is entered and 15 dip while it is left, and tapping a
     * tab jumps the pager to it. Below the tabs runs a fixed 25 by 3 dip line.
     */
    private void initIndicator(List<String> mTitleDataList, ViewPager viewPager) {
        CommonNavigator commonNavigator = new CommonNavigator(getApplicationContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null title list gives zero tabs instead of failing.
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(getApplicationContext());
                // The inflated layout must contain a TextView with id title_text, which is looked
                // up on the next line.
                commonPagerTitleView.setContentView(R.layout.simple_pager_title_layout);
                final TextView titleText = commonPagerTitleView.findViewById(R.id.title_text);
                // index runs from 0 to getCount() minus 1, so it is always a valid position in the
                // title list.
                titleText.setText(mTitleDataList.get(index));
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                    @Override
                    public void onSelected(int index, int totalCount) {
                        titleText.setTextColor(Color.parseColor("#444444"));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {

                        titleText.setTextColor(Color.parseColor("#C0C0C0"));
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                        // The enter and leave percentages are ignored, so the size jumps between
                        // 15 and 17 dip instead of changing gradually with the scroll.
                        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);

                    }
                });
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is the tab position captured when this title view was built, which
                        // is also the page position in the adapter.
                        viewPager.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY makes the line use the width set below, 25 dip, instead of
                // following the width of the title text.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 25));
                indicator.setRoundRadius(UIUtil.dip2px(context, 1));
                indicator.setColors(Color.parseColor("#90a5ff"));
                return indicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        // bind forwards the pager's scroll and selection events to the indicator, which drives the
        // onEnter, onLeave, onSelected and onDeselected calls above.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }


    @Override
    public void getGoodsCategoryCollectionFail() {
        Log.d("TAG", "getGoodsCategoryCollectionFail: ");
        // Shows a fixed toast message; this path covers a false response flag, a request error,
        // and exceptions while building pages.
        ToastUtil.show("服务器在开小差，请稍后尝试");
    }

    /**
     * This screen only loads the category list; it does nothing with the goods list results
     * delivered here and in the three methods below.
     */
    @Override
    public void getGoodsCategoryCollectionListSuc(List<GoodsRankBean> mGoodsCategoryCollectionList) {

    }

    @Override
    public void getGoodsCategoryCollectionListFail() {

    }

    @Override
    public void getGoodsCategoryMoreCollectionListSuc(List<GoodsRankBean> mGoodsRankBean) {

    }

    @Override
    public void getGoodsCategoryMoreCollectionListFail() {

    }

    /**
     * Public with a single View parameter, the signature that an android:onClick attribute in the
     * layout requires.
     */
    public void onBack(View view) {
        onBackPressed();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Sent on every resume; onPause sends the same call with 0 instead of 1 as the third
        // argument, so each visible period is bracketed by a pair of reports.
        SettingRequestService.addBuriedPoint(CollectedGoodsActivity.this, 2, 1, 40730, "");
    }

    @Override
    protected void onPause() {
        super.onPause();
        SettingRequestService.addBuriedPoint(CollectedGoodsActivity.this, 2, 0, 40730, "");
    }
}
