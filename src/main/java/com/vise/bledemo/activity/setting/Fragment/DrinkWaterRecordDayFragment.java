/*
 * Lists the user's drink-water history with one row per day, each holding that day's drink count
 * and total water content. initData attaches the adapter, registers with EventBus and starts
 * initCacheData. initCacheData reads uploaded, non-deleted DrinkRecordModel rows on a worker
 * thread and hands the built list to the adapter on the main thread. Tapping a row opens
 * DrinkWaterRecordDateActivity for that day and stores the row index in startPosition.
 * DrinkWaterMessage events then change only that stored row, and an event that arrives with no
 * valid stored index is ignored.
 */
package com.vise.bledemo.activity.setting.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raizlabs.android.dbflow.sql.language.OrderBy;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.umeng.analytics.MobclickAgent;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.setting.DrinkWaterRecordDateActivity;
import com.vise.bledemo.activity.setting.adapter.DrinkWaterRecordDayAdapter;
import com.vise.bledemo.activity.setting.bean.DrinkWaterMessage;
import com.vise.bledemo.activity.setting.bean.DrinkWaterRecordDayBean;
import com.vise.bledemo.base.BaseFragment;
import com.vise.bledemo.database.DrinkRecordModel;
import com.vise.bledemo.database.DrinkRecordModel_Table;
import com.vise.bledemo.request.DrinkWaterRequestService;
import com.vise.bledemo.request.SettingRequestService;
import com.vise.bledemo.utils.CustomQuickItemClickListener;
import com.vise.bledemo.utils.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DrinkWaterRecordDayFragment extends BaseFragment {
    private RecyclerView rvList;
    private DrinkWaterRecordDayAdapter recordAdapter;
    private List<DrinkWaterRecordDayBean> modelList = new ArrayList<>();
    private DrinkWaterRequestService drinkWaterRequestService;
    /**
     * Index of the row last opened from the list. -1 means none, and it is reset to -1 when that
     * row is removed.
     */
    private int startPosition = -1;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_drink_water_record_day;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        rvList = (RecyclerView) mView.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void initData() {
        recordAdapter = new DrinkWaterRecordDayAdapter(modelList);
        recordAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.adapter_empty_view, null));
        rvList.setAdapter(recordAdapter);
        // The isRegistered check stops a repeated initData call from registering twice. onDestroy
        // undoes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initCacheData();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("DrinkWaterRecordDayFragment");
        // The same call is made with second argument 1 here and 0 in onPause.
        SettingRequestService.addBuriedPoint(getContext(),2,1,10291);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("DrinkWaterRecordDayFragment");
        SettingRequestService.addBuriedPoint(getContext(),2,0,10291);
    }

    @Override
    protected void initClick() {
        super.initClick();
        recordAdapter.setOnItemClickListener(new CustomQuickItemClickListener() {
            @Override
            protected void onSingleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The day string from the bean is passed to the detail screen. The index is kept
                // so that edits reported back by event can be applied to this row.
                DrinkWaterRecordDateActivity.start(getActivity(), recordAdapter.getData().get(position).getTime());
                startPosition = position;
            }
        });
    }

    /**
     * 查询本地
     */
    private void initCacheData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // groupBy on date yields one record per day, ordered by timestamp, and is used
                // only to list the distinct days. The second query loads every matching record for
                // the totals.
                List<DrinkRecordModel> drinkRecordModels = new Select().from(DrinkRecordModel.class)
                        .where(DrinkRecordModel_Table.user_id.is(UserInfo.user_id))
                        .and(DrinkRecordModel_Table.is_upload.eq(1))
                        .and(DrinkRecordModel_Table.delete_flag.eq(0))
                        .groupBy(DrinkRecordModel_Table.date)
                        .orderBy(OrderBy.fromProperty(DrinkRecordModel_Table.timestamp))
                        .queryList();
                /**
                 * 同步记录
                 */
                List<DrinkRecordModel> drinkRecordModelList = new Select().from(DrinkRecordModel.class)
                        .where(DrinkRecordModel_Table.user_id.is(UserInfo.user_id))
                        .and(DrinkRecordModel_Table.is_upload.eq(1))
                        .and(DrinkRecordModel_Table.delete_flag.eq(0))
                        .queryList();
                final List<DrinkWaterRecordDayBean> dayBeanList = new ArrayList<>();
                for (DrinkRecordModel drinkRecordModel : drinkRecordModels) {
                    int temp = 0;
                    int total = 0;
                    // For each day, every record is scanned, and each one with the same date adds
                    // 1 to the count and its beverage_water_content to the total. For example,
                    // records of 200 and 300 on one day give count 2 and total 500. The cost grows
                    // with the number of days times the number of records.
                    for (DrinkRecordModel recordModel : drinkRecordModelList) {
                        if (recordModel.date.equals(drinkRecordModel.date)) {
                            temp = temp + 1;
                            total = total + recordModel.beverage_water_content;
                        }
                    }
                    DrinkWaterRecordDayBean drinkWaterRecordDayBean = new DrinkWaterRecordDayBean();
                    drinkWaterRecordDayBean.setTime(drinkRecordModel.date);
                    drinkWaterRecordDayBean.setDrinkWaterNumber(temp);
                    drinkWaterRecordDayBean.setDrinkWaterTotal(total);
                    dayBeanList.add(drinkWaterRecordDayBean);
                }

                // The adapter must be changed on the main thread, so the finished list is posted
                // through the RecyclerView.
                rvList.post(new Runnable() {
                    @Override
                    public void run() {
                        recordAdapter.setNewInstance(dayBeanList);
                    }
                });
            }
        }).start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDrinkWaterMessage(final DrinkWaterMessage message) {
        // Guards against no stored row (-1) and against an index past the end of the list, for
        // example after the list has shrunk.
        if (startPosition < 0 || startPosition >= recordAdapter.getData().size()) {
            return;
        }
        DrinkWaterRecordDayBean drinkWaterRecordDayBean = recordAdapter.getData().get(startPosition);
        switch (message.message) {
            // Case 1 removes one drink. When it was the day's last drink, that day's row is
            // removed and the method returns.
            case 1:
                if (startPosition != -1) {
                    // If one drink remains (count 1), then 1 - 1 = 0, so the whole day row is
                    // removed instead of showing zero.
                    if (drinkWaterRecordDayBean.getDrinkWaterNumber() - 1 <= 0) {
                        recordAdapter.getData().remove(startPosition);
                        recordAdapter.notifyDataSetChanged();
                        startPosition = -1;
                        return;
                    } else {
                        drinkWaterRecordDayBean.setDrinkWaterNumber(drinkWaterRecordDayBean.getDrinkWaterNumber() - 1);
                        drinkWaterRecordDayBean.setDrinkWaterTotal(drinkWaterRecordDayBean.getDrinkWaterTotal() - message.drinkRecordModel.beverage_water_content);
                        recordAdapter.setData(startPosition, drinkWaterRecordDayBean);
                        recordAdapter.notifyItemChanged(startPosition);
                    }
                }
                // falls through: the water amount is also subtracted
            case 2:
                // Subtracts message.waterNum from the day total without changing the count. For
                // example, a total of 500 with waterNum 200 becomes 300.
                drinkWaterRecordDayBean.setDrinkWaterTotal(drinkWaterRecordDayBean.getDrinkWaterTotal() - message.waterNum);
                recordAdapter.setData(startPosition, drinkWaterRecordDayBean);
                recordAdapter.notifyItemChanged(startPosition);
                break;
            case 3:
                if (startPosition != -1) {
                    // Adds one drink: count 2 and total 500, plus a new 250 record, become count 3
                    // and total 750.
                    drinkWaterRecordDayBean.setDrinkWaterNumber(drinkWaterRecordDayBean.getDrinkWaterNumber() + 1);
                    drinkWaterRecordDayBean.setDrinkWaterTotal(drinkWaterRecordDayBean.getDrinkWaterTotal() + message.drinkRecordModel.beverage_water_content);
                    recordAdapter.setData(startPosition, drinkWaterRecordDayBean);
                    recordAdapter.notifyItemChanged(startPosition);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus stops delivering messages to this fragment once it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
