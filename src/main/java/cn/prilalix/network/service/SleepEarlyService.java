package cn.prilalix.network.service;

import com.vise.bledemo.database.BaseBean;
import com.vise.bledemo.database.SleepEarlyYeaterdayRankBean;
import com.vise.bledemo.database.SleepPunchClockBean;
import com.vise.bledemo.database.UserSleepPunchClockInfo;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 早睡接口
 */
public interface SleepEarlyService {

    /**
     * 获取昨日早睡排行榜
     */
    @GET("afacer/sleep/getYesterdayRankingList")
    Flowable<BaseBean<List<SleepEarlyYeaterdayRankBean>>> getSleepEarlyYeaterdayRankList();

    /**
     * 用户打卡
     */
    @GET("afacer/sleep/sleepPunchClock")
    Flowable<BaseBean<SleepPunchClockBean>> sleepPunchClock(@Query("userId") String userId
    );

    /**
     * 用户时间轴里的数据
     * 打卡的那天有数据，其它时间没有数据
     */
    @GET("afacer/sleep/getUserSleepPunchClock")
    Flowable<BaseBean<UserSleepPunchClockInfo>> getUserSleepPunchClock(@Query("userId") String userId
    );
}
