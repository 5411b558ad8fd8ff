/*
 * Implements the model side of the check-in contract by forwarding each request to the
 * SleepEarlyService Retrofit interface from the shared RetrofitClient. Each method returns the
 * Flowable unsubscribed, so the presenter picks the threads and handles the results.
 */
package com.vise.bledemo.activity.main.sleepearly;

import cn.prilalix.network.RetrofitClient;
import cn.prilalix.network.service.SleepEarlyService;

import com.vise.bledemo.database.BaseBean;
import com.vise.bledemo.database.SleepPunchClockBean;
import com.vise.bledemo.database.UserSleepPunchClockInfo;

import io.reactivex.rxjava3.core.Flowable;

public class EarlySleepModel implements SleepEarlyContract.ISleepEarlyDayModel {



    @Override
    public Flowable<BaseBean<UserSleepPunchClockInfo>> getUserSleepPunchClockInfo(String user_id) {
        // Nothing is sent until the caller subscribes, and the user id is passed through
        // unchanged.
        return  RetrofitClient.getInstance().getService(SleepEarlyService.class).getUserSleepPunchClock(user_id);
    }

    @Override
    public Flowable<BaseBean<SleepPunchClockBean>> submitClock(String user_id) {
        return RetrofitClient.getInstance().getService(SleepEarlyService.class).sleepPunchClock(user_id);
    }

}
