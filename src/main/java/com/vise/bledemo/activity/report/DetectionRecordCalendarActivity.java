/*
 * Shows a user's skin-test history on a month calendar and on a strip of seven day buttons.
 * onCreate loads per-day average scores from the local database and converts each row to the
 * calendar's score type by copying fields that share a name. It then marks the tested days, wires
 * the page and selection listeners, and runs initData. initData makes a second query over a fixed
 * date range and colours the week buttons for the days it finds. Both queries store their result
 * in the shared userModels_totalScore list, which getWeekDate reads, and the location methods turn
 * a device fix into a blocking geocoder request whose city is only logged.
 */
package com.vise.bledemo.activity.report;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.othershe.calendarview.bean.DateBean;
import com.othershe.calendarview.bean.TheAllFaceInfo;
import com.othershe.calendarview.listener.OnPagerChangeListener;
import com.othershe.calendarview.listener.OnSingleChooseListener;
import com.othershe.calendarview.utils.CalendarUtil;
import com.othershe.calendarview.weiget.CalendarView;
import com.othershe.calendarview.weiget.WeekView_custom;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.vise.bledemo.R;
import com.vise.bledemo.bean.City;
import com.vise.bledemo.database.AllFaceInfo;
import com.vise.bledemo.database.AllFaceInfo_Table;
import com.vise.bledemo.database.TimeStampUtils;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.SetStatusBarUtils;
import com.vise.bledemo.utils.UserInfo;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.charset.UnsupportedCharsetException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

/**
 * @description 日历控件效果，时间问题，这里取得时间靠面部该页面的日期
 */
public class DetectionRecordCalendarActivity extends AppCompatActivity {
    /**
     * Week-strip buttons, first to seventh. setDateToWeekView maps them to Monday through Sunday,
     * while setClockToWeekView labels them with the fixed day numbers 12 to 18.
     */
    private Button btn_1, btn_2, btn_3, btn_4, btn_5, btn_6, btn_7;
    /**
     * Day key in yyyy-MM-dd form. getWeekDate formats both sides with it so that a record and a
     * week day are compared by calendar day rather than by exact instant.
     */
    private static SimpleDateFormat sdf_sql = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Year, month and day with no leading zeros, the same shape as the strings built from cDate
     * for setSingleDate. Keys for setClockInStatus are made with it.
     */
    private static SimpleDateFormat sdf_calender = new SimpleDateFormat("yyyy.M.d");
    /**
     * Set once when the activity object is built and read as year, month and day. today() reuses
     * it, so its date does not advance while the activity stays open.
     */
    private int[] cDate = CalendarUtil.getCurrentDate();
    private CalendarView calendarView;
    private TextView chooseDate;
    private TextView tv_clock;
    /**
     * Receives the seven weekday labels through init, from both setClockToWeekView and
     * getWeekDate.
     */
    private WeekView_custom weekView_custom;
    /**
     * Formats with the Chinese locale, so the output matches the Chinese full weekday names such as
     * "星期一" used by the switches below.
     */
    SimpleDateFormat dateFm = new SimpleDateFormat("EEEE", Locale.CHINA);

