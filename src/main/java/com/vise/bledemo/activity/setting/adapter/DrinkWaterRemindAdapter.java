/*
 * Each row's reminder time comes from regularlyRemind. It is either clock text such as "08:30",
 * resolved against today's midnight, or a millisecond count stored as text. The row shows it as
 * HH:mm. A shared-preferences key of "DrinkWater" plus regularlyRemind records the time already
 * put in the calendar. After a successful add, a DrinkRemindModel is saved on a single-thread
 * pool. Switch changes the user makes go to an outside listener with the row's current position.
 */
package com.vise.bledemo.activity.setting.adapter;

import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.setting.Fragment.DrinkWaterRemindFragment;
import com.vise.bledemo.activity.setting.bean.DrinkingPlanListBean;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.database.DrinkRemindModel;
import com.vise.bledemo.minterface.RemindCallBack;
import com.vise.bledemo.utils.CalendarReminderUtils;
import com.vise.bledemo.utils.ThreadManager;
import com.vise.bledemo.utils.UserInfo;

import java.util.List;

/**
 * Lists reminder times with an on/off switch. Binding a row also deletes the calendar event for
 * that time, or adds it once when no event was made for it yet.
 */
public class DrinkWaterRemindAdapter extends BaseQuickAdapter<DrinkingPlanListBean, BaseViewHolder> {
    /**
     * Set through setOnCheckedChangeListener. While it is null, switch changes are not reported
     * anywhere.
     */
    OnCheckedChangeListener onCheckedChangeListener;
    /**
     * Here it only changes the clock icon. Callers read it through isDelete() to decide what a row
     * tap means.
     */
    private boolean isDelete = false;

    public DrinkWaterRemindAdapter(List<DrinkingPlanListBean> data) {
        super(R.layout.item_drink_water_remind, data);
    }

    public boolean isDelete() {
        return isDelete;
    }

    /**
     * Flips delete mode and rebinds every row so all icons change together.
     */
    public void switchDelete() {
        isDelete = !isDelete;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, DrinkingPlanListBean bean) {
        try {
            TextView tvNum = helper.findView(R.id.tv_num);
            ImageView ivPic = helper.findView(R.id.iv_pic);
            Switch switchButton = helper.findView(R.id.switchButton);
            if (isDelete) {
                ivPic.setBackgroundResource(R.drawable.icon_shizhong_normal);
            } else {
                ivPic.setBackgroundResource(R.drawable.icon_shizhong_def);
            }
            // A NumberFormatException or a null regularlyRemind is caught by the outer catch, and
            // the rest of that row's binding is skipped.
            long time;
            String regularlyRemind = bean.getRegularlyRemind();
            // Clock text is combined with today's midnight. Other text is parsed directly as
            // milliseconds.
            if (regularlyRemind.contains(":")) {
                time = CalendarReminderUtils.getTimeMillis(CalendarReminderUtils.getTodayZeroMillis(), regularlyRemind);
                tvNum.setText(regularlyRemind);
            } else {
                time = Long.parseLong(regularlyRemind);
                tvNum.setText(TimeUtils.millis2String(Long.parseLong(regularlyRemind), "HH:mm"));
            }
            // This runs on every bind and rebind. Off deletes the event at time; any non-zero
            // value adds one, unless "DrinkWater" + regularlyRemind already holds time: the event
            // was made then, here or by the fragment's updateDrinkingPlan, which writes that key.
            switchButton.setOnCheckedChangeListener(null);
            // The listener was detached just above, so these setChecked calls are not reported to
            // onCheckedChangeListener. It is reattached at the end of the bind.
            if (bean.getIsOpen() == 0) {//关
                switchButton.setChecked(false);
                CalendarReminderUtils.deleteCalendarEvent(getContext(), time);
            } else if ((time + "").equals(SharePrefrencesUtil.getString(getContext(), "DrinkWater" + regularlyRemind))) {
                switchButton.setChecked(true);
            } else {
                switchButton.setChecked(true);
                // The key is written before the add call, so a rebind while the add is pending
                // finds it and does not add a second event. It stays written even if error is
                // called, so later binds do not retry the add.
                SharePrefrencesUtil.putString(getContext(), "DrinkWater" + regularlyRemind, time + "");
                CalendarReminderUtils.addCalendarEvent(getContext(), DrinkWaterRemindFragment.TITLE, DrinkWaterRemindFragment.CONTENT, time, 0, new RemindCallBack() {
                    @Override
                    public void success(String message) {
                        // The database save runs off the caller's thread. hour comes from the "HH"
                        // text, for example "08" gives 8.
                        ThreadManager.getSinglePool().execute(new Runnable() {
                            @Override
                            public void run() {
                                DrinkRemindModel drinkRemindModel = new DrinkRemindModel();
                                drinkRemindModel.timestamp = time;
                                drinkRemindModel.isOpen = 0;
                                drinkRemindModel.isDisturb = 0;
                                drinkRemindModel.user_id = UserInfo.user_id;
                                drinkRemindModel.time = TimeUtils.millis2String(time, "HH:mm");
                                drinkRemindModel.hour = Integer.parseInt(TimeUtils.millis2String(time, "HH"));
                                drinkRemindModel.save();
                            }
                        });
                    }

                    @Override
                    public void error(String message) {

                    }
                });
            }

            switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (onCheckedChangeListener != null) {
                        // The position is read when the switch changes, not at bind time, so it
                        // matches the row's place even after items above it move.
                        onCheckedChangeListener.onCheckedChangeListener(switchButton, isChecked, helper.getLayoutPosition());
                    }
                }
            });
        } catch (Exception e) {
        }

    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    /**
     * Gets the switch, its new state and the row's layout position at the time of the change.
     */
    public interface OnCheckedChangeListener {
        void onCheckedChangeListener(Switch switchButton, boolean isChecked, int position);
    }
}
