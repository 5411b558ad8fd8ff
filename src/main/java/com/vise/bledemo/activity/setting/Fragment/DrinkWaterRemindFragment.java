/*
 * Runs the drink-water reminder settings screen. It manages three things: a list of fixed daily
 * reminder times kept on the server, an interval switch that writes a series of calendar events
 * across the day, and an ongoing notification showing today's intake. Plan data comes from a JSON
 * copy cached in SharePrefrencesUtil under searchUserRemindSetting plus the user id, or from the
 * server when no cache exists. It is parsed into drinkWaterRemindBean and shown through
 * remindAdapter. Each change the server confirms updates the adapter first and then writes the
 * cache back through updateCacheJson. Interval reminder times are kept as one "-"-joined string
 * under "DrinkWaterIntervalOneHour", so the next change can delete the previous events before
 * scheduling new ones.
 */
package com.vise.bledemo.activity.setting.Fragment;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.google.gson.Gson;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.umeng.analytics.MobclickAgent;
import com.vise.bledemo.AppContent;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.main.MainActivity;
import com.vise.bledemo.activity.setting.adapter.DrinkWaterRemindAdapter;
import com.vise.bledemo.activity.setting.bean.AddDrinkingPlanBean;
import com.vise.bledemo.activity.setting.bean.DrinkWaterRemindBean;
import com.vise.bledemo.activity.setting.bean.DrinkingPlanListBean;
import com.vise.bledemo.activity.setting.bean.UserDisturbSettingBean;
import com.vise.bledemo.activity.splash.SplashActivity;
import com.vise.bledemo.base.BaseBean;
import com.vise.bledemo.base.BaseFragment;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.database.DrinkRecordModel;
import com.vise.bledemo.database.DrinkRecordModel_Table;
import com.vise.bledemo.database.DrinkRemindModel;
import com.vise.bledemo.database.DrinkRemindModel_Table;
import com.vise.bledemo.minterface.RemindCallBack;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.DrinkWaterRequestService;
import com.vise.bledemo.request.SettingRequestService;
import com.vise.bledemo.utils.CalendarReminderUtils;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.CustomQuickItemClickListener;
import com.vise.bledemo.utils.ThreadManager;
import com.vise.bledemo.utils.TimeUtil;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.utils.UserInfo;
import com.vise.bledemo.widget.DrinkWaterWidget;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class DrinkWaterRemindFragment extends BaseFragment {

    /**
     * Title and description passed to CalendarReminderUtils.addCalendarEvent for every calendar
     * event this fragment creates, both for interval reminders and for single plan times.
     */
    public static String TITLE = "喝水时间到了，记得喝水哦~";
    public static String CONTENT = "悦泉喝水提醒\\n[友情提示：若要关闭该提醒，请打开[悦泉]APP里关闭对应提醒]";

    private RecyclerView rvList;
    private TextView tv_add_time;
    private TextView tv_delete,tv_close_all;
    private DrinkWaterRemindAdapter remindAdapter;
    /**
     * Fallback list that backs the adapter when neither the cache nor the server provides a plan
     * list.
     */
    private List<DrinkingPlanListBean> list = new ArrayList<>();
    /**
     * Picker for adding a new plan time; it is built once on first use and reused afterwards.
     */
    private OptionsPickerView pvCustomTime;
    /**
     * Picker for the interval length, built once on first use.
     */
    private OptionsPickerView pvIntervalTime;
    /**
     * Picker for editing an existing plan; it is rebuilt on each edit so it opens on that plan's
     * current hour and minute.
     */
    private OptionsPickerView pvCustomTime2;
    private Switch switchButton;
    private Switch sbNotification;

    /*******************选择器********************/
    List<String> optionsItem = new ArrayList<>();
    /**
     * Second picker column: one minute list per hour entry, so the index pair (hour, minute) maps
     * straight to a time of day.
     */
    List<List<String>> optionsItem2 = new ArrayList<>();
    List<String> intervalItem = new ArrayList<>();
    /*******************选择器********************/
    private LinearLayout ll_interval;
    private TextView tv_interval;
    private DrinkWaterRequestService requestService;

    /**
     * The whole settings response; updateCacheJson serializes it back to preferences after every
     * confirmed change, so it must be non-null before any success callback runs.
     */
    private DrinkWaterRemindBean drinkWaterRemindBean;
    /**
     * The interval setting last shown through setIntervalData; updateDisturbSetting edits it in
     * place after the server accepts a change.
     */
    private UserDisturbSettingBean userDisturbSetting;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_drink_water_remind;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        rvList = mView.findViewById(R.id.rv_list);
        // Plans are shown as a vertical list; the adapter itself is attached later in initData.
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        tv_add_time = mView.findViewById(R.id.tv_add_time);
        switchButton = mView.findViewById(R.id.switchButton);
        ll_interval = mView.findViewById(R.id.ll_interval);
        tv_interval = mView.findViewById(R.id.tv_interval);
        tv_delete = mView.findViewById(R.id.tv_delete);
        tv_close_all = mView.findViewById(R.id.tv_close_all);
        sbNotification = mView.findViewById(R.id.sb_notification);
        // Every state change of the interval switch, whether from the user or from a setChecked
        // call in code, sends the current label text to the server with 1 for on and 0 for off.
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    updateDisturbSetting(tv_interval.getText().toString(), 1);
                } else {
                    updateDisturbSetting(tv_interval.getText().toString(), 0);
                }
            }
        });
        // The notification switch starts from the saved preference, and the listener is attached
        // only afterwards, so this initial setChecked does not post or cancel the notification.
        sbNotification.setChecked(SharePrefrencesUtil.getBool(getContext(),AppContent.WaterDrinkNotice));
        sbNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Sums beverage_content over this user's undeleted records from today only;
                    // deleted rows are those with delete_flag other than 0.
                    List<DrinkRecordModel> queryList = new Select(DrinkRecordModel_Table.beverage_content).from(DrinkRecordModel.class)
                            .where(DrinkRecordModel_Table.user_id.is(UserInfo.user_id))
                            .and(DrinkRecordModel_Table.delete_flag.eq(0))
                            .and(DrinkRecordModel_Table.timestamp.greaterThan(TimeUtil.getZeroClockTimestamp(System.currentTimeMillis())/1000))
                            .queryList();

                    int sumDrinkCount = 0;
                    if (queryList!=null && queryList.size()>0){
                        for (DrinkRecordModel drinkRecordModel : queryList) {
                            sumDrinkCount += drinkRecordModel.beverage_content;
                        }
                    }
                    // With no records today the sum stays 0 and the notification still appears,
                    // with an empty progress bar.
                    showNotification(sumDrinkCount);
                }else {
                    NotificationManager notificationManager = (NotificationManager)getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
                    // Cancelling uses the same id that showNotification posts with, so turning the
                    // switch off removes exactly that notification.
                    notificationManager.cancel(AppContent.Notification_DrinkWater);
                }
            }
        });
    }

    public void setNotificationCheck(boolean isCheck) {
        // Guarded because outside callers may reach this before initView has bound the switch.
        if (sbNotification != null) {
            sbNotification.setChecked(isCheck);
        }
    }

    @Override
    protected void initData() {

        // Picker columns are filled before any picker can open.
        initList();
        // The cache key is per user, so switching accounts never shows another user's plans.
        String data = SharePrefrencesUtil.getString(getContext(),AppContent.searchUserRemindSetting + UserInfo.user_id);
        if (data != null && !data.equals("")) {
            try {
                // A cached response is used as-is and no network fetch happens on this path; a
                // later fetch only comes from closeAll.
                drinkWaterRemindBean = new Gson().fromJson(data, DrinkWaterRemindBean.class);
                // This attaches the adapter to rvList before returning.
                if (drinkWaterRemindBean.getData() == null) {
                    remindAdapter = new DrinkWaterRemindAdapter(list);
                    rvList.setAdapter(remindAdapter);
                    return;
                }
                // The interval row is filled only when the cached data includes a disturb setting;
                // otherwise the layout's default label stays.
                if (drinkWaterRemindBean.getData().getUserDisturbSetting() != null) {
                    setIntervalData(drinkWaterRemindBean.getData().getUserDisturbSetting());
                }
                if (drinkWaterRemindBean.getData().getDrinkingPlanList() != null) {
                    remindAdapter = new DrinkWaterRemindAdapter(drinkWaterRemindBean.getData().getDrinkingPlanList());
                }else {
                    remindAdapter = new DrinkWaterRemindAdapter(list);
                }
            }catch (Exception e) {}

        }else {
            // With no cache the list starts empty and the server response fills it in later
            // through setNewInstance.
            remindAdapter = new DrinkWaterRemindAdapter(list);
            searchUserRemindSetting();
        }
        // initClick attaches its listeners to remindAdapter, so this method must have assigned it
        // before initClick runs.
        rvList.setAdapter(remindAdapter);
    }

    private void initList() {
        // The lists are rebuilt from scratch, so calling this again does not duplicate the
        // entries.
        intervalItem = new ArrayList<>();
        optionsItem = new ArrayList<>();
        optionsItem2 = new ArrayList<>();
        // These six labels are also matched by setIntervalData (minutes to label) and
        // updateDisturbSetting (label to minutes); keep all three in step.
        intervalItem.add("30分钟");
        intervalItem.add("1小时");
        intervalItem.add("1.5小时");
        intervalItem.add("2小时");
        intervalItem.add("2.5小时");
        intervalItem.add("3小时");

        List<String> list = new ArrayList<>();
        // Minute labels are zero-padded to two digits, for example 5 becomes "05".
        for (int i = 0; i <= 59; i++) {
            if (i < 10) {
                list.add("0" + i);
            }else {
                list.add("" + i);
            }
        }
        // Hours 0 to 23 become "00" to "23", so a selected index equals the hour.
        for (int k = 0; k < 24; k ++) {
            if (k < 10) {
                optionsItem.add("0" + k);
            }else {
                optionsItem.add(k+"");
            }
            // Every hour shares the same minute list instance.
            optionsItem2.add(list);
        }
    }

    @Override
    protected void lazyFetchData() {
        super.lazyFetchData();

    }

    @Override
    protected void initClick() {
        super.initClick();

        tv_delete.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Toggles the adapter's delete mode; item taps then delete the plan instead of
                // opening the editor.
                remindAdapter.switchDelete();
            }
        });
        tv_add_time.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                initCustomTimePicker();
            }
        });
        // Item click is set again further down with a listener that covers both delete and edit;
        // the adapter setter keeps one listener, so that later one is what runs.
        remindAdapter.setOnItemClickListener(new CustomQuickItemClickListener() {
            @Override
            protected void onSingleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (remindAdapter.isDelete()) {
                    DrinkingPlanListBean drinkingPlanListBean = remindAdapter.getData().get(position);
                    deleteDrinkingPlan(drinkingPlanListBean);
                }
            }
        });
        remindAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // A long press deletes the plan whether or not delete mode is on.
                DrinkingPlanListBean drinkingPlanListBean = remindAdapter.getData().get(position);
                deleteDrinkingPlan(drinkingPlanListBean);
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        remindAdapter.setOnCheckedChangeListener(new DrinkWaterRemindAdapter.OnCheckedChangeListener() {
            @Override
            public void onCheckedChangeListener(Switch switchButton, boolean isChecked, int position) {
                // The bean in the list is changed at once; if the server rejects the change, the
                // error callback in updateDrinkingPlan flips isOpen and the switch back.
                DrinkingPlanListBean drinkingPlanListBean = remindAdapter.getData().get(position);
                if (isChecked) {
                    drinkingPlanListBean.setIsOpen(1);
                }else {
                    drinkingPlanListBean.setIsOpen(0);
                }
                updateDrinkingPlan(drinkingPlanListBean,position,switchButton);
            }
        });
        // In delete mode a tap removes the plan; otherwise it opens the time picker preset to that
        // plan's time.
        remindAdapter.setOnItemClickListener(new CustomQuickItemClickListener() {
            @Override
            protected void onSingleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (remindAdapter.isDelete()) {
                    deleteDrinkingPlan(remindAdapter.getData().get(position));
                } else {
                    initCustomTimePicker(remindAdapter.getData().get(position),position);
                }
            }
        });
        ll_interval.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                initIntervalTimePicker();
            }
        });
        tv_close_all.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Only the timestamp column of every stored reminder row is read. The list is
                // captured before the request so the calendar events can be removed once the
                // server confirms.
                List<DrinkRemindModel> queryList = new Select(DrinkRemindModel_Table.timestamp).from(DrinkRemindModel.class)
                        .queryList();
                closeAll(queryList);
            }
        });
    }

    private void closeAll(List<DrinkRemindModel> queryList) {
        // The toast only shows that the request has started; on failure the error callback shows a
        // separate message.
        Toast.makeText(getContext(), "正在关闭所有提醒", Toast.LENGTH_SHORT).show();
        if (requestService == null) {
            requestService = new DrinkWaterRequestService(getActivity());
        }

        requestService.closeAll(new ResponseCallBack() {
            @Override
            public void success(String json) throws JSONException {
                try {
                    BaseBean baseBean = new Gson().fromJson(json, BaseBean.class);
                    if (baseBean.isFlag()) {
                        // Settings are fetched again so the list and interval row show the
                        // server's state after closing.
                        searchUserRemindSetting();
                        for (DrinkRemindModel drinkRemindModel : queryList) {
                            // Each saved timestamp is passed to deleteCalendarEvent to remove the
                            // event created for it.
                            CalendarReminderUtils.deleteCalendarEvent(getContext(), drinkRemindModel.timestamp);
                        }
                    }else {
                        error(baseBean.getMessage());
                    }
                }catch (Exception e) {
                    error(e.toString());
                }
            }

            @Override
            public void error(String msg) {
                ToastUtil.showMessage("关闭失败，请稍后重试");
            }
        });
    }

    private void searchUserRemindSetting() {
        if (requestService == null) {
            requestService = new DrinkWaterRequestService(getActivity());
        }

        requestService.searchUserRemindSetting(new ResponseCallBack() {
            @Override
            public void success(String json) throws JSONException {
                try {
                    drinkWaterRemindBean = new Gson().fromJson(json, DrinkWaterRemindBean.class);
                    if (drinkWaterRemindBean.isFlag()) {
                        // The raw response is cached only when its flag is set, and before the
                        // data null check, so a flagged reply without data still replaces the
                        // cache.
                        SharePrefrencesUtil.putString(getContext(),AppContent.searchUserRemindSetting + UserInfo.user_id,json);
                        if (drinkWaterRemindBean.getData() == null) {
                            error(drinkWaterRemindBean.getMessage());
                            return;
                        }
                        if (drinkWaterRemindBean.getData().getDrinkingPlanList() != null) {
                            // Replaces the adapter's whole list instead of merging with what was
                            // shown before.
                            remindAdapter.setNewInstance(drinkWaterRemindBean.getData().getDrinkingPlanList());
                            remindAdapter.notifyDataSetChanged();
                        }
                        if (drinkWaterRemindBean.getData().getUserDisturbSetting() != null) {
                            setIntervalData(drinkWaterRemindBean.getData().getUserDisturbSetting());
                        }
                    }else {
                        error(drinkWaterRemindBean.getMessage());
                    }
                }catch (Exception e) {
                    error(e.toString());
                }
            }

            // Failures from this fetch are dropped silently; the screen keeps whatever it already
            // shows.
            @Override
            public void error(String msg) {

            }
        });
    }

    private void setIntervalData(UserDisturbSettingBean userDisturbSetting) {
        this.userDisturbSetting = userDisturbSetting;
        // If this changes the switch state, the initView listener runs and sends
        // updateDisturbSetting with the label text as it stands at that moment, before the label
        // below is updated.
        if (userDisturbSetting.getIntervalOpen() == 1) {
            switchButton.setChecked(true);
        }else {
            switchButton.setChecked(false);
        }
        String time = "";
        // Interval minutes map back to picker labels, for example 90 becomes "1.5小时". Any other
        // value leaves the label text empty in the middle.
        switch (userDisturbSetting.getIntervalTime()) {
            case 30:
                time = "30分钟";
                break;
            case 60:
                time = "1小时";
                break;
            case 90:
                time = "1.5小时";
                break;
            case 120:
                time = "2小时";
                break;
            case 150:
                time = "2.5小时";
                break;
            case 180:
                time = "3小时";
                break;
            default:
                time = "";
                break;
        }
        tv_interval.setText("间隔" + time + "提醒一次");
    }

    /**
     * 间隔单位
     * t 取0，1，2
     */
    private synchronized void setDrinkWaterIntervalOneHour(final int t) {
        // Deletion of the previous interval events is submitted before the new schedule, so it
        // reads the timestamp list that the new run is about to overwrite.
        deleteDrinkWaterIntervalOneHour();

        ThreadManager.getShortPool().execute(new Runnable() {
            @Override
            public void run() {
                // The current hour decides, per slot, whether that slot is scheduled today or
                // tomorrow.
                int hour = Integer.parseInt(TimeUtils.millis2String(System.currentTimeMillis(), "HH"));
                long zeroMillis = CalendarReminderUtils.getTodayZeroMillis();

                long timestamp = 0;
                String result = "";

                // The loop covers 8:00 to 22:00 on the hour and adds t after each slot on top of
                // i++, so the step is t+1 hours. With t=0 all 15 hours are used, with t=1 it is 8,
                // 10, ... 22, and with t=2 it is 8, 11, 14, 17, 20.
                for (int i = 8; i <= 22; i ++) {
                    // A slot whose hour has been reached or passed moves to the next day. At
                    // 14:20, for example, 8:00 to 14:00 fall on tomorrow and 15:00 onward on
                    // today.
                    if (hour >= i) {
                        timestamp = zeroMillis + 3600*i*1000L + 86400*1000L;
                    }else {
                        timestamp = zeroMillis + 3600*i*1000L;
                    }

                    // The "-" separator is added after every slot except 22:00;
                    // deleteDrinkWaterIntervalOneHour splits on it later.
                    if (i == 22) {
                        result += timestamp;
                    }else {
                        result += timestamp + "-";
                    }
                    if (i>0) {
                        i += t;
                    }
                    addCalendarEvent(timestamp);
                }

                // This one key holds the timestamps scheduled by whichever interval mode ran last;
                // all three scheduling methods write to it.
                SharePrefrencesUtil.putString(getContext(),"DrinkWaterIntervalOneHour",result);
            }
        });
    }

    /**
     * 间隔半小时
     */
    private synchronized void setDrinkWaterIntervalHalfHour() {
        deleteDrinkWaterIntervalOneHour();
        ThreadManager.getShortPool().execute(new Runnable() {
            @Override
            public void run() {
                int hour = Integer.parseInt(TimeUtils.millis2String(System.currentTimeMillis(), "HH"));
                long zeroMillis = CalendarReminderUtils.getTodayZeroMillis();

                long timestamp = 0;
                String result = "";

                // Each hour from 8:00 to 22:00 gets an event on the hour, and every hour except
                // 22:00 also gets one at half past. That makes 29 events in total.
                for (int i = 8; i <= 22; i ++) {
                    if (hour >= i) {
                        timestamp = zeroMillis + 3600*i*1000L + 86400*1000L;
                    }else {
                        timestamp = zeroMillis + 3600*i*1000L;
                    }

                    if (i == 22) {
                        result += timestamp;
                        addCalendarEvent(timestamp);
                    }else {
                        result += timestamp + "-";
                        addCalendarEvent(timestamp);
                        // The on-hour timestamp is recorded twice instead of the half-past one.
                        // Deletion later removes both the stored time and that time plus 30
                        // minutes, which reaches the half-past event.
                        result += timestamp + "-";
                        addCalendarEvent(timestamp + 30*60*1000L);
                    }
                }

                SharePrefrencesUtil.putString(getContext(),"DrinkWaterIntervalOneHour",result);
            }
        });
    }

    /**
     * 间隔1.5或2.5小时
     */
    private synchronized void setDrinkWaterIntervalOneHalfHour(final int t) {
        deleteDrinkWaterIntervalOneHour();
        ThreadManager.getShortPool().execute(new Runnable() {
            @Override
            public void run() {
                int hour = Integer.parseInt(TimeUtils.millis2String(System.currentTimeMillis(), "HH"));
                long zeroMillis = CalendarReminderUtils.getTodayZeroMillis();

                long timestamp = 0;
                String result = "";
                // Here minute counts tenths of an hour (360 seconds each), so 80 means 8:00.
                int minute = 80;
                // Slot count over the 14 hours from 8:00 to 22:00: t=1 (1.5 h) gives 14/1.5, which
                // truncates to 9 slots; t=2 (2.5 h) gives 14/2.5, which truncates to 5 slots.
                double num = 14 / (t + 0.5);
                int count = (int)num;
                for (int i = 0; i < count; i ++) {
                    // The step is 15 tenths for t=1 and 25 tenths for t=2, and it is added before
                    // the first slot. t=1 therefore yields 9:30, 11:00, ... 21:30, and t=2 yields
                    // 10:30, 13:00, 15:30, 18:00, 20:30.
                    minute += 5 + 10*t;
                    // The hour is scaled to tenths for the comparison: at 14:xx, 140 is compared
                    // with each slot, so slots up to 14:00 go to tomorrow.
                    if ((hour*10) >= minute) {
                        timestamp = zeroMillis + 360*minute*1000L + 86400*1000L;
                    }else {
                        timestamp = zeroMillis + 360*minute*1000L;
                    }

                    if (i == count-1) {
                        result += timestamp;
                    }else {
                        result += timestamp + "-";
                    }
                    addCalendarEvent(timestamp);
                }

                SharePrefrencesUtil.putString(getContext(),"DrinkWaterIntervalOneHour",result);
            }
        });
    }

    private synchronized void deleteDrinkWaterIntervalOneHour() {
        ThreadManager.getShortPool().execute(new Runnable() {
            @Override
            public void run() {
                // Reads the timestamp list written by the last scheduling run and removes the
                // events recorded for it. An empty or missing value means nothing is scheduled.
                String s = SharePrefrencesUtil.getString(getContext(), "DrinkWaterIntervalOneHour");
                if (s != null && !s.equals("")) {
                    String[] split = s.split("-");
                    for (int i = 0; i < split.length; i ++) {
                        // Each entry's own key, written in addCalendarEvent, holds the exact time
                        // whose event is deleted.
                        CalendarReminderUtils.deleteCalendarEvent(getContext(),
                                Long.parseLong(SharePrefrencesUtil.getString(getContext(),"DrinkWaterIntervalOneHour" + split[i])));

                        String result = SharePrefrencesUtil.getString(getContext(),"DrinkWaterIntervalOneHour" + split[i]);
                        if (result != null && !result.equals("")) {
                            // The event 30 minutes later is also removed, which covers the
                            // half-past events that the half-hour mode adds without listing them.
                            CalendarReminderUtils.deleteCalendarEvent(getContext(),Long.parseLong(result) + 30*60*1000L);
                        }
                    }

                }
            }
        });
    }

    private synchronized void addCalendarEvent(final long time){
        // Each event is created through ThreadManager.postDelayed with a delay of 256 instead of
        // immediately. The synchronized modifier only guards posting the task, not the task body.
        ThreadManager.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.d("synchronized","---------" + time);
                // This per-time key is what deleteDrinkWaterIntervalOneHour looks up for each
                // listed timestamp.
                SharePrefrencesUtil.putString(getContext(),"DrinkWaterIntervalOneHour" + time, time+"");
                CalendarReminderUtils.addCalendarEvent(getContext(), TITLE, CONTENT, time,0, new RemindCallBack() {
                    @Override
                    public void success(String calendarId) {
                        // A local reminder row is saved only when the calendar event was created.
                        // closeAll later uses these rows to find the events to delete.
                        DrinkRemindModel drinkRemindModel = new DrinkRemindModel();
                        drinkRemindModel.timestamp = time;
                        drinkRemindModel.isOpen = 0;
                        drinkRemindModel.isDisturb = 0;
                        drinkRemindModel.user_id = UserInfo.user_id;
                        drinkRemindModel.time = TimeUtils.millis2String(time, "HH:mm");
                        drinkRemindModel.hour = Integer.parseInt(TimeUtils.millis2String(time, "HH"));
                        drinkRemindModel.save();
                    }
                    @Override
                    public void error(String msg) {

                    }
                });
            }
        }, 256);
    }

    private void addDrinkingPlan(String timestamp) {
        if (requestService == null) {
            requestService = new DrinkWaterRequestService(getActivity());
        }
        // The bean sent to the server carries the selected time as a millisecond string. The
        // server reply, not this bean, is what gets added to the list.
        DrinkingPlanListBean listBean = new DrinkingPlanListBean(0,timestamp);

        requestService.addDrinkingPlan(listBean, new ResponseCallBack() {
            @Override
            public void success(String json) throws JSONException {
                try {
                    AddDrinkingPlanBean bean = new Gson().fromJson(json, AddDrinkingPlanBean.class);
                    if (bean.isFlag()) {
                        // The new plan is appended only after the server confirms it, and the
                        // cache is written afterwards.
                        remindAdapter.addData(bean.getData());
                        remindAdapter.notifyDataSetChanged();
                        updateCacheJson();
                    }else {
                        error(bean.getMessage());
                    }
                }catch (Exception e) {
                    error(e.toString());
                }
            }

            @Override
            public void error(String msg) {

            }
        });

    }

    private void deleteDrinkingPlan(DrinkingPlanListBean listBean) {
        if (requestService == null) {
            requestService = new DrinkWaterRequestService(getActivity());
        }

        requestService.deleteDrinkingPlan(listBean.getPlanId(), new ResponseCallBack() {
            @Override
            public void success(String json) throws JSONException {
                try {
                    BaseBean baseBean = new Gson().fromJson(json, BaseBean.class);
                    if (baseBean.isFlag()) {
                        // The bean is removed only after the server confirms the deletion;
                        // failures are ignored and the row stays.
                        remindAdapter.remove(listBean);
                        remindAdapter.notifyDataSetChanged();
                        updateCacheJson();
                    }else {
                        error(baseBean.getMessage());
                    }
                }catch (Exception e) {
                    error(e.toString());
                }
            }

            @Override
            public void error(String msg) {

            }
        });
    }

    private void updateDrinkingPlan(final DrinkingPlanListBean listBean, final int position,final Switch button) {
        if (requestService == null) {
            requestService = new DrinkWaterRequestService(getActivity());
        }

        requestService.updateDrinkingPlan(listBean, new ResponseCallBack() {
            @Override
            public void success(String json) throws JSONException {
                try {
                    BaseBean baseBean = new Gson().fromJson(json, BaseBean.class);
                    if (baseBean.isFlag()) {
                        // A stored plan time is either "HH:mm" text, resolved against today's
                        // midnight, or an epoch millisecond string such as the ones the pickers
                        // produce.
                        String regularlyRemind = listBean.getRegularlyRemind();
                        if (listBean.getIsOpen() == 1) {

                            long time = regularlyRemind.contains(":") ? CalendarReminderUtils.getTimeMillis(
                                    CalendarReminderUtils.getTodayZeroMillis(), regularlyRemind) : Long.parseLong(regularlyRemind);

                            Log.d("updateDrinkingPlan","time:" + regularlyRemind);
                            // The event time is stored under the plan's raw time text, so
                            // switching the plan off later can find and delete the same event.
                            SharePrefrencesUtil.putString(getContext(),"DrinkWater" + regularlyRemind,time + "");
                            CalendarReminderUtils.addCalendarEvent(getContext(), TITLE, CONTENT,
                                    time, 0, new RemindCallBack() {
                                        @Override
                                        public void success(String s) {
                                            DrinkRemindModel drinkRemindModel = new DrinkRemindModel();
                                            drinkRemindModel.timestamp = time;
                                            drinkRemindModel.isOpen = 0;
                                            drinkRemindModel.isDisturb = 0;
                                            drinkRemindModel.user_id = UserInfo.user_id;
                                            drinkRemindModel.time = TimeUtils.millis2String(time, "HH:mm");
                                            drinkRemindModel.hour = Integer.parseInt(TimeUtils.millis2String(time, "HH"));
                                            drinkRemindModel.save();
                                        }

                                        @Override
                                        public void error(String s) {

                                        }
                                    });
                        }else {
                            // If no event time was stored for this plan, the switch-off only
                            // changes the list and the cache.
                            String eventTime = SharePrefrencesUtil.getString(getContext(),"DrinkWater" + regularlyRemind);
                            if (eventTime != null && !eventTime.equals("")) {
                                CalendarReminderUtils.deleteCalendarEvent(getContext(), Long.parseLong(eventTime));
                            }
                        }
                        // The adapter entry is replaced and redrawn after the calendar work, and
                        // then the cache is written.
                        remindAdapter.getData().set(position,listBean);
                        remindAdapter.notifyItemChanged(position);
                        updateCacheJson();
                    }else {
                        error(baseBean.getMessage());
                    }
                }catch (Exception e) {
                    error(e.toString());
                }
            }

            @Override
            public void error(String msg) {
                // Undoes the optimistic toggle by flipping isOpen and the switch back to their
                // state before the tap.
                if (listBean.getIsOpen() == 1) {
                    listBean.setIsOpen(0);
                    if (button.isChecked()) {
                        button.setChecked(false);
                    }
                }else {
                    listBean.setIsOpen(1);
                    if (!button.isChecked()) {
                        button.setChecked(true);
                    }
                }
                remindAdapter.getData().set(position,listBean);
            }
        });
    }

    private void updateDrinkingPlan(final DrinkingPlanListBean listBean, final int position) {
        if (requestService == null) {
            requestService = new DrinkWaterRequestService(getActivity());
        }

        requestService.updateDrinkingPlan(listBean, new ResponseCallBack() {
            @Override
            public void success(String json) throws JSONException {
                try {
                    BaseBean baseBean = new Gson().fromJson(json, BaseBean.class);
                    if (baseBean.isFlag()) {
                        // Used by the edit picker. The list item is replaced only after the server
                        // accepts the new time, so a failed edit leaves the old time shown.
                        remindAdapter.setData(position,listBean);
                        remindAdapter.notifyItemChanged(position);
                        updateCacheJson();
                    }else {
                        error(baseBean.getMessage());
                    }
                }catch (Exception e) {
                    error(e.toString());
                }
            }

            @Override
            public void error(String msg) {
                ToastUtil.showMessage("修改异常，请稍后重试");
            }
        });
    }

    private void updateCacheJson() {
        // Without data in the bean there is nothing to write into, so the cache is left as it was.
        if (drinkWaterRemindBean.getData() == null) {
            return;
        }
        // The adapter's current list becomes the cached plan list, so the cache always reflects
        // what is shown.
        drinkWaterRemindBean.getData().setDrinkingPlanList(remindAdapter.getData());
        String json = new Gson().toJson(drinkWaterRemindBean);
        SharePrefrencesUtil.putString(getContext(),AppContent.searchUserRemindSetting + UserInfo.user_id,json);
    }

    public void onResume() {
        super.onResume();
        // Analytics page start, paired with the page end call in onPause.
        SettingRequestService.addBuriedPoint(getContext(), 2, 1, 10292);
        MobclickAgent.onPageStart("DrinkWaterRemindFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        /**
         * 添加埋点
         */
        SettingRequestService.addBuriedPoint(getContext(), 2, 0,10292);
        MobclickAgent.onPageEnd("DrinkWaterRemindFragment");
    }

    /**
     * 时间选择器
     */
    private void initCustomTimePicker(){
        // The picker is built only once; later taps reuse it and keep the last selection.
        if (pvCustomTime == null) {
            if (optionsItem == null || optionsItem2 == null) {
                initList();
            }

            pvCustomTime = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    long timestamp = options1*60*60*1000L + options2*60*1000L + CalendarReminderUtils.getTodayZeroMillis();
                    // Index pairs become milliseconds after today's midnight, for example hour 7
                    // and minute 30 give 7·3,600,000 + 30·60,000 = 27,000,000 ms, that is 7:30
                    // today. The result is sent as a string.
                    addDrinkingPlan(timestamp + "");
                }
            }).setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                @Override
                public void customLayout(View v) {
                    TextView tv_finish = (TextView) v.findViewById(R.id.tv_finish);
                    TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
                    tv_finish.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // returnData triggers onOptionsSelect with the current selection
                            // before the dialog closes; cancel closes it without a callback.
                            pvCustomTime.returnData();
                            pvCustomTime.dismiss();
                        }
                    });
                    tv_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pvCustomTime.dismiss();
                        }
                    });
                }
            }).isDialog(true)//是否显示为对话框样式
                    .setItemVisibleCount(6)//显示子项个数
                    .setOutSideCancelable(false)//点击外部区域是否取消弹窗，true为取消
                    .build();
            // Hour labels form the first column, and optionsItem2 gives each hour its minute
            // column.
            pvCustomTime.setPicker(optionsItem,optionsItem2);
        }
        pvCustomTime.show();
    }

    private void initCustomTimePicker(final DrinkingPlanListBean listBean,final int position){
        if (optionsItem == null || optionsItem2 == null) {
            initList();
        }
        String regularlyRemind = listBean.getRegularlyRemind();
        long timeMillis = 0;
        // Both stored formats are converted to millis so the picker can open on the plan's current
        // hour and minute.
        if (regularlyRemind.contains(":")) {
            timeMillis = CalendarReminderUtils.getTimeMillis(
                    CalendarReminderUtils.getTodayZeroMillis(), regularlyRemind);
        }else {
            timeMillis = Long.parseLong(regularlyRemind);
        }

        pvCustomTime2 = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                long timestamp = options1*60*60*1000L + options2*60*1000L + CalendarReminderUtils.getTodayZeroMillis();
                // A Gson round trip makes an independent copy, so the on-screen bean keeps its old
                // time until updateDrinkingPlan succeeds.
                DrinkingPlanListBean editedBean = new Gson().fromJson(new Gson().toJson(listBean), DrinkingPlanListBean.class);
                editedBean.setRegularlyRemind(timestamp + "");
                updateDrinkingPlan(editedBean,position);
            }
        }).setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tv_finish = (TextView) v.findViewById(R.id.tv_finish);
                TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
                tv_finish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvCustomTime2.returnData();
                        pvCustomTime2.dismiss();
                    }
                });
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvCustomTime2.dismiss();
                    }
                });
            }
        }).isDialog(true)//是否显示为对话框样式
                .setSelectOptions(Integer.parseInt(TimeUtils.millis2String(timeMillis, "HH")),
                        Integer.parseInt(TimeUtils.millis2String(timeMillis, "mm")))
                .setItemVisibleCount(6)//显示子项个数
                .setOutSideCancelable(false)//点击外部区域是否取消弹窗，true为取消
                .build();
        pvCustomTime2.setPicker(optionsItem,optionsItem2);
        pvCustomTime2.show();

    }

    /**
     * 间隔时间选择器
     */
    private void initIntervalTimePicker(){
        if (pvIntervalTime == null) {
            pvIntervalTime = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    String interval = intervalItem.get(options1);
                    String str = "间隔" + interval + "提醒一次";
                    tv_interval.setText(str);
                    // The chosen interval reaches the server through the switch listener, which
                    // reads the label set just above, or directly when the switch is already on.
                    // setChecked fires that listener only when the state actually changes.
                    if (switchButton.isChecked()) {
                        updateDisturbSetting(str, 1);
                    } else {
                        switchButton.setChecked(true);
                    }

                }
            }).setLayoutRes(R.layout.pickerview_interval_time, new CustomListener() {
                @Override
                public void customLayout(View v) {
                    TextView tv_finish = (TextView) v.findViewById(R.id.tv_finish);
                    TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
                    tv_finish.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pvIntervalTime.returnData();
                            pvIntervalTime.dismiss();
                        }
                    });
                    tv_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pvIntervalTime.dismiss();
                        }
                    });
                }
            }).isDialog(true)//是否显示为对话框样式
                    .setSelectOptions(1)
                    .setItemVisibleCount(4)//显示子项个数
                    .setOutSideCancelable(false)//点击外部区域是否取消弹窗，true为取消
                    .build();
            // The picker opens on index 1, "1小时", the first time; being reused afterwards, it
            // keeps the last choice.
            pvIntervalTime.setPicker(intervalItem);
        }
        pvIntervalTime.show();
    }

    private void updateDisturbSetting(String intervalTime,int isOpen) {
        if (requestService == null) {
            requestService = new DrinkWaterRequestService(getActivity());
        }

        int interval = 0;
        // The label is matched by substring to the interval in minutes. A label with none of
        // these, such as one left empty by setIntervalData, sends 0.
        if (intervalTime.contains("3小时")) {
            interval = 180;
        }else if (intervalTime.contains("2.5小时")) {
            interval = 150;
        }else if (intervalTime.contains("2小时")) {
            interval = 120;
        }else if (intervalTime.contains("1.5小时")) {
            interval = 90;
        }else if (intervalTime.contains("1小时")) {
            interval = 60;
        }else if (intervalTime.contains("30分钟")) {
            interval = 30;
        }

        final int finalInterval = interval;
        requestService.updateSetting(isOpen, interval, new ResponseCallBack() {
            @Override
            public void success(String json) throws JSONException {
                try {
                    BaseBean baseBean = new Gson().fromJson(json, BaseBean.class);
                    if (baseBean.isFlag()) {
                        // Only a switch-on reply updates the cached disturb setting and schedules
                        // calendar reminders; a switch-off reply only deletes them.
                        if (isOpen == 1) {
                            if (userDisturbSetting != null) {
                                userDisturbSetting.setIntervalTime(finalInterval);
                                // The open flag is copied from the switch's current state, not
                                // from isOpen.
                                userDisturbSetting.setIntervalOpen(switchButton.isChecked() ? 1 : 0);
                                if (drinkWaterRemindBean.getData() != null) {
                                    drinkWaterRemindBean.getData().setUserDisturbSetting(userDisturbSetting);
                                    updateCacheJson();
                                }
                            }
                            /*********设置多指指定时间自动添加提醒**********/
                            if (intervalTime.contains("3小时")) {
                                setDrinkWaterIntervalOneHour(2);
                            }else if (intervalTime.contains("2.5小时")) {
                                setDrinkWaterIntervalOneHalfHour(2);
                            }else if (intervalTime.contains("2小时")) {
                                setDrinkWaterIntervalOneHour(1);
                            }else if (intervalTime.contains("1.5小时")) {
                                setDrinkWaterIntervalOneHalfHour(1);
                            }else if (intervalTime.contains("1小时")) {
                                setDrinkWaterIntervalOneHour(0);
                            }else if (intervalTime.contains("30分钟")) {
                                setDrinkWaterIntervalHalfHour();
                            }
                            /*********设置多指指定时间自动添加提醒**********/
                        }else {
                            // Turning the interval off removes the calendar events from the last
                            // scheduling run.
                            deleteDrinkWaterIntervalOneHour();
                        }

                    }else {
                        error(baseBean.getMessage());
                    }
                }catch (Exception e) {
                    error(e.toString());
                }
            }

            @Override
            public void error(String msg) {
                Log.d("DrinkingRecord.error", msg);
                // A failed switch-off still removes the local calendar events, so reminders stop
                // even when the server was not updated.
                if (isOpen == 0) {
                    deleteDrinkWaterIntervalOneHour();
                }
            }
        });

    }

    private void showNotification(int drinkCount) {
        RemoteViews contentViews;
        contentViews = new RemoteViews(getContext().getPackageName(), R.layout.remoteviews_notification_drink);
        contentViews.setTextViewText(R.id.tv_drink_number, drinkCount+ "");
        contentViews.setImageViewResource(R.id.iv_pic, R.drawable.icon_heshui_normal);
        // Progress is drawn against a fixed maximum of 1500, so 600 gives a bar 40% full.
        contentViews.setProgressBar(R.id.pb_drink_water_bg, 1500, drinkCount,false);

        Intent intent = new Intent(getContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(new AppContent().isClickNoticeWaterButton,true);
        // Both PendingIntents use request code 0 but target different activities, so they are
        // separate and FLAG_UPDATE_CURRENT does not merge them.
        PendingIntent pIntent1 = PendingIntent.getActivity(getContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        contentViews.setOnClickPendingIntent(R.id.tv_drink_water, pIntent1);//点击喝水按钮打开主页

        Intent intent3 = new Intent(getContext(), SplashActivity.class);
        intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pIntent3 = PendingIntent.getActivity(getContext(), 0, intent3, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationManager notificationManager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is needed from Android O on; creating it again with the same id leaves
            // the existing channel as it is.
            notificationManager.createNotificationChannel(new NotificationChannel("drink_water", getString(R.string.habits_drink), NotificationManager.IMPORTANCE_LOW));
        }
        Notification notification = new NotificationCompat.Builder(getContext(), "drink_water")
                .setSmallIcon(R.drawable.icon_heshui_normal)
                .setCustomContentView(contentViews)
                .setContentIntent(pIntent3)
                .build();
        // The posted notification reuses a fixed id, so each call replaces the previous one. The
        // home screen widget is refreshed with the same total afterwards.
        notificationManager.notify(AppContent.Notification_DrinkWater, notification);

        /**刷新桌面小部件**/
        DrinkWaterWidget.updateAppWidget(getContext(),drinkCount);
    }

}
