package com.vise.bledemo.fragment.main;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.othershe.calendarview.weiget.WeekView_custom_modify;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.vise.bledemo.AppContent;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.splash.SplashActivity;
import com.vise.bledemo.base.BaseBean;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.database.AllFaceInfo;
import com.vise.bledemo.database.AllFaceInfo_Table;
import com.vise.bledemo.database.DrinkRecordModel;
import com.vise.bledemo.database.DrinkRecordModel_Table;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.DrinkWaterRequestService;
import com.vise.bledemo.utils.MyLog;
import com.vise.bledemo.utils.ThreadManager;
import com.vise.bledemo.utils.TimeUtil;
import com.vise.bledemo.utils.UserInfo;
import com.vise.bledemo.widget.DrinkWaterWidget;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * Fragment showing this week's skin-test check-ins as seven day buttons and today's water intake
 * total. View clicks are routed through View.OnClickListener.
 */
public class First_weibo_Fragment extends Fragment implements View.OnClickListener, Serializable {
    Button btn_1,btn_2,btn_3,btn_4,btn_5,btn_6,btn_7;
    private List<Button> btn_list;
    private List<AllFaceInfo> listAllFaceInfo_clockdate;
    private WeekView_custom_modify weekView_custom2;
    private TextView tv_clock;
    private TextView tvDrinkNumber;
    private AppBarLayout appbar;
    private ProgressBar pbDrinkWaterBg;
    private DrinkWaterRequestService drinkWaterRequestService;

