/*
 * Shows the user's drink-water do-not-disturb rules and sends switch changes to the server.
 * Settings come from a JSON string cached in shared preferences under a per-user key. When that
 * string is null or empty, searchUserRemindSetting fetches it, caches the raw response when the
 * reply's flag is true, and then calls initCacheData to fill the row texts from the parsed bean.
 * Toggling the first or second switch calls updateDisturbSetting. Only after the server reports
 * success for type 1 does setSbOne change local reminders, marking the matching DrinkRemindModel
 * rows and deleting or re-adding their calendar events.
 */
package com.vise.bledemo.activity.setting.Fragment;

import android.os.Bundle;
import android.util.Log;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.Gson;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.umeng.analytics.MobclickAgent;
import com.vise.bledemo.AppContent;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.setting.bean.DrinkWaterRemindBean;
import com.vise.bledemo.activity.setting.bean.UserDisturbSettingBean;
import com.vise.bledemo.base.BaseBean;
import com.vise.bledemo.base.BaseFragment;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.database.DrinkRemindModel;
import com.vise.bledemo.database.DrinkRemindModel_Table;
import com.vise.bledemo.minterface.RemindCallBack;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.DrinkWaterRequestService;
import com.vise.bledemo.utils.CalendarReminderUtils;
import com.vise.bledemo.utils.ThreadManager;
import com.vise.bledemo.utils.UserInfo;

import java.util.List;

import org.json.JSONException;

public class DrinkWaterNoDisturbFragment extends BaseFragment {
    private LinearLayout llItemOne;
    private TextView tvOne;
    private Switch sbOne;
    private LinearLayout llItemTwo;
    private TextView tvTwo;
    private Switch sbTwo;
    private LinearLayout llItemThree;
    private TextView tvThree;
    private Switch sbThree;
    private LinearLayout llItemFour;
    private TextView tvFour;
    private Switch sbFour;
    private LinearLayout llItemFive;
    private TextView tvFive;
    private Switch sbFive;
    /**
     * Created lazily by updateDisturbSetting or searchUserRemindSetting, whichever runs first, and
     * reused after that.
     */
    private DrinkWaterRequestService requestService;
    /**
     * Parsed settings, set either from the cached JSON in initData or from the server response.
     * initCacheData reads it and expects it and its data and disturb-setting parts to be non-null.
     */
    private DrinkWaterRemindBean drinkWaterRemindBean;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_drink_water_no_disturb;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        llItemOne = (LinearLayout) mView.findViewById(R.id.ll_item_one);
        tvOne = (TextView) mView.findViewById(R.id.tv_one);
        sbOne = (Switch) mView.findViewById(R.id.sb_one);
        llItemTwo = (LinearLayout) mView.findViewById(R.id.ll_item_two);
        tvTwo = (TextView) mView.findViewById(R.id.tv_two);
        sbTwo = (Switch) mView.findViewById(R.id.sb_two);
        llItemThree = (LinearLayout) mView.findViewById(R.id.ll_item_three);
        tvThree = (TextView) mView.findViewById(R.id.tv_three);
        sbThree = (Switch) mView.findViewById(R.id.sb_three);
        llItemFour = (LinearLayout) mView.findViewById(R.id.ll_item_four);
        tvFour = (TextView) mView.findViewById(R.id.tv_four);
        sbFour = (Switch) mView.findViewById(R.id.sb_four);
        llItemFive = (LinearLayout) mView.findViewById(R.id.ll_item_five);
        tvFive = (TextView) mView.findViewById(R.id.tv_five);
        sbFive = (Switch) mView.findViewById(R.id.sb_five);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("DrinkWaterNoDisturbFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("DrinkWaterNoDisturbFragment");
    }

    @Override
    protected void initData() {
        // The cache key joins the shared prefix with UserInfo.user_id, so each user keeps a
        // separate copy. Once any non-empty string is stored, this screen reads it and does not
        // query the server.
        String userRemindSetting = SharePrefrencesUtil.getString(getContext(), AppContent.searchUserRemindSetting + UserInfo.user_id);
        if (userRemindSetting == null || userRemindSetting.equals("")) {
            searchUserRemindSetting();
        } else {
            drinkWaterRemindBean = new Gson().fromJson(userRemindSetting, DrinkWaterRemindBean.class);
            initCacheData();
        }

    }

    /**
     * 缓存中查询
     */
    private void initCacheData() {
        // Builds the row texts from the disturb-setting part of the bean. For example, lunch times
        // 12:00 and 14:00 give "午休12:00-14:00不提醒", and an after-drinking value of 30 gives
        // "喝水后30分钟内不提醒".
        UserDisturbSettingBean userDisturbSetting = drinkWaterRemindBean.getData().getUserDisturbSetting();
        String one = "午休" + userDisturbSetting.getLunchBreakBeginTime() + "-" +
                userDisturbSetting.getLunchBreakEndTime() + "不提醒";
        tvOne.setText(one);
        tvTwo.setText(userDisturbSetting.getBeginTime() + "-" + userDisturbSetting.getEndTime() + "开启提醒");
        tvThree.setText(getDay(userDisturbSetting.getWeekTime()) + "不提醒");
        tvFive.setText("喝水后" + userDisturbSetting.getAfterDrinkingTime() + "分钟内不提醒");
    }

