package com.vise.bledemo.fragment.main;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.raizlabs.android.dbflow.sql.language.OrderBy;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.vise.bledemo.AppContent;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.setting.bean.DrinkWaterMessage;
import com.vise.bledemo.base.BaseBean;
import com.vise.bledemo.bean.mainpageflow.BannerList;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.database.DrinkRecordModel;
import com.vise.bledemo.database.DrinkRecordModel_Table;
import com.vise.bledemo.event.SearchContentEvent;
import com.vise.bledemo.event.TaskEvent;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.SettingRequestService;
import com.vise.bledemo.utils.BarUtil;
import com.vise.bledemo.utils.ThreadManager;
import com.vise.bledemo.utils.TimeUtil;
import com.vise.bledemo.utils.UploadRecordAndResourceUtil;
import com.vise.bledemo.utils.UserInfo;
import com.vise.bledemo.view.cardviewpager.CardItem;
import com.vise.bledemo.view.cardviewpager.CardPagerAdapter;
import com.vise.bledemo.view.cardviewpager.CardPagerAdapter_bar;
import com.vise.bledemo.view.textviewflipperlib.FlipperAdapter;
import com.vise.bledemo.view.textviewflipperlib.TextViewFlipper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * 首页Fragment
 */

public class First_weibo_Fragment extends Fragment implements View.OnClickListener, Serializable {

    private CardPagerAdapter mCardAdapter;
    private CardPagerAdapter_bar mCardAdapter_bar;
    private TextViewFlipper et_search;
    private View view;
    private ProgressBar pbDrinkWaterBg;
    private TextView tvDrinkNumber;
    private ImageView ivRedPoint, ivRedPoint_bar;
    private LinearLayout llContainer_bar;


    private int cardview_position = 1;
    private int mPointDis;
    private int mPointDis_bar;


    private List<BannerList> mBannerList = new ArrayList<>();
    int[] i = {0};



    private class GoodIdPath {
        int goodsId;
        String goodsRoutingPath;

