/*
 * Screen showing one user's profile across six tabbed pages. Callers launch it through start,
 * which passes the user id as the UserId extra. initData reads that id back, passes it to each
 * page fragment's newInstance, adds the fragments and their titles to a BaseViewPagerAdapter, and
 * attaches the adapter to the ViewPager. initIndicator then builds a MagicIndicator tab strip from
 * the adapter's title list and binds it to the pager, so swipes and tab taps stay in step. The
 * back icon calls onBackPressed.
 */
package jiguang.chat.aydo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.vise.bledemo.R;

import java.util.List;

import jiguang.chat.aydo.BaseActivity;
import com.vise.bledemo.base.BaseViewPagerAdapter;
import jiguang.chat.aydo.fragment.BriefSkinTypeFragment;
import jiguang.chat.aydo.fragment.KnowledgePointFragment;
import jiguang.chat.aydo.fragment.SkincareGoodsFragment;
import jiguang.chat.aydo.fragment.UserMedalFragment;
import jiguang.chat.aydo.fragment.UserMessageFragment;
import jiguang.chat.aydo.fragment.UserSkinFragment;
import com.vise.bledemo.utils.CustomClickListener;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class UserBasicInformationActivity extends BaseActivity {

    private ImageView ivBack;
    private String userId;
    private ViewPager viewPager;
    private MagicIndicator magicIndicator;
    private BaseViewPagerAdapter viewPagerAdapter;

    /**
     * Checks the id before launching: a null or empty id shows a short toast and no activity is
     * started.
     */
    public static void start(Activity activity, String userId) {
        Intent intent = new Intent(activity, UserBasicInformationActivity.class);
        if (userId != null && !userId.equals("")) {
            intent.putExtra("UserId", userId);
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity, "userId为空", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = findViewById(R.id.iv_back);
        viewPager = findViewById(R.id.view_pager);
        magicIndicator = findViewById(R.id.magic_indicator);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // The key must match the one written in start; getStringExtra returns null if the extra is
        // absent.
        userId = intent.getStringExtra("UserId");

        // The order of these six addFragment calls fixes both the pager positions 0 to 5 and the
        // tab titles that the indicator reads via getFragmentTitles.
        viewPagerAdapter = new BaseViewPagerAdapter(getSupportFragmentManager());
        viewPagerAdapter.addFragment(BriefSkinTypeFragment.newInstance(userId), "简要肤质");
        viewPagerAdapter.addFragment(KnowledgePointFragment.newInstance(userId), "知识点");
        viewPagerAdapter.addFragment(UserMessageFragment.newInstance(userId), "用户信息");
        viewPagerAdapter.addFragment(UserSkinFragment.newInstance(userId), "用户肤质");
        viewPagerAdapter.addFragment(UserMedalFragment.newInstance(userId), "勋  章");
        viewPagerAdapter.addFragment(SkincareGoodsFragment.newInstance(userId), "推荐护肤品");
        viewPager.setAdapter(viewPagerAdapter);
        // Keeps up to four pages on each side of the current one loaded; with six pages, from page
        // 0 pages 1 to 4 stay loaded but page 5 does not.
        viewPager.setOffscreenPageLimit(4);//设置预加载个数
        // Runs after all six addFragment calls so the title list passed to the navigator is
        // complete.
        initIndicator(viewPagerAdapter.getFragmentTitles(), viewPager);

    }

    @Override
    protected void initClick() {
        ivBack.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * 初始化指示器
     * @param mTitleDataList
     * @param viewPager
     */
    private void initIndicator(final List<String> mTitleDataList, final ViewPager viewPager) {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode fits all titles across the navigator width instead of making the tab strip
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Null-safe count; the navigator creates one title view per entry, at indexes 0 to
                // size minus 1.
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The title color moves from the normal color to the selected color as the pager
                // scrolls onto its page.
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#cbcbcb"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#90a5ff"));
                colorTransitionPagerTitleView.setText(mTitleDataList.get(index));
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                colorTransitionPagerTitleView.setOnClickListener(new CustomClickListener() {
                    @Override
                    protected void onSingleClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });

                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 44dp width set below rather than
                // at the title's width. dip2px converts dp to pixels for the screen density, e.g.
                // 44dp at density 2 is 88px.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 44));
                indicator.setRoundRadius(UIUtil.dip2px(context, 1));
                indicator.setColors(Color.parseColor("#90a5ff"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator so the underline and
        // colors follow swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    protected int getLayoutResId() {
        // The layout must contain the iv_back, view_pager and magic_indicator ids looked up in
        // initView.
        return R.layout.activity_user_basic_unformation;
    }


}
