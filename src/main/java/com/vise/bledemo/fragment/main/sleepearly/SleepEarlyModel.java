/*
 * Supplies the sleep-early model by returning the Flowable of yesterday's ranking request built by
 * the shared RetrofitClient's SleepEarlyService. Nothing runs until a caller subscribes.
 */
package com.vise.bledemo.fragment.main.sleepearly;

import cn.prilalix.network.RetrofitClient;
import cn.prilalix.network.service.SleepEarlyService;

import com.vise.bledemo.database.BaseBean;
import com.vise.bledemo.database.SleepEarlyYeaterdayRankBean;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public class SleepEarlyModel implements SleepEarlyContract.ISleepEarlyModel {
    @Override
    public Flowable<BaseBean<List<SleepEarlyYeaterdayRankBean>>> getData() {
        return RetrofitClient.getInstance().getService(SleepEarlyService.class).getSleepEarlyYeaterdayRankList();

    }
}
