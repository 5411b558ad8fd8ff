/*
 * Shows two skin-care plans, each in a ViewPager page built from strings passed in a Bundle, with
 * the plan's prices and labels shown in the header. Selecting a page, by swipe or by the two tab
 * views, restyles the tabs and swaps the price labels, and the shopping button opens the meal id
 * that belongs to the current page. Interactions set 0/1 flags that are never reset while the
 * activity lives. onResume and onPause send a timing event carrying those flags, but only when a
 * type was supplied.
 */
package com.vise.bledemo.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.myrecommend.skin.bean.AnswerQuestionBean;
import com.vise.bledemo.activity.setting.Fragment.WebProgrammeFragment;
import com.vise.bledemo.base.BaseActivity;
import com.vise.bledemo.base.BaseBean;
import com.vise.bledemo.base.BaseViewPagerAdapter;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.SettingRequestService;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.GoToWXAydoMall;
import com.vise.bledemo.utils.ThreadManager;
import com.vise.bledemo.utils.UserInfo;
import com.vise.bledemo.view.pop.CouponPop;

import org.json.JSONException;

public class WebProgrammeActivity extends BaseActivity
{
    private ImageView ivBack;
    private LinearLayout llJichu;
    private TextView tvJichu;
    private TextView tvTuijian;
    private TextView tvQuanmian;
    private ViewPager viewPager;
    private BaseViewPagerAdapter viewPagerAdapter;

    private TextView tvShopping;
    private String baseSkinPlan, seniorSkinPlan, skinType;
    private TextView tv_coupon;
    private TextView tv_money;
    private TextView tv_andao;
    private TextView tv_cefu;
    private AnswerQuestionBean.DataBean dataBean;
    private TextView tv_name;
    private AppBarLayout appbar_layout;

    /**
     * Each flag starts at 0 and only ever becomes 1; onPause joins all five, in this order, into
     * the event parameter.
     */
    private int isCheckAccurate = 0, isCheckBase = 0, isBase = 0, isScrollAccurate = 0, isScrollBase = 0;

    /**
     * Set in onResume and read in onPause to get the visible time in whole seconds.
     */
    long buriedPointTime;
    long buriedPointSecond = 0;
    private SettingRequestService settingRequestService;
    private int type;

