package cn.prilalix.network.service;

import com.vise.bledemo.database.AnswerEveryDayBean;
import com.vise.bledemo.database.BaseBean;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 每日问答
 */
public interface AnswerEveryDayService {


    /**
     * 获取全部回答过的问题列表
     * BODY：无
     */
    @GET("afacer/dailyAnswer/getAnswerList")
    Flowable<BaseBean<List<AnswerEveryDayBean>>> gethaveAnswerList(@Query("userId") String userId,
                                                                   @Query("pageNum") int pageNum,
                                                                   @Query("pageSize") int pageSize);
    /**
     * 推荐问答——获取数据
     */
    @GET("afacer/dailyAnswer/getDailyAnswerList")
    Flowable<BaseBean<List<AnswerEveryDayBean>>> getDailySumAnswerList(@Query("userId") String userId,
                                                                   @Query("pageNum") int pageNum,
                                                                   @Query("pageSize") int pageSize);

    /**
     * 获取全部用户回答次数大于的问题列表
     * BODY：无
     */
    @GET("afacer/dailyAnswer/getUnAnswerList")
    Flowable<BaseBean<List<AnswerEveryDayBean>>> getRecomandAnswerList(@Query("userId") String userId,
                                                                       @Query("pageNum") int pageNum,
                                                                       @Query("pageSize") int pageSize);
}