        public GoodIdPath(int goodsId, String goodsRoutingPath) {
            this.goodsId = goodsId;
            this.goodsRoutingPath = goodsRoutingPath;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsRoutingPath() {
            return goodsRoutingPath;
        }

        public void setGoodsRoutingPath(String goodsRoutingPath) {
            this.goodsRoutingPath = goodsRoutingPath;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDrinkWaterMessage(DrinkWaterMessage drinkWaterMessage) {
        try {
            // 1 and 2 subtract from today's total and 3 adds to it. Records whose date is not
            // today's local yyyy-MM-dd are ignored.
            switch (drinkWaterMessage.message) {
                case 1:
                    if (drinkWaterMessage.drinkRecordModel.date.equals(TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd"))) {
                        // The displayed number is the running total, so it is parsed back from the
                        // TextView text. Any parse failure falls through to the empty catch and
                        // leaves the display as it was.
                        int waterNum = (int) Integer.parseInt(tvDrinkNumber.getText().toString()) - drinkWaterMessage.drinkRecordModel.beverage_water_content;
                        // Only case 1 is clamped at zero. A drop of 300 from 200 shows 0 here.
                        if (waterNum < 0) {
                            waterNum = 0;
                        }
                        int waterNumAnimation = waterNum;
                        setWaterNumAnimation(tvDrinkNumber, waterNumAnimation, Integer.parseInt(tvDrinkNumber.getText().toString()));
                        pbDrinkWaterBg.setProgress(waterNum);
                        showNotification(waterNum);
                    }
                    break;
                case 2:
                    if (drinkWaterMessage.drinkRecordModel.date.equals(TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd"))) {
                        // Case 2 subtracts the message's own waterNum rather than the record's
                        // water content.
                        int waterNum = (int) Integer.parseInt(tvDrinkNumber.getText().toString()) - drinkWaterMessage.waterNum;
                        int waterNumAnimation = waterNum;
                        setWaterNumAnimation(tvDrinkNumber, waterNumAnimation, Integer.parseInt(tvDrinkNumber.getText().toString()));

                        pbDrinkWaterBg.setProgress(waterNum);
                        showNotification(waterNum);
                    }
                    break;
                case 3:
                    if (drinkWaterMessage.drinkRecordModel.date.equals(TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd"))) {
                        int waterNum = (int) Integer.parseInt(tvDrinkNumber.getText().toString()) + drinkWaterMessage.drinkRecordModel.beverage_water_content;
                        int waterNumAnimation = waterNum;
                        setWaterNumAnimation(tvDrinkNumber, waterNumAnimation, Integer.parseInt(tvDrinkNumber.getText().toString()));
                        pbDrinkWaterBg.setProgress(waterNum);
                        showNotification(waterNum);
                    }
                    break;
            }
        } catch (Exception e) {
        }
    }


    /**
     * Runs only when the activity was opened with the water-notice extra set to true. It records
     * one more drink and raises the shown total.
     */
    private void isClickWaterNotice() {
        if (getActivity().getIntent().getBooleanExtra(new AppContent().isClickNoticeWaterButton, false)) {
            // The one row taken from the user's records ordered by timestamp. Its beverage_content
            // sets the size of the cup added.
            DrinkRecordModel lastDate = new Select().from(DrinkRecordModel.class)
                    .where(DrinkRecordModel_Table.user_id.is(UserInfo.user_id))
                    .orderBy(OrderBy.fromProperty(DrinkRecordModel_Table.timestamp))
                    .querySingle();
            List<DrinkRecordModel> list = new Select(DrinkRecordModel_Table.beverage_content)
                    .from(DrinkRecordModel.class)
                    .where(DrinkRecordModel_Table.user_id.is(UserInfo.user_id))
                    .and(DrinkRecordModel_Table.delete_flag.eq(0))
                    .and(DrinkRecordModel_Table.timestamp.greaterThan(TimeUtil.getZeroClockTimestamp(System.currentTimeMillis()) / 1000)
                    )
                    .queryList();
            int total = 0;
            if (list != null && list.size() > 0) {
                for (DrinkRecordModel bean : list) {
                    total += bean.beverage_content;
                }
            }
            // With no earlier record, or one whose content is 0, the cup defaults to 80.
            int water_content = 80;
            if (lastDate != null) {
                if (lastDate.beverage_content != 0) {
                    water_content = lastDate.beverage_content;
                }
            }
            // New total including the cup being added. For example, 300 already drunk plus a 200
            // cup gives 500.
            int index = water_content + total;
            // The progress bar and number animate to the new total after a 2000 ms delay.
            ThreadManager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setAnimation(pbDrinkWaterBg, index);
                    int waterNumAnimation = index;
                    setWaterNumAnimation(tvDrinkNumber, waterNumAnimation, Integer.parseInt(tvDrinkNumber.getText().toString()));

                }
            }, 2000);

            long millis = System.currentTimeMillis();
            DrinkRecordModel drinkRecordModel = new DrinkRecordModel();
            drinkRecordModel.id = UUID.randomUUID().toString();
            drinkRecordModel.user_id = UserInfo.user_id;
            drinkRecordModel.beverage_id = 1;
            drinkRecordModel.beverage_content = water_content;
            drinkRecordModel.beverage_water_content = water_content;
            // Seconds and a yyyy-MM-dd date, matching the formats the queries above and
            // onDrinkWaterMessage compare against.
            drinkRecordModel.timestamp = (millis / 1000);
            drinkRecordModel.delete_flag = 0;
            drinkRecordModel.is_upload = 0;
            drinkRecordModel.date = TimeUtils.millis2String(millis, "yyyy-MM-dd");
            uploadDrinkingRecord(drinkRecordModel);
            showNotification(index);
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            Log.d("First_weibo_Fragment", "onDestroy: first fragment");
            // Stops EventBus delivery to this fragment before its views go away.
            EventBus.getDefault().unregister(this);


            if (timer != null) {
                timer.cancel();
            }
            if (timer2 != null) {
                timer2.cancel();
            }
            if (timer3 != null) {
                timer3.cancel();
            }

            if (timer4 != null) {
                timer4.cancel();
            }
            if (task != null) {
                task.cancel();
            }
            if (task2 != null) {
                task2.cancel();
            }
            if (task3 != null) {
                task3.cancel();
            }
            if (task4 != null) {
                task4.cancel();
            }

        } catch (Exception e) {
            Log.e("First_weibo_Fragment", "onDestroy: " + e.toString());
        }
    }

    private Timer timer;
    private Timer timer2, timer3, timer4;
    private TimerTask task, task2, task3, task4;

    /**
     * Counts the text up from start toward end by 20 every 20 ms, then settles on end. Note the
     * order is (end, start). With start 100 and end 150 it shows 120, 140, 160, then 150. When
     * start is already at or above end it jumps straight to end, so decreases are not animated.
     */
    private synchronized void setWaterNumAnimation(final TextView textView, final int end, final int start) {
        ThreadManager.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Each tick reschedules itself with the new value, so one call drives the whole
                // count.
                if (start < end) {
                    int step = 20;
                    int temp = start;
                    temp = temp + step;
                    textView.setText("" + temp);

                    setWaterNumAnimation(textView, end, temp);

                } else {
                    textView.setText("" + end);
                }
            }
        }, 20);


    }