    /**
     * SimpleDateFormat is not thread-safe. These shared instances must only be used from one
     * thread at a time.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat sdf_day = new SimpleDateFormat("dd");
    SimpleDateFormat sdf_year = new SimpleDateFormat("yyyy");
    SimpleDateFormat sdf_month = new SimpleDateFormat("MM");
    SimpleDateFormat sdf_sql = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat dateFm = new SimpleDateFormat("EEEE");
    String calendarPicPath = "https://pic-cdn.example/app/medal/mainpage_calendar_icon.png";

    int[] i = {0};

    private View view;
    private String content = "";

    /**
     * 获取本周每天对应的测肤记录，没有测肤记录时返回null
     *
     * @return HashMap<Date, AllFaceInfo>
     */
    public HashMap<Date, AllFaceInfo> getWeekDate() {

        HashMap<Date, AllFaceInfo> mHashMap = new HashMap<>();

        UserInfo userInfo = new UserInfo(getActivity());
        String user_id = userInfo.getUser_id();
        // Builds one row per date: DBFlow groups the records by date and returns the average
        // timeStamp under the alias timeStamp. The window is 1000*60*60*24*7 = 604,800,000 ms,
        // which still fits in int. A window of 25 days or more would overflow before the
        // subtraction widens it to long.
        listAllFaceInfo_clockdate = SQLite.select(AllFaceInfo_Table.date, Method.avg(AllFaceInfo_Table.timeStamp).as("timeStamp"))
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(user_id))
                .and(AllFaceInfo_Table.visible.isNull())
                .and(AllFaceInfo_Table.timeStamp.greaterThan(System.currentTimeMillis() - 1000 * 60 * 60 * 24 * 7))//最近七天的测肤数据
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(AllFaceInfo_Table.visible.is(0)))
                .and(AllFaceInfo_Table.timeStamp.greaterThan(System.currentTimeMillis() - 1000 * 60 * 60 * 24 * 7))//最近七天的测肤数据
                .groupBy(AllFaceInfo_Table.date)
                .orderBy(AllFaceInfo_Table.timeStamp, true)
                .queryList();

        List<Date> dateList = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        // The first day of the week must be set before DAY_OF_WEEK is resolved. Otherwise, in a
        // locale whose week starts on Sunday, SUNDAY below would land on the Sunday before this
        // Monday instead of the one after it.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);//设置每周的第一天是周一
        calendar.set(Calendar.DAY_OF_WEEK, calendar.MONDAY);//设置某天是周几
        calendar.set(Calendar.HOUR_OF_DAY,0);
        calendar.set(Calendar.MINUTE,0);
        calendar.set(Calendar.SECOND,0);
        /*周一*/dateList.add(calendar.getTime());
        calendar.set(Calendar.DAY_OF_WEEK, calendar.TUESDAY);//设置某天是周几
        /*周二*/dateList.add(calendar.getTime());
        calendar.set(Calendar.DAY_OF_WEEK, calendar.WEDNESDAY);//设置某天是周几
        /*周三*/dateList.add(calendar.getTime());
        calendar.set(Calendar.DAY_OF_WEEK, calendar.THURSDAY);//设置某天是周几
        /*周四*/dateList.add(calendar.getTime());
        calendar.set(Calendar.DAY_OF_WEEK, calendar.FRIDAY);//设置某天是周几
        /*周五*/dateList.add(calendar.getTime());
        calendar.set(Calendar.DAY_OF_WEEK, calendar.SATURDAY);//设置某天是周几
        /*周六*/dateList.add(calendar.getTime());
        calendar.set(Calendar.DAY_OF_WEEK, calendar.SUNDAY);//设置某天是周几
        /*周日*/dateList.add(calendar.getTime());

        String[] week = new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
        MyLog.d("ktag", "dateFm.format(new Date()):" + dateFm.format(new Date()));
        // dateFm formats with the default locale, so these labels match only Chinese weekday
        // names. In other locales no column is marked as today.
        switch (dateFm.format(new Date())) {
            case "星期一":
                week[0] = "今天";
                break;
            case "星期二":
                week[1] = "今天";
                break;
            case "星期三":
                week[2] = "今天";
                break;
            case "星期四":
                week[3] = "今天";
                break;
            case "星期五":
                week[4] = "今天";
                break;
            case "星期六":
                week[5] = "今天";
                break;
            case "星期日":
                week[6] = "今天";
                break;
        }
        weekView_custom2.init(week);
        int i = 0;
        for (Date date : dateList) {
            // btn_list must hold at least seven buttons in Monday-to-Sunday order to line up with
            // dateList.
            btn_list.get(i++).setText(stampToDay(date));
            for (AllFaceInfo allFaceInfo : listAllFaceInfo_clockdate) {
                MyLog.d("ktag", "本周的日期:" + sdf_sql.format(date) + "sdf_sql.format(allFaceInfo.getTimeStamp():" + allFaceInfo.getTimeStamp() + "******" + sdf_sql.format(allFaceInfo.getTimeStamp()));
                // All timestamps in one date group fall on that day, so their average does too.
                // Comparing yyyy-MM-dd strings therefore ties each group to at most one weekday of
                // this week.
                if (sdf_sql.format(allFaceInfo.getTimeStamp()).equals(sdf_sql.format(date))) {
                    mHashMap.put(date, allFaceInfo);
                    MyLog.d("ktag", "allFaceInfo.date" + sdf_sql.format(allFaceInfo.getTimeStamp()));
                }
            }
        }
        // Returns null rather than an empty map when there are no records. setDateToWeekView
        // treats null as zero days completed.
        if (listAllFaceInfo_clockdate == null || listAllFaceInfo_clockdate.size() == 0) {
            return null;
        }
        return mHashMap;
    }

    private void setButtonBackground(String picPath, Button btnSet) {
        // round_blue is the placeholder until the bitmap arrives. If the load fails, the
        // placeholder stays. With both caches off, every call downloads the image again.
        btnSet.setBackground(getResources().getDrawable(R.drawable.round_blue));
        Glide.with(getContext())
                .asBitmap()
                .load(picPath)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)

                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                        btnSet.setBackground(ImageUtils.bitmap2Drawable(resource));


                    }
                });
    }

    /**
     * 设置WeekView中的显示的日期以及对应头像，若当前时间小于开始时间，提示开始时间，若大于开始时间小于结束时间，显示调用weekview的日期设置方法
     */
    public void setDateToWeekView(HashMap<Date, AllFaceInfo> mHashMap, String startTime, String endTime, String challengeName) throws Exception {
        // Resets every button to gray first, so days from an earlier refresh do not stay
        // highlighted.
        for (Button btn_item : btn_list) {
            btn_item.setBackgroundResource(R.drawable.cycle_gray);
        }
        MyLog.d("ktag", "mHashMap:" + mHashMap);

        if (System.currentTimeMillis() <= dateToStamp(startTime)) {
            content = "<br><center><strong>测肤小记录</strong></center><br>显示您一周的测肤了几天，圆圈内的数字是日期，一周测肤3天结果就会比较精准哦。新年打卡送雅诗兰黛要来啦~准备哦，具体活动见下方红色的大图~";
            // Integer division truncates, and the +1 counts the partial day. Example: start is 36
            // hours away, so 36/24 = 1 and the text shows 2 days.
            int countDay = (int) ((dateToStamp(startTime) - System.currentTimeMillis()) / (1000 * 60 * 60 * 24));
            // Returning here is required, because the loop below dereferences mHashMap.
            if (mHashMap == null) {
                tv_clock.setText("本周测肤已完成0天。" + "距离"+challengeName+"还有" + (countDay + 1) + "天");
                return;
            } else {
                tv_clock.setText("本周测肤已完成" + mHashMap.size() + "天。" + "距离"+challengeName+"还有" + (countDay + 1) + "天");
            }
        } else if (System.currentTimeMillis() >= dateToStamp(startTime) && System.currentTimeMillis()<=dateToStamp(endTime)+1000 * 60 * 60 * 24 -1) {
            // The end date is inclusive through 23:59:59.999: its midnight plus 86,400,000 ms
            // minus 1. This branch returns before the loop below, so the buttons are left gray.
            initClockDate(startTime, endTime, true,new String[]{"初一","初二","初三","初四","初五","初六","初七"},challengeName);

            content = "<br><center><strong>测肤小记录</strong></center><br>新年快乐~初一到初七测肤5天就有机会赢取价值1340元的雅诗兰黛套装哦~，偷偷告诉你，现在参加的人还很少哦，赶快行动吧，还没参加？点击下方红色大图。";
            return;
        } else {
            content = "<br><center><strong>测肤小记录</strong></center><br>一周测肤3天，数据精准展现。今后会有活动陆续更新哦，比如14天肤质检测、14天体质检测。然后给出最适合你的测肤方案~敬请期待";

            if (mHashMap == null) {
                tv_clock.setText("本周测肤已完成0天。");
                return;
            } else {
                tv_clock.setText("本周测肤已完成" + mHashMap.size() + "天。");
                tv_clock.setText("本周测肤已完成" + mHashMap.size() + "天");
            }
        }
        for (Map.Entry<Date, AllFaceInfo> entry : mHashMap.entrySet()) {
            // Same locale rule as above: a key is matched to its button only when the weekday name
            // is Chinese.
            switch (dateFm.format(entry.getKey())) {
                case "星期一":
                    btn_1.setText("" + stampToDay("" + entry.getValue().getTimeStamp()));
                    btn_1.setTextColor(getColor(R.color.white));

                    setButtonBackground(calendarPicPath, btn_1);
                    break;
                case "星期二":
                    btn_2.setText("" + stampToDay("" + entry.getValue().getTimeStamp()));
                    btn_2.setTextColor(getColor(R.color.white));

                    setButtonBackground(calendarPicPath, btn_2);
                    break;
                case "星期三":
                    btn_3.setText("" + stampToDay("" + entry.getValue().getTimeStamp()));
                    btn_3.setTextColor(getColor(R.color.white));

                    setButtonBackground(calendarPicPath, btn_3);
                    break;
                case "星期四":
                    btn_4.setText("" + stampToDay("" + entry.getValue().getTimeStamp()));
                    btn_4.setTextColor(getColor(R.color.white));

                    setButtonBackground(calendarPicPath, btn_4);
                    break;
                case "星期五":
                    btn_5.setText("" + stampToDay("" + entry.getValue().getTimeStamp()));
                    btn_5.setTextColor(getColor(R.color.white));

                    setButtonBackground(calendarPicPath, btn_5);
                    break;
                case "星期六":
                    btn_6.setText("" + stampToDay("" + entry.getValue().getTimeStamp()));
                    btn_6.setTextColor(getColor(R.color.white));

                    setButtonBackground(calendarPicPath, btn_6);
                    break;
                case "星期日":
                    btn_7.setText("" + stampToDay("" + entry.getValue().getTimeStamp()));
                    btn_7.setTextColor(getColor(R.color.white));

                    setButtonBackground(calendarPicPath, btn_7);
                    break;
            }
        }

    }


    /**
     * 获取颜色
     *
     * @param id
     * @return
     */
    private int getColor(int id) {
        return getActivity().getColor(id);
    }

    /**
     * 时间戳转换成字符窜
     */
    public String stampToTime(String time_stamp) {
        return sdf.format(new Date(Long.parseLong(time_stamp)));
    }

    /**
     * 时间戳转换成字符窜
     */
    public String stampToDay(String time_stamp) {
        return sdf_day.format(new Date(Long.parseLong(time_stamp)));
    }

    public String stampToDay(Date time_stamp) {
        return sdf_day.format(time_stamp);
    }

    /**
     * 时间戳转换成字符窜
     */
    public String stampToMonth(String time_stamp) {
        return sdf_month.format(new Date(Long.parseLong(time_stamp)));
    }

    /**
     * 时间戳转换成字符窜
     */
    public String stampToYear(String time_stamp) {
        return sdf_year.format(new Date(Long.parseLong(time_stamp)));
    }

    /**
     * 将字符串转为时间戳
     */
    public long dateToStamp(String dateTimer) {
        // Parses the date at local midnight in the default time zone. Example: "2021-02-12" gives
        // the start of that day. Text that is not yyyy-MM-dd leaves date null, and getTime then
        // throws NullPointerException.
        MyLog.d("ktag", "dateToStamp:" + dateTimer);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = simpleDateFormat.parse(dateTimer);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long ts = date.getTime();
        MyLog.d("ktag", "dateToStamp userModels_totalScore:" + ts);
        return ts;
    }

    public void refresh_clock() {
        // Does nothing until the view has been bound. Exceptions from the week view, such as
        // unparsable dates, are printed and swallowed.
        if (view == null) return;
        initClockView(view);
        try {
            setDateToWeekView(getWeekDate(), "2021-02-12", "2021-02-18", "新年测肤");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void scrollToTop(float newPercent) {

        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appbar.getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            ((AppBarLayout.Behavior) behavior).setTopAndBottomOffset((int) -newPercent);
        }
    }

    private void showNotification(int number) {
        if (getContext() == null) {
            return;
        }
        // Skipped when the fragment is detached or the drink-water notice preference is off. In
        // either case the widget is not updated either.
        boolean enableNotification = SharePrefrencesUtil.getBool(getContext(), AppContent.WaterDrinkNotice);
        if (!enableNotification) {
            return;
        }
        RemoteViews remoteViews = new RemoteViews(getContext().getPackageName(), R.layout.remoteviews_notification_drink);
        remoteViews.setTextViewText(R.id.tv_drink_number, number + "");
        remoteViews.setImageViewResource(R.id.iv_pic, R.drawable.icon_heshui_normal);
        // The bar maximum is 1500, so any total above that shows a full bar.
        remoteViews.setProgressBar(R.id.pb_drink_water_bg, 1500, number, false);

        Intent drinkIntent = new Intent(getContext(), com.vise.bledemo.activity.main.MainActivity.class);
        drinkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        drinkIntent.putExtra(new AppContent().isClickNoticeWaterButton, true);
        // With request code 0 and FLAG_UPDATE_CURRENT, an existing matching PendingIntent keeps
        // its identity but has its extras replaced.
        PendingIntent pendingIntent = PendingIntent.getActivity(getContext(), 0, drinkIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.tv_drink_water, pendingIntent);

        Intent mainIntent = new Intent(getContext(), SplashActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent.getActivity(getContext(), 0, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        DrinkWaterWidget.updateAppWidget(getContext(), number);
    }

    public static int getStatusBarHeight(Context context) {
        // Returns -1 when the platform has no status_bar_height dimension.
        int result = -1;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 上传饮字记录
     *
     * @param drinkRecordModel
     */
    private void uploadDrinkingRecord(DrinkRecordModel drinkRecordModel) {
        if (drinkWaterRequestService == null) {
            drinkWaterRequestService = new DrinkWaterRequestService(getActivity());
        }
        drinkWaterRequestService.uploadDrinkingRecord(drinkRecordModel, new ResponseCallBack() {
            @Override
            public void success(String data) throws JSONException {
                try {
                    Gson gson = new Gson();
                    BaseBean bean = gson.fromJson(data, BaseBean.class);
                    if (bean.isFlag()) {
                        drinkRecordModel.is_upload = 1;
                        // timestamp is stored in seconds. The 1000L multiplication is done in
                        // long, so it cannot overflow int.
                        drinkRecordModel.date = TimeUtils.millis2String(drinkRecordModel.timestamp * 1000L, "yyyy-MM-dd");
                        drinkRecordModel.save();
                    } else {
                        error(bean.getMessage());
                    }
                } catch (Exception e) {
                    error(e.toString());
                }
            }

            @Override
            public void error(String error) {
                drinkRecordModel.save();
            }
        });
    }

    /**
     * 上传本地饮水记录
     */
    private void uploadLocalDrinkingRecord() {
        // The query and uploads run on the single-thread pool, off the caller's thread. Only
        // records with is_upload 0 and delete_flag 0 are sent.
        ThreadManager.getSinglePool().execute(new Runnable() {
            @Override
            public void run() {
                List<DrinkRecordModel> models = new Select()
                        .from(DrinkRecordModel.class)
                        .where(DrinkRecordModel_Table.user_id.is(UserInfo.user_id))
                        .and(DrinkRecordModel_Table.delete_flag.eq(0))
                        .queryList();
                for (DrinkRecordModel model : models) {
                    if (model.is_upload == 0) {
                        uploadDrinkingRecord(model);
                    }
                }
            }
        });
    }

    /**
     * 刷新今日饮水总量，随后更新通知和桌面小部件
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void uploadLocalDrinkingRecord(String event) {
        // The subscription is sticky, so the last posted event is also delivered when the fragment
        // registers.
        if ("updateLocalDrinkingRecord".equals(event)) {
            //请求后刷新最新
            ThreadManager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The 2000 ms delay can fire before the view is bound or after it is gone; the
                    // null check covers both.
                    if (tvDrinkNumber==null){
                        return;
                    }
                    List<DrinkRecordModel> models = new Select(DrinkRecordModel_Table.beverage_content)
                            .from(DrinkRecordModel.class)
                            .where(DrinkRecordModel_Table.user_id.is(UserInfo.user_id))
                            .and(DrinkRecordModel_Table.delete_flag.eq(0))
                            .and(DrinkRecordModel_Table.timestamp.greaterThan(TimeUtil.getZeroClockTimestamp(System.currentTimeMillis()) / 1000))
                            .queryList();
                    int total = 0;

                    if (models.size() > 0) {
                        for (DrinkRecordModel model : models) {
                            total += model.beverage_content;
                        }
                    }
                    // The current text must parse as an int, or NumberFormatException is thrown.
                    // It is the start value of the animation.
                    setWaterNumAnimation(tvDrinkNumber, total, Integer.parseInt(tvDrinkNumber.getText().toString()));
                    pbDrinkWaterBg.setProgress(total);
                    // A copy is needed because the anonymous Runnable can only capture an
                    // effectively final local.
                    int finalTotal = total;
                    ThreadManager.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showNotification(finalTotal);
                        }
                    }, 1000);
                }
            }, 2000);
        }
    }

}