    /**
     * Callers supply the plan strings and the serialized AnswerQuestionBean.DataBean under fixed
     * keys in the Bundle; the type becomes the first field of the tracking parameter.
     */
    public static void startActivity(Context context, Bundle bundle, int type)
    {
        Intent intent = new Intent(context, WebProgrammeActivity.class);
        intent.putExtra("bundle",bundle);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId()
    {
        return R.layout.activity_web_programme;
    }

    @Override
    protected void initView(Bundle savedInstanceState)
    {
        ivBack = findViewById(R.id.iv_back);
        llJichu = findViewById(R.id.ll_jichu);
        tvJichu = findViewById(R.id.tv_jichu);
        tvTuijian = findViewById(R.id.tv_tuijian);
        tvQuanmian = findViewById(R.id.tv_quanmian);
        viewPager = findViewById(R.id.view_pager);
        tvShopping = findViewById(R.id.tv_shopping);
        tv_coupon = findViewById(R.id.tv_coupon);
        tv_money = findViewById(R.id.tv_money);
        tv_andao = findViewById(R.id.tv_andao);
        tv_cefu = findViewById(R.id.tv_cefu);
        appbar_layout = findViewById(R.id.appbar_layout);
        tv_name = findViewById(R.id.tv_name);
    }

    @Override
    protected void initData()
    {
        tv_name.setText(new UserInfo(this).getNickname());
        settingRequestService = new SettingRequestService(this);
        // Defaults to -1 when the intent has no "type" extra, and -1 turns off the resume and
        // pause tracking calls.
        type = getIntent().getIntExtra("type",-1);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // Without a bundle the plan strings stay null and the fragments below are still created
        // with them, while dataBean stays null and the shopping button does nothing.
        if (bundle != null)
        {
            baseSkinPlan = bundle.getString("baseSkinPlan");
            seniorSkinPlan = bundle.getString("seniorSkinPlan");
            skinType = getIntent().getBundleExtra("bundle").getString("skinType");
            dataBean = (AnswerQuestionBean.DataBean) getIntent().getBundleExtra("bundle").getSerializable("AnswerQuestionBean");
            // Page 0 is selected first and onPageSelected is not called for it, so its labels are
            // filled here.
            tv_coupon.setText("送" +dataBean.getPreciseCouponPrice()+ "元券");
            tv_money.setText("￥"+dataBean.getPreciseSetMealPrice()+"起");
            tv_andao.setText("安稻");
            tv_cefu.setText("测肤仪");

        }
        viewPagerAdapter = new BaseViewPagerAdapter(getSupportFragmentManager());
        // Page order matters: index 0 is the precise plan (baseSkinPlan) and index 1 is the basic
        // plan (seniorSkinPlan), and the page listener, the shopping button and the app bar
        // listener all branch on these indices.
        viewPagerAdapter.addFragment(WebProgrammeFragment.newInstance(baseSkinPlan),"精准方案");
        viewPagerAdapter.addFragment(WebProgrammeFragment.newInstance(seniorSkinPlan),"基础方案");
        viewPager.setAdapter(viewPagerAdapter);
        // With only two pages, a limit of 1 keeps both fragments alive when switching.
        viewPager.setOffscreenPageLimit(1);
    }

    @Override
    protected void initClick()
    {
        ivBack.setOnClickListener(new CustomClickListener()
        {
            @Override
            protected void onSingleClick(View v)
            {
                onBackPressed();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int i, float v, int i1)
            {

            }

            @Override
            public void onPageSelected(int i)
            {
                // Page 0 highlights llJichu and page 1 highlights tvQuanmian; the other tab is
                // cleared to no background and white text.
                switch (i)
                {
                    case 0:
                        llJichu.setBackgroundResource(R.drawable.solid_white_26);
                        tvQuanmian.setBackground(null);
                        tvQuanmian.setTextColor(getColor(R.color.white));
                        tvJichu.setTextColor(getColor(R.color.color_90A5FF));
                        tv_coupon.setVisibility(View.VISIBLE);
                        if (dataBean != null)
                        {
                            tv_coupon.setText("送" +dataBean.getPreciseCouponPrice()+ "元券");
                            tv_money.setText("￥"+dataBean.getPreciseSetMealPrice()+"起");
                            tv_andao.setText("安稻");
                            tv_cefu.setText("测肤仪");
                        }
                        tvShopping.setText("领券购买");
                        break;
                    case 1:
                        // Records that the basic page was opened at least once; selecting page 0
                        // later does not clear it.
                        isBase = 1;
                        tvQuanmian.setBackgroundResource(R.drawable.solid_white_26);
                        llJichu.setBackground(null);
                        tvJichu.setTextColor(getColor(R.color.white));
                        tvQuanmian.setTextColor(getColor(R.color.color_90A5FF));
                        // INVISIBLE rather than GONE keeps the coupon label's space, so the header
                        // layout does not shift between pages.
                        tv_coupon.setVisibility(View.INVISIBLE);
                        if (dataBean != null)
                        {
                            // The basic plan has no coupon, so only the base meal price and its
                            // two labels are replaced.
                            tv_money.setText("￥"+dataBean.getBaseSetMealPrice()+"起");
                            tv_andao.setText("肤质专属");
                            tv_cefu.setText("护肤品");

                        }
                        tvShopping.setText("开始选购");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i)
            {

            }
        });
        llJichu.setOnClickListener(new CustomClickListener()
        {
            @Override
            protected void onSingleClick(View v)
            {
                viewPager.setCurrentItem(0);
            }
        });
        tvQuanmian.setOnClickListener(new CustomClickListener()
        {
            @Override
            protected void onSingleClick(View v)
            {
                viewPager.setCurrentItem(1);
            }
        });
        tvShopping.setOnClickListener(new CustomClickListener()
        {
            @Override
            protected void onSingleClick(View v)
            {
                // Without dataBean there is no meal id, so the click does nothing.
                if (dataBean == null)
                {
                    return;
                }
                // Page 0 opens the precise meal, first through the coupon pop when
                // getIsPlayCartoon() is 1; any other page opens the base meal directly.
                if (viewPager.getCurrentItem() == 0)
                {
                    isCheckAccurate = 1;
                    if (dataBean.getIsPlayCartoon()==1){
                        showCouponPop(dataBean.getPreciseCouponPrice() + "",dataBean.getPreciseSetMealId() + "");
                    } else {
                        GoToWXAydoMall.goWxShop(WebProgrammeActivity.this, dataBean.getPreciseSetMealId() + "");
                    }
                    // Runs on both precise branches, so on the pop path it appears before the
                    // delayed shop launch.
                    Toast.makeText(WebProgrammeActivity.this, "恭喜您领券成功", Toast.LENGTH_SHORT).show();
                } else {
                    isCheckBase = 1;
                    GoToWXAydoMall.goWxShop(WebProgrammeActivity.this, dataBean.getBaseSetMealId() + "");
                }
            }
        });
        // Marks that the header scrolled while the current page was shown; any offset change
        // counts.
        appbar_layout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener()
        {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset)
            {
                if (viewPager.getCurrentItem() == 0)
                {
                    isScrollAccurate = 1;
                } else
                {
                    isScrollBase = 1;
                }
            }
        });
    }
    /**
     * Shows the coupon amount, then after 1000 ms dismisses the pop and opens the meal id; outside
     * taps cannot close it, so the pop stays up for the whole delay.
     */
    private void showCouponPop(String amount, String id)
    {
        CouponPop couponPop = new CouponPop(this, amount);
        try {
            couponPop.setOutSideDismiss(false);
            couponPop.showPopupWindow();
            ThreadManager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    couponPop.dismiss();
                    GoToWXAydoMall.goWxShop(WebProgrammeActivity.this, id);
                }
            },1000);
        }catch (Exception e)
        {
            // If showing or scheduling fails, the pop is dismissed and the shop is not opened.
            couponPop.dismiss();
        }
    }
    @Override
    protected void onResume()
    {
        super.onResume();
        // Starts the visibility timer and sends an empty parameter.
        if (type!=-1)
        addBuriedPoint(1, "");
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Example: type 3, coupon button pressed on page 0 and page 1 opened once gives
        // "3_1_0_1_0_0".
        if (type!=-1)
        addBuriedPoint(0, type+"_"+isCheckAccurate + "_" + isCheckBase + "_" + isBase + "_" + isScrollAccurate + "_" + isScrollBase);
    }

    /**
     * isVisible 1 resets the counter and stamps the start time; 0 sends elapsed whole seconds,
     * e.g. resumed at 10000 ms and paused at 12500 ms gives 2 by integer division.
     */
    private void addBuriedPoint(int isVisible, String param)
    {
        if (isVisible == 1)
        {
            buriedPointSecond = 0;
            buriedPointTime = System.currentTimeMillis();
        } else
        {
            buriedPointSecond = (System.currentTimeMillis() - buriedPointTime) / 1000;
        }
        settingRequestService.addBuriedPoint(1, isVisible, 4, param, buriedPointSecond, new ResponseCallBack()
        {
            @Override
            public void success(String response) throws JSONException
            {
                try
                {
                    // A parse failure and a false flag both go to error(), whose body is empty, so
                    // only a successful response is logged.
                    BaseBean bean = new Gson().fromJson(response, BaseBean.class);
                    if (bean.isFlag())
                    {
                        Log.d("addBuriedPoint:", isVisible + "-1:" + param);
                    } else
                    {
                        error(bean.getMessage());
                    }
                } catch (Exception e)
                {
                    error(e.toString());
                }
            }

            @Override
            public void error(String result)
            {

            }
        });
    }
}