    @Override
    protected void initClick() {
        super.initClick();
        // Only the first two switches get listeners. Each change goes straight to the server with
        // type 1 or 2 and the new checked state.
        sbOne.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateDisturbSetting(1, isChecked);
            }
        });
        sbTwo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateDisturbSetting(2, isChecked);
            }
        });
    }

    private String getDay(String weekTime) {
        if (weekTime != null){
            String[] split = weekTime.split("");
            if (split[0].equals("1")) {

            }
            if (split[1].equals("1")) {

            }
            if (split[2].equals("1")) {

            }
            if (split[3].equals("1")) {

            }
            if (split[4].equals("1")) {

            }
            if (split[5].equals("1")) {

            }
            if (split[6].equals("1")) {

            }
        }
        return "周六/周日";
    }

    /**
     * 设置提醒时间段
     *
     * @param isChecked 是否选中
     */
    private void setSbOne(boolean isChecked) {
        // Selects this user's reminders with hour greater than 12 and less than 14. For
        // whole-number hours this means only hour 13, the lunch-break slot that the first row
        // controls.
        List<DrinkRemindModel> drinkRemindModels = new Select().from(DrinkRemindModel.class)
                .where(DrinkRemindModel_Table.user_id.eq(UserInfo.user_id))
                .and(DrinkRemindModel_Table.hour.lessThan(14))
                .and(DrinkRemindModel_Table.hour.greaterThan(12))
                .queryList();
        // Turning the rule on marks each matched reminder as disturbed, saves it and removes its
        // calendar event by timestamp. Turning it off schedules each reminder's calendar event
        // again through addCalendarEvent, which writes isDisturb 0 on success.
        if (isChecked) {
            if (drinkRemindModels.size() > 0) {
                for (DrinkRemindModel drinkRemindModel : drinkRemindModels) {
                    drinkRemindModel.isDisturb = (1);
                    drinkRemindModel.update();
                    CalendarReminderUtils.deleteNoDisturbCalendarEvent(getContext(), drinkRemindModel.timestamp);
                }
            }
        } else {
            for (DrinkRemindModel drinkRemindModel : drinkRemindModels) {
                addCalendarEvent(drinkRemindModel);
            }
        }
    }

    /**
     * 设置免打扰设置
     *
     * @param type    类型
     * @param isCheck 是否选中
     */
    private void updateDisturbSetting(int type, boolean isCheck) {
        if (requestService == null) {
            requestService = new DrinkWaterRequestService(getActivity());
        }
        // The boolean is sent as 1 or 0. The success handler parses the reply as BaseBean, and a
        // false flag or any parse exception is routed to error. Only a true flag with type 1
        // touches local data through setSbOne, so type 2 changes go to the server alone.
        requestService.updateDisturbSetting(type, isCheck ? 1 : 0, new ResponseCallBack() {
            @Override
            public void success(String result) throws JSONException {
                try {
                    BaseBean baseBean = new Gson().fromJson(result, BaseBean.class);
                    if (baseBean.isFlag()) {
                        if (type == 1) {
                            setSbOne(isCheck);
                        }
                    } else {
                        error(baseBean.getMessage());
                    }
                } catch (Exception e) {
                    error(e.toString());
                }
            }

            @Override
            public void error(String error) {

            }
        });
    }

    /**
     * 修改提醒状态
     */
    private synchronized void addCalendarEvent(final DrinkRemindModel remindModel) {
        // The synchronized lock covers only posting the runnable. The calendar work runs 256 ms
        // later inside the runnable, outside the lock.
        ThreadManager.postDelayed(new Runnable() {
            @Override
            public void run() {
                final long time = remindModel.timestamp;
                Log.d("synchronized", "---------" + time);
                // Stores the event's timestamp in shared preferences, under a key that includes
                // the same timestamp, before the calendar event is created.
                SharePrefrencesUtil.putString(getContext(), "DrinkWaterIntervalOneHour" + time, time + "");
                CalendarReminderUtils.addCalendarEvent(getContext(), DrinkWaterRemindFragment.TITLE, DrinkWaterRemindFragment.CONTENT, time, 0, new RemindCallBack() {
                    @Override
                    public void success(String result) {
                        // Instead of updating the loaded remindModel, a fresh model holding only
                        // the timestamp and isDisturb 0 is passed to update().
                        DrinkRemindModel drinkRemindModel = new DrinkRemindModel();
                        drinkRemindModel.timestamp = time;
                        drinkRemindModel.isDisturb = 0;
                        drinkRemindModel.update();
                    }

                    @Override
                    public void error(String error) {

                    }
                });
            }
        }, 256L);
    }

    /**
     * 查询提醒设置
     */
    private void searchUserRemindSetting() {
        if (requestService == null) {
            requestService = new DrinkWaterRequestService(getActivity());
        }
        // On a true flag, the raw response string rather than the parsed bean is cached under the
        // per-user key that initData reads, and then the rows are filled. A false flag or a parse
        // exception goes to error instead.
        requestService.searchUserRemindSetting(new ResponseCallBack() {
            @Override
            public void success(String result) throws JSONException {
                try {
                    drinkWaterRemindBean = new Gson().fromJson(result, DrinkWaterRemindBean.class);
                    if (drinkWaterRemindBean.isFlag()) {
                        SharePrefrencesUtil.putString(getContext(), AppContent.searchUserRemindSetting + UserInfo.user_id, result);
                        initCacheData();
                    } else {
                        error(drinkWaterRemindBean.getMessage());
                    }
                } catch (Exception e) {
                    error(e.toString());
                }
            }

            @Override
            public void error(String error) {

            }
        });
    }

}