    @Override
    protected void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caogao);
        initView();
        TextView title = (TextView) findViewById(R.id.title);
        chooseDate = (TextView) findViewById(R.id.choose_date);
        calendarView = (CalendarView) findViewById(R.id.calendar);
        tv_clock = findViewById(R.id.tv_clock);
        SetStatusBarUtils.init(getActivity(), R.color.white, false, false);
        UserInfo userInfo = new UserInfo(getApplicationContext());
        // The ID is repeated in all four OR branches of the query below. Together they keep the
        // user's type 0 rows whose visible is null or 0 and whose skinstatus is 0 or 1. The query
        // averages totalScore for each date group and lists the groups by ascending timeStamp.
        String userID = userInfo.getUser_id();
        //数据库 获取用户每天测肤的平均分
        //这里根据时间戳来排序，否则就会出现按照文本排序的情况
        userModels_totalScore = SQLite.select(AllFaceInfo_Table.timeStamp, Method.avg(AllFaceInfo_Table.totalScore).as("totalScore"))
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(userID)).and(AllFaceInfo_Table.type.eq(0)).and(AllFaceInfo_Table.visible.isNull())
                .and(AllFaceInfo_Table.skinstatus.is(0))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(userID)).and(AllFaceInfo_Table.type.eq(0)).and(AllFaceInfo_Table.visible.isNull())
                        .and(AllFaceInfo_Table.skinstatus.is(1)))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(userID)).and(AllFaceInfo_Table.type.eq(0)).and(AllFaceInfo_Table.visible.is(0))
                        .and(AllFaceInfo_Table.skinstatus.is(0)))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(userID)).and(AllFaceInfo_Table.type.eq(0)).and(AllFaceInfo_Table.visible.is(0))
                        .and(AllFaceInfo_Table.skinstatus.is(1)))
                .groupBy(AllFaceInfo_Table.date)
                .orderBy(AllFaceInfo_Table.timeStamp, true).queryList();

        // One key for each date that has at least one record, in the sdf_calender shape. Rows on
        // the same day collapse into one key, and the value is always "true".
        HashMap<String, String> map = new HashMap<>();
        for (AllFaceInfo allFaceInfo : userModels_totalScore
        ) {

            map.put(sdf_calender.format(allFaceInfo.getTimeStamp()), "true");
        }

        // One converted entry per query row. If a conversion throws, theAllFaceInfo still holds
        // the previous row's result (null for the first row) and that value is added again.
        List<TheAllFaceInfo> theList = new ArrayList<>();
        TheAllFaceInfo theAllFaceInfo = null;
        for (AllFaceInfo allFaceInfo : userModels_totalScore
        ) {
            try {
                theAllFaceInfo = gotObjectByObject(allFaceInfo,TheAllFaceInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            theList.add(theAllFaceInfo);
        }

        calendarView.setScore(theList);
        // Range strings use the year.month and year.month.day shapes. The first page shown is the
        // current month, with the current day pre-selected.
        calendarView.setStartEndDate("2016.1", "2028.12")
                .setDisableStartEndDate("2016.1.1", "2028.12.1")
                .setInitDate(cDate[0] + "." + cDate[1])
                .setSingleDate(cDate[0] + "." + cDate[1] + "." + cDate[2])
                .init();
        //设置一些mark事件
        calendarView.setClockInStatus(map);
        //设置页面变动事件
        title.setText(cDate[0] + "年" + cDate[1] + "月");
        // Until the user picks a day, the label shows the date held in cDate.
        chooseDate.setText("当前选中的日期：" + cDate[0] + "年" + cDate[1] + "月" + cDate[2] + "日");
        calendarView.setOnPagerChangeListener(new OnPagerChangeListener() {
            @Override
            public void onPagerChanged(int[] date) {
                // Keeps the title in step with the month page as the user pages; date[0] and
                // date[1] are read as year and month.
                title.setText(date[0] + "年" + date[1] + "月");
            }
        });

        //点击事件
        calendarView.setOnSingleChooseListener(new OnSingleChooseListener() {
            @Override
            public void onSingleChoose(View view, DateBean date) {
                title.setText(date.getSolar()[0] + "年" + date.getSolar()[1] + "月");
                // Every choice moves the title, but only a date of type 1 also updates the
                // chosen-date label.
                if ((date.getType() == 1)) {
                    chooseDate.setText("当前选中的日期：" + date.getSolar()[0] + "年" + date.getSolar()[1] + "月" + date.getSolar()[2] + "日");

                }
            }
        });

        Log.d("ktag", "dateFm.format(date):" + dateFm.format(new Date()));
        initView();
        // getCLockClander can throw from parsing its date strings. The exception is printed and
        // creation goes on, but setClockToWeekView does not run, so the buttons keep their layout
        // state.
        try {
            initData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //将数据库的视图数据转为重绘数据
    public <T> T gotObjectByObject(Object obj, Class<T> class1)
            throws Exception {
        T new_object = null;
        String new_field_name = null;
        Class old_class;
        Class<T> new_class;

        // Returns null without creating anything when either argument is null. Otherwise it builds
        // the target with its no-argument constructor, so class1 needs one. For each field
        // declared directly on class1, it copies the value of the field with the same name
        // declared directly on the source's class; inherited fields are not searched on either
        // side.
        if (!(class1 == null || obj == null)) {
            old_class = obj.getClass();
            new_class = class1;
            new_object = new_class.newInstance();
            Field[] fields = new_class.getDeclaredFields();

            for (Field new_field : fields) {
                new_field.setAccessible(true);
                new_field_name = new_field.getName();
                try {

                    Field old_field = old_class.getDeclaredField(new_field_name);
                    old_field.setAccessible(true);
                    Object obj2 = old_field.get(obj);
                    new_field.set(new_object, obj2);
                } catch (Exception e) {
                    // A field the source lacks, or a value that cannot be assigned to the target
                    // field, is printed and left at its default. A partial match therefore still
                    // yields an object.
                    System.out.println(old_class.getName() + "没有该属性: " + new_field_name);
                }
            }
        }
        return new_object;
    }

    /**
     * Parses in the device's default time zone, so the result is the millisecond value of that
     * day's local midnight. Text not in the yyyy-MM-dd shape throws ParseException.
     */
    public long dateToStamp(String date) throws Exception {
        SimpleDateFormat simpleDateFormat;
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date ll2 = simpleDateFormat.parse(date);
        long ts = ll2.getTime();
        Log.d("ktag", "userModels_totalScore:" + ts);
        return ts;
    }

    //将时间戳转换为时间
    public String stampToTime(String time) {
        SimpleDateFormat simpleDateFormat;
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        // time must be a decimal count of milliseconds since the epoch; non-numeric text throws
        // NumberFormatException. The day is rendered in the default time zone.
        String str = simpleDateFormat.format(new Date(Long.parseLong(time)));

        return str;
    }

    /**
     * Shared result list. onCreate fills it with per-day score averages and getCLockClander
     * overwrites it with its range query. getWeekDate reads whichever was stored last, which after
     * onCreate is the range result.
     */
    List<AllFaceInfo> userModels_totalScore = new ArrayList<>();

    /**
     * Both bounds come from dateToStamp as local-midnight milliseconds and are compared strictly
     * with timeStamp. Each date group yields a row carrying its date and the average timeStamp;
     * totalScore is not among the selected columns.
     */
    public List<AllFaceInfo> getCLockClander(String startDate, String endDate) throws Exception {
        UserInfo userInfo = new UserInfo(getApplicationContext());
        String ll = userInfo.getUser_id();
        userModels_totalScore = SQLite.select(AllFaceInfo_Table.date,
                Method.avg(AllFaceInfo_Table.timeStamp))
                .from(AllFaceInfo.class).where(AllFaceInfo_Table.User_id.eq(ll))
                .and(AllFaceInfo_Table.visible.isNull())
                .and(AllFaceInfo_Table.timeStamp.greaterThan(dateToStamp(startDate)))
                .and(AllFaceInfo_Table.timeStamp.lessThan(dateToStamp(endDate)))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(ll))
                        .and(AllFaceInfo_Table.visible.is(0)))
                .and(AllFaceInfo_Table.timeStamp.greaterThan(dateToStamp(startDate)))
                .and(AllFaceInfo_Table.timeStamp.lessThan(dateToStamp(endDate)))
                .groupBy(AllFaceInfo_Table.date).orderBy(AllFaceInfo_Table.timeStamp, true).queryList();
        Log.d("ktag", "userModels_totalScore:" + userModels_totalScore.size());
        for (AllFaceInfo allFaceInfo : userModels_totalScore
        ) {


            Log.d("ktag", "userModels_totalScore:" + allFaceInfo.getDate());
        }
        // Returns the same list that now sits in the shared field.
        return userModels_totalScore;
    }

    /**
     * Must run after setContentView, because findViewById searches the inflated layout; before
     * that, every field would be set to null.
     */
    private void initView() {
        btn_1 = findViewById(R.id.btn_1);
        btn_2 = findViewById(R.id.btn_2);
        btn_3 = findViewById(R.id.btn_3);
        btn_4 = findViewById(R.id.btn_4);
        btn_5 = findViewById(R.id.btn_5);
        btn_6 = findViewById(R.id.btn_6);
        btn_7 = findViewById(R.id.btn_7);
        weekView_custom = findViewById(R.id.weekView_custom);

    }

    /**
     * The range is fixed: the lower bound is midnight of the 12th and the strict upper bound is
     * midnight of the 19th. That covers the seven day strings that setClockToWeekView switches on.
     */
    public void initData() throws Exception {
        List<AllFaceInfo> allFaceInfos = getCLockClander("2021-01-12", "2021-01-19");
        setClockToWeekView(allFaceInfos);
    }

    /**
     * Button texts are fixed day numbers. Each row whose date string equals one of seven fixed day
     * strings turns its button blue, and any other date is ignored. getDate() must not return
     * null, because switching on a null String throws NullPointerException.
     */
    public void setClockToWeekView(List<AllFaceInfo> allFaceInfoList) {
        btn_1.setText("12");
        btn_2.setText("13");
        btn_3.setText("14");
        btn_4.setText("15");
        btn_5.setText("16");
        btn_6.setText("17");
        btn_7.setText("18");
        // Default weekday labels. The label for today's weekday is replaced with 今天, which only
        // works because dateFm emits Chinese weekday names; with any other output no case matches
        // and all seven labels stay as they are.
        String[] yy = new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
        Log.d("ktag", "dateFm.format(new Date()):" + dateFm.format(new Date()));

        switch (dateFm.format(new Date())) {
            case "星期一":
                yy[0] = "今天";
                break;

            case "星期二":
                yy[1] = "今天";
                break;

            case "星期三":
                yy[2] = "今天";
                break;


            case "星期四":
                yy[3] = "今天";
                break;

            case "星期五":
                yy[4] = "今天";
                break;

            case "星期六":
                yy[5] = "今天";
                break;

            case "星期日":
                yy[6] = "今天";
                break;


        }
        weekView_custom.init(yy);
        // The count is the number of rows returned, which is one per date group rather than one
        // per test.
        tv_clock.setText("新年7天测肤您已完成" + allFaceInfoList.size() + "天");
        for (AllFaceInfo allFaceInfo : allFaceInfoList) {
            switch (allFaceInfo.getDate()) {
                case "2021-01-12":
                    btn_1.setBackgroundDrawable(getResources().getDrawable(R.drawable.cycle_blue));
                    btn_1.setTextColor(getColor(R.color.blue_));
                    break;
                case "2021-01-13":
                    btn_2.setBackgroundDrawable(getResources().getDrawable(R.drawable.cycle_blue));
                    btn_2.setTextColor(getColor(R.color.blue_));
                    break;
                case "2021-01-14":
                    btn_3.setBackgroundDrawable(getResources().getDrawable(R.drawable.cycle_blue));
                    btn_3.setTextColor(getColor(R.color.blue_));
                    break;
                case "2021-01-15":
                    btn_4.setBackgroundDrawable(getResources().getDrawable(R.drawable.cycle_blue));
                    btn_4.setTextColor(getColor(R.color.blue_));
                    break;
                case "2021-01-16":
                    btn_5.setBackgroundDrawable(getResources().getDrawable(R.drawable.cycle_blue));
                    btn_5.setTextColor(getColor(R.color.blue_));
                    break;
                case "2021-01-17":
                    btn_6.setBackgroundDrawable(getResources().getDrawable(R.drawable.cycle_blue));
                    btn_6.setTextColor(getColor(R.color.blue_));
                    break;
                case "2021-01-18":
                    btn_7.setBackgroundDrawable(getResources().getDrawable(R.drawable.cycle_blue));
                    btn_7.setTextColor(getColor(R.color.blue_));

            }
        }
    }

    /**
     * Puts each entry on the button for its key's weekday, with the entry's totalScore as the
     * button text. Entries with the same weekday overwrite one another in HashMap iteration order,
     * which is unspecified. Every value must be non-null.
     */
    public void setDateToWeekView(HashMap<Date, AllFaceInfo> weekData) {
        //思路，遍历弄 然后放到对应view上
        for (Map.Entry<Date, AllFaceInfo> dateAllFaceInfoEntry : weekData.entrySet()) {
            switch (dateFm.format(dateAllFaceInfoEntry.getKey())) {
                case "星期一":
                    btn_1.setBackgroundDrawable(getResources().getDrawable(R.drawable.cycle_blue));
                    btn_1.setText((dateAllFaceInfoEntry.getValue().getTotalScore()) + "");
                    btn_1.setTextColor(getColor(R.color.blue_));
                    break;

                case "星期二":
                    btn_2.setBackgroundDrawable(getResources().getDrawable(R.drawable.cycle_blue));
                    btn_2.setText((dateAllFaceInfoEntry.getValue().getTotalScore()) + "");
                    btn_2.setTextColor(getColor(R.color.blue_));
                    break;

                case "星期三":
                    btn_3.setBackgroundDrawable(getResources().getDrawable(R.drawable.cycle_blue));
                    btn_3.setText((dateAllFaceInfoEntry.getValue().getTotalScore()) + "");
                    btn_3.setTextColor(getColor(R.color.blue_));
                    break;


                case "星期四":
                    btn_4.setBackgroundDrawable(getResources().getDrawable(R.drawable.cycle_blue));
                    btn_4.setText((dateAllFaceInfoEntry.getValue().getTotalScore()) + "");
                    btn_4.setTextColor(getColor(R.color.blue_));
                    break;

                case "星期五":
                    btn_5.setBackgroundDrawable(getResources().getDrawable(R.drawable.cycle_blue));
                    btn_5.setText((dateAllFaceInfoEntry.getValue().getTotalScore()) + "");
                    btn_5.setTextColor(getColor(R.color.blue_));
                    break;

                case "星期六":
                    btn_6.setBackgroundDrawable(getResources().getDrawable(R.drawable.cycle_blue));
                    btn_6.setText((dateAllFaceInfoEntry.getValue().getTotalScore()) + "");
                    btn_6.setTextColor(getColor(R.color.blue_));
                    break;

                case "星期日":
                    btn_7.setBackgroundDrawable(getResources().getDrawable(R.drawable.cycle_blue));
                    btn_7.setText((dateAllFaceInfoEntry.getValue().getTotalScore()) + "");
                    btn_7.setTextColor(getColor(R.color.blue_));
                    break;

            }
        }


    }

    /**
     * Builds the Monday-to-Sunday dates of the current week and pairs each one with the record
     * from userModels_totalScore that falls on the same calendar day. It also relabels the week
     * view as a side effect.
     */
    public HashMap<Date, AllFaceInfo> getWeekDate() {
        //用一个map装特殊值
        HashMap<Date, AllFaceInfo> weekData = new HashMap<Date, AllFaceInfo>();
        Date date = new Date();
        long todayStamp = TimeStampUtils.getSecondTimestamp(date);
        for (AllFaceInfo allFaceInfo : userModels_totalScore
        ) {
            Log.d("ktag", "allFaceInfo.getTotalScore():" + allFaceInfo.getTotalScore()+"sdf_sql.format(allFaceInfo.getTimeStamp()):" +
                    sdf_sql.format(allFaceInfo.getTimeStamp()));
        }

        List<Date> week = new ArrayList<Date>();
        Calendar cal = Calendar.getInstance();
        // 周一为第一天
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        // Each DAY_OF_WEEK set resolves within the Monday-first week set just above. On a Sunday,
        // for example, MONDAY means six days earlier instead of the next day.
        cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        // Hours, minutes and seconds go to zero but milliseconds do not. That is harmless because
        // the matching below compares yyyy-MM-dd strings.
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        // 获得本周第一天的Date
        week.add(cal.getTime());
        cal.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
        // 获得本周第二天的Date
        week.add(cal.getTime());
        cal.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
        // 获得本周第三天的Date
        week.add(cal.getTime());
        cal.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
        // 获得本周第四天的Date
        week.add(cal.getTime());
        cal.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
        // 获得本周第五天的Date
        week.add(cal.getTime());
        cal.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
        // 获得本周第六天的Date
        week.add(cal.getTime());
        cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        // 获得本周第七天的Date
        week.add(cal.getTime());

        // Same today-marking as in setClockToWeekView, applied again to the same week view.
        String[] yy = new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
        Log.d("ktag", "dateFm.format(new Date()):" + dateFm.format(new Date()));

        switch (dateFm.format(new Date())) {
            case "星期一":
                yy[0] = "今天";
                break;

            case "星期二":
                yy[1] = "今天";
                break;

            case "星期三":
                yy[2] = "今天";
                break;


            case "星期四":
                yy[3] = "今天";
                break;

            case "星期五":
                yy[4] = "今天";
                break;

            case "星期六":
                yy[5] = "今天";
                break;

            case "星期日":
                yy[6] = "今天";
                break;


        }
        weekView_custom.init(yy);

        for (Date date1 : week
        ) {
            Log.d("ktag", "本周的日期:" + sdf_sql.format(date1));
            for (AllFaceInfo allFaceInfo : userModels_totalScore
            ) {
                // A record matches when its timestamp formats to the same yyyy-MM-dd day. If
                // several records match one day, the last one in list order is kept.
                if (sdf_sql.format(allFaceInfo.getTimeStamp()).equals(sdf_sql.format(date1))) {
                    weekData.put(date1, allFaceInfo);
                    Log.d("ktag", "allFaceInfo.date" + sdf_sql.format(allFaceInfo.getTimeStamp()));

                }


            }
        }
        return weekData;
    }


    /**
     * 获取一个时间戳的是第几周
     *
     * @param timestamp
     * @return
     */
    public static int getWeek(long timestamp) {
        // Weeks that start on Monday and need at least four days in week 1 give ISO-style
        // numbering. Early-January days can therefore fall in week 52 or 53, and late-December
        // days in week 1.
        Calendar calendar = Calendar.getInstance();

        calendar.setFirstDayOfWeek(Calendar.MONDAY);

        calendar.setMinimalDaysInFirstWeek(4);

        // The year is read before the timestamp is applied, so the printed year is the current one
        // rather than the timestamp's.
        int year = calendar.get(Calendar.YEAR);

        calendar.setTimeInMillis(timestamp);

        int weekOfYear = calendar.get(Calendar.WEEK_OF_YEAR);

        System.out.println("第几年：" + year);
        System.out.println("第几周：" + weekOfYear);

        return weekOfYear;
    }

    /**
     * Opens a dialog with year, month and day fields and, on confirm, asks the calendar to jump to
     * that date.
     */
    public void someday(View view) {
        View inputLayout = LayoutInflater.from(this).inflate(R.layout.input_layout, null);
        EditText year = (EditText) inputLayout.findViewById(R.id.year);
        EditText month = (EditText) inputLayout.findViewById(R.id.month);
        EditText day = (EditText) inputLayout.findViewById(R.id.day);

        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setView(inputLayout)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        //转到输入的日期
                        if (TextUtils.isEmpty(year.getText()) || TextUtils.isEmpty(month.getText()) || TextUtils.isEmpty(day.getText())) {
                            // If any of the three fields is empty, only this toast appears and no
                            // jump is attempted.
                            AfacerToastUtil.showTextToas(DetectionRecordCalendarActivity.this, "请完善日期！", Toast.LENGTH_SHORT);
                        } else {
                            // Integer.valueOf throws NumberFormatException for text that is not a
                            // whole number, and nothing here catches it. When toSpecifyDate
                            // returns false, the out-of-range toast appears and the label keeps
                            // its old date.
                            if (!calendarView.toSpecifyDate(Integer.valueOf(year.getText().toString()), Integer.valueOf(month.getText().toString()), Integer.valueOf(day.getText().toString()))) {
                                AfacerToastUtil.showTextToas(DetectionRecordCalendarActivity.this, "日期越界！", Toast.LENGTH_SHORT);
                            } else {
                                chooseDate.setText("当前选中的日期：" + year.getText() + "年" + month.getText() + "月" + day.getText() + "日");
                            }
                            dialogInterface.dismiss();
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * The label resets to cDate, which is the date when the activity was created, not necessarily
     * the date the calendar shows after today().
     */
    public void today(View view) {
        calendarView.today();
        chooseDate.setText("当前选中的日期：" + cDate[0] + "年" + cDate[1] + "月" + cDate[2] + "日");
    }

    /**
     * This and the navigation methods below pass straight to the calendar view. The View parameter
     * fits the signature of a layout click handler.
     */
    public void lastMonth(View view) {
        calendarView.lastMonth();
    }

    public void nextMonth(View view) {
        calendarView.nextMonth();
    }

    public void start(View view) {
        calendarView.toStart();
    }

    public void end(View view) {
        calendarView.toEnd();
    }

    public void lastYear(View view) {
        calendarView.lastYear();
    }

    public void nextYear(View view) {
        calendarView.nextYear();
    }

    /**
     * 根据经纬度请求所在城市
     */
    public void updateVersion(String longitude, String latitude, String adress) {
        // Reverse-geocodes a coordinate pair with a blocking GET, parses the reply into City and
        // logs the city when the status is OK. Every exception, including a missing status or
        // result, is printed and swallowed, so callers never see a failure.
        try {
            // The client is limited to HTTP/1.1.
            OkHttpClient client = new OkHttpClient.Builder()
                    .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                    .build();
            MediaType JSON = MediaType.parse("application/json,text/plain");
            SimpleDateFormat simpleDateFormat;
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String URI1 = "http://api.map.baidu.com/geocoder?output=json&location=";   //请求url地址
            String URI2 = "&key=YOUR_BAIDU_MAP_KEY";   //参数
            // The location parameter is the two arguments joined by a comma, in the order they
            // were passed.
            String finalURI = URI1 + longitude + "," + latitude + URI2;
            final Request request = new Request.Builder()
                    .url(finalURI)
                    .get()
                    .addHeader("Content-Type", "application/json")
                    .build();

            //执行请求操作
            Charset UTF8 = StandardCharsets.UTF_8;
            // execute() blocks the calling thread until the response arrives.
            Response response = client.newCall(request).execute();
            String responseStr = null;
            ResponseBody responseBody = response.body();
            BufferedSource source = response.body().source();
            // Requesting Long.MAX_VALUE bytes pulls the whole body into the buffer. An IOException
            // is printed, and whatever was already buffered is still decoded below.
            try {
                // Buffer the entire body.
                source.request(Long.MAX_VALUE);
            } catch (IOException e) {
                e.printStackTrace();
            }
            Buffer buffer = source.buffer();

            // A charset named in Content-Type replaces UTF-8. An unsupported name is printed and
            // UTF-8 stays.
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                try {
                    UTF8 = contentType.charset(UTF8);
                } catch (UnsupportedCharsetException e) {
                    e.printStackTrace();
                }
            }
            // Reading from a clone leaves the source buffer untouched until the response is
            // closed.
            responseStr = buffer.clone().readString(UTF8);
            response.close();
            //gson解析json
            GsonBuilder gsonBuilder = new GsonBuilder();
            // The date format only affects Date-typed fields of City.
            Gson gso1 = gsonBuilder.setDateFormat("yyyy/MM/dd HH:mm:ss").create();

            City city = gso1.fromJson(responseStr, City.class);

            // getStatus() returning null makes equals throw NullPointerException, which lands in
            // the outer catch.
            if (city.getStatus().equals("OK")) {
                Log.d("ktag", "地址为" + city.getResult().getAddressComponent().getCity());

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every location update goes through showLocation, so each one starts another geocoder request
     * in updateVersion.
     */
    LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            Log.d("ktag", "onLocationChanged");
            showLocation(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            Log.d("ktag", "onStatusChanged");
        }

        @Override
        public void onProviderEnabled(String provider) {
            Log.d("ktag", "onProviderEnabled");
        }

        @Override
        public void onProviderDisabled(String provider) {
            Log.d("ktag", "onProviderDisabled");

        }
    };

    /**
     * Picks GPS when it is among the enabled providers and network otherwise. With neither, it
     * shows a toast and stops.
     */
    public void getLocation() {
        //获取位置管理服务
        LocationManager locationManager = (LocationManager) this.getSystemService(this.LOCATION_SERVICE);
        //获取所有可用的位置信息提供者
        List<String> providers = locationManager.getProviders(true);
        String locationProvider = "";
        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            //GPS定位的精准度比较高，但是非常耗电。
            locationProvider = LocationManager.GPS_PROVIDER;
        } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            //网络定位取决于具体的网络情况，有可能精准度很高，有可能定位不到。
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else {
            //当前没有可用的位置提供者，弹出Toast提示用户。
            AfacerToastUtil.showTextToas(this, "没有可用的位置提供器", Toast.LENGTH_SHORT);
            return;
        }

        // Returns silently when neither fine nor coarse location permission is granted, so no fix
        // is read and no updates are requested.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        Log.d("ktag", "1");
        //获取Location
        //这里需要获取权限
        Location location = locationManager.getLastKnownLocation(locationProvider);
        // getLastKnownLocation can return null, for example when the provider has no cached fix;
        // in that case the first result arrives through locationListener.
        if (location != null) {
            Log.d("ktag", "2");
            //不为空,显示地理位置经纬度
            showLocation(location);
        }
        Log.d("ktag", "3");
        //监视地理位置变化, 3000为时间间隔毫秒，1为位置变化距离(米)
        locationManager.requestLocationUpdates(locationProvider, 3000, 1, locationListener);
    }

    /**
     * longitudeStr holds the latitude and latitudeStr the longitude. As a result, the location
     * parameter in updateVersion's URL reads latitude first, then longitude.
     */
    private void showLocation(Location location) {

        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        //返回经纬度的地址信息（通过百度api调用）
        String longitudeStr = latitude + "";
        String latitudeStr = longitude + "";
        updateVersion(longitudeStr, latitudeStr, "");
    }

    public void multiChoose(View view) {
    }

    /**
     * Leaves the screen through the standard back handling.
     */
    public void back(View view) {
        onBackPressed();
    }

    /**
     * Returns the activity itself for helpers that take an Activity, such as the status bar setup
     * in onCreate.
     */
    private Activity getActivity() {
        return this;
    }
}