    long buriedPointTime;
    private SettingRequestService settingRequestService;

    /**
     * A value of 1 starts the visibility clock and reports 0 seconds. Any other value reports
     * whole seconds since the last start. Showing at 10:00:00.000 and hiding at 10:00:07.900
     * reports 7.
     */
    private void addBuriedPoint(int isVisible, String classname) {

        if (settingRequestService == null) {
            settingRequestService = new SettingRequestService(getContext());
        }
        if (isVisible == 1) {
            buriedPointSecond = 0;
            buriedPointTime = System.currentTimeMillis();
        } else {
            buriedPointSecond = (System.currentTimeMillis() - buriedPointTime) / 1000;
        }
        settingRequestService.addBuriedPoint(2, isVisible, 10000, classname, buriedPointSecond, new ResponseCallBack() {
            @Override
            public void success(String result) throws JSONException {

                try {
                    Gson gson = new Gson();
                    BaseBean baseBean = gson.fromJson(result, BaseBean.class);
                    // A response with flag false is routed to error, whose body does nothing.
                    if (baseBean.isFlag()) {
                        Log.d("addBuriedPoint:", isVisible + "-1:" + classname);
                        //数据上传成功
                    } else {
                        error(baseBean.getMessage());
                    }
                } catch (Exception e) {
                    error(e.toString());
                }
            }

            @Override
            public void error(String result) {
            }


        });
    }


    /**
     * 更新搜索栏的内容
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(SearchContentEvent mSearchContentEvent) {
        String content = mSearchContentEvent.getTaskName();
        Log.d("First_weibo_Fragment", "onGetMessage: 搜索的内容变化1content" + content);
        // Only the event carrying the full list of search hints updates the flipper. Other
        // contents are logged and dropped.
        if ("搜索的内容变化集合".equals(content)) {
            try {
                Log.d("First_weibo_Fragment", "onGetMessage搜索的内容变化1: mSearchContentEvent.getSearchContentList()" + mSearchContentEvent.getSearchContentList());
                FlipperAdapter adapter = (FlipperAdapter) et_search.getAdapter();
                // Reuses the flipper's existing adapter when there is one, so repeated events
                // replace its data instead of stacking adapters.
                if (adapter == null) {
                    adapter = new FlipperAdapter(getContext());
                }
                adapter.setData(mSearchContentEvent.getSearchContentList());
                et_search.setFlipperAdapter(adapter);
                et_search.startFlipping();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置banner数据
     *
     * @param bannerList
     */
    public void setBanner(List<BannerList> bannerList) {

        Log.d("First_weibo_Fragment", "setBanner:mBannerList :" + mBannerList);
        Log.d("First_weibo_Fragment", "setBanner:bannerList :" + bannerList);
        // Cleared before copying. Passing mBannerList itself would leave it empty, and a null list
        // throws here outside the try.
        mBannerList.clear();
        mBannerList.addAll(bannerList);
        for (BannerList banner : bannerList) {
            Log.d("First_weibo_Fragment", "setBanner: " + banner.toString());

        }
        try {
            initBanner2();
        } catch (Exception e) {
            Log.e("First_weibo_Fragment", "setBanner: Exception:" + e.toString());
        }
    }

    /**
     * 初始化banner
     */
    private void initBanner2() {
        // Rebuilds the adapter, dots and auto-scroll from mBannerList on every setBanner call.
        ViewPager mViewPager_bar = view.findViewById(R.id.viewPager_banner);
        mViewPager_bar.setOffscreenPageLimit(2);
        mCardAdapter_bar = new CardPagerAdapter_bar(this);
        for (BannerList banner: mBannerList) {
            CardItem item = new CardItem(R.string.cardview1, banner.getPoster(), Color.parseColor("#a5c1ff"));
            mCardAdapter_bar.addCardItem(item, banner);
        }
        mViewPager_bar.setAdapter(mCardAdapter_bar);
        mCardAdapter_bar.notifyDataSetChanged();
        llContainer_bar = view.findViewById(R.id.ll_container_bar);
        ivRedPoint_bar = view.findViewById(R.id.iv_red_point_bar);
        //计算两个圆点的距离
        //layout方法执行结束的回调
        ivRedPoint_bar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                try {
                    // Removed on its first call so the dot spacing is measured once, after the
                    // dots have been laid out.
                    ivRedPoint_bar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    // Needs at least two dots. With fewer, the exception is caught and
                    // mPointDis_bar keeps its earlier value.
                    mPointDis_bar = llContainer_bar.getChildAt(1).getLeft() - llContainer_bar.getChildAt(0).getLeft();
                    System.out.println("圆点距离:" + mPointDis_bar);
                } catch (Exception e) {
                    Log.d("First_weibo_Fragment", "onGlobalLayout: ");
                }
            }
        });

        mViewPager_bar.setOnPageChangeListener(new MyOnPageChangeListener_bar());
        // 每个banner一个灰色指示点
        llContainer_bar.removeAllViews();
        for (int position = 0; position < mBannerList.size(); position++) {
            ImageView point = new ImageView(getContext());
            point.setImageResource(R.drawable.shape_point_gray);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (position > 0) {
                params.leftMargin = 10;
            }
            point.setLayoutParams(params);
            llContainer_bar.addView(point);
        }
        // 每5秒自动轮播到下一个banner
        Timer bannerTimer = new Timer();
        // The count is captured now, so the rotation keeps this size even if the adapter later
        // changes.
        int size = mCardAdapter_bar.getCount();
        final int[] bannerIndex = {0};
        mViewPager_bar.setCurrentItem(bannerIndex[0]);
        // Fires first after 1 ms and then every 5000 ms. Timer runs on its own thread, so the page
        // change is posted to the main looper.
        bannerTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // Wraps past the last page. With 3 banners the pages go 0, 1, 2, 0.
                            if (bannerIndex[0] + 1 > size - 1) {
                                bannerIndex[0] = 0;
                            } else {
                                bannerIndex[0]++;
                            }
                            mViewPager_bar.setCurrentItem(bannerIndex[0]);
                        }
                    });
                } catch (Exception e) {
                    Log.d("First_weibo_Fragment", "run: exception:" + e.toString());
                    e.printStackTrace();
                }
            }
        }, 1, 5000);
    }

    public void getPageDataByPageIndex() {
    }


    private class MyOnPageChangeListener_bar implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            System.out.println("当前位置:" + position + ";移动偏移百分比:" + positionOffset);
            // The red dot follows the swipe. With a spacing of 30, position 1 and offset 0.5, it
            // sits 45 px in.
            int leftMargin = (int) (mPointDis_bar * positionOffset) + position * mPointDis_bar;
            // The indicator's parent must be a RelativeLayout for this cast to succeed.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivRedPoint_bar.getLayoutParams();
            params.leftMargin = leftMargin;
            ivRedPoint_bar.setLayoutParams(params);
        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }


    }

    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Reaching the third card is stored as "haveScrolled" in shared preferences.
            if (position == 2) {
                SharePrefrencesUtil.putString(getContext(), "haveScrolled", "true");
            }
            System.out.println("当前位置:" + position + ";移动偏移百分比:" + positionOffset);
            int leftMargin = (int) (mPointDis * positionOffset) + position * mPointDis;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivRedPoint.getLayoutParams();
            params.leftMargin = leftMargin;
            ivRedPoint.setLayoutParams(params);
        }

        @Override
        public void onPageSelected(int position) {
            cardview_position = position;
            // Assumes the card adapter holds at least two items.
            mCardAdapter.getmData().get(1).getText();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * true:表示显示了    fallse:表示隐藏了
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        try {
            // Applies full-screen bars each time the fragment becomes visible. Failures, such as
            // having no activity, are ignored.
            if (getUserVisibleHint()) {
                //初始化导航栏
                new BarUtil().setFullscreen(true, true, getActivity());
                BarUtil.setAndroidNativeLightStatusBar(getActivity(), false);

            }
        } catch (Exception e) {

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(TaskEvent mTaskEvent) {
        String type = mTaskEvent.getType();
        if ("关闭社区红点".equals(type)) {
            Log.d("First_weibo_Fragment", "onGetMessage:关闭社区红点1 ");

            Log.d("First_weibo_Fragment", "onGetMessage:关闭社区红点1 ");
        }
    }

    long buriedPointSecond = 0;


    /**
     * Uploads local records and resends any missed files before checking whether the initial
     * server pull is still needed.
     */
    private void reinitAnimotion() {
        try {
            new UploadRecordAndResourceUtil().doUploadData(getContext());


            //同步可能漏下的本地资源的图片
            new UploadRecordAndResourceUtil().reUploadFiles(getContext());

            //判断是不是已经存在最初的服务器同步数据
            int pull = new UploadRecordAndResourceUtil().getPullSuccessCount(getContext());
            // A count of 10 or more marks the first server pull as finished, so nothing more is
            // fetched.
            if (pull >= 10) {
                Log.d("First_weibo_Fragment", "onResume: 当前用户初次从服务器同步数据已经更新到本地");
                return;
            }
            Log.d("First_weibo_Fragment", "onResume:getPullSuccessCount " + new UploadRecordAndResourceUtil().getPullSuccessCount(getContext()));

            //从服务器拉取数据
            new UploadRecordAndResourceUtil().getDateFromServletV2(getActivity(), new UploadRecordAndResourceUtil.PullDataCallBack() {
                // The totals are only logged and never shown.
                int sum = 0;
                int progress = 0;

                @Override
                public void getTotalProgress(int total) {
                    sum = total;
                    Log.d("First_weibo_Fragment", "getTotalProgress: " + sum);
                }

                @Override
                public void getCurrentProgress(int p) {
                    progress = p;
                    Log.d("First_weibo_Fragment", "getCurrentProgress: " + p);
                }

                @Override
                public void onCompleteWithError(String s) {
                    Log.d("First_weibo_Fragment", "onCompleteWithError: " + s);
                    // Each failed pull adds one to the count. After enough failures the count
                    // reaches 10 and pulling stops the same way it does after success.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            new UploadRecordAndResourceUtil().setPullSuccessIncreament(getContext());
                        }
                    });
                }

                @Override
                public void onComplete(String result) {
                    Log.d("First_weibo_Fragment", "onComplete: sum :" + sum);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // A successful pull sets the count straight to 10, so later calls
                            // return early.
                            new UploadRecordAndResourceUtil().setPullSuccessCount(getContext(), 10);
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void banAppBarScroll(boolean setBar) {
    }

    public void setIvUserManuel() {
    }

    public void setUserManuelGround() {
    }


    public void setView() {
    }

    public void showProgressbar() {
    }

    public void hideProgressbar() {
    }


}
