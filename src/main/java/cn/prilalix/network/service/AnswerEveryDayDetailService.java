/*
 * Declares the Retrofit endpoints for one daily question. Two GET methods hit the same
 * getDailyAnswer path, differ only in whether dailyAnswerId is sent, and return RxJava Flowables.
 * Two POST methods send a caller-built RequestBody to addDailyAnswerRecord and return Call objects
 * for the caller to execute.
 */
package cn.prilalix.network.service;

import com.vise.bledemo.database.AnswerEveryDayDetailBean;
import com.vise.bledemo.database.BaseBean;

import io.reactivex.rxjava3.core.Flowable;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 每日问答详情
 */
public interface AnswerEveryDayDetailService {

    /**
     * 获取每日问答详情：今日回答过的实体
     */
    @GET("afacer/dailyAnswer/getDailyAnswer")
    Flowable<BaseBean<AnswerEveryDayDetailBean>> getDailyAnswerToday(@Query("userId") String userId,
                                                                     @Query("dailyAnswerId") int dailyAnswerId);

    /**
     * 获取每日问答详情：昨日或以往的详情
     */
    @GET("afacer/dailyAnswer/getDailyAnswer")
    Flowable<BaseBean<AnswerEveryDayDetailBean>> getTodayAnswerById(@Query("userId") String userId);

    /**
     * 选择答案,并提交答案
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("afacer/dailyAnswer/addDailyAnswerRecord")
    Call<BaseBean<Object>> submitAnswer(@Body RequestBody body);

    /**
     * Same path and body as submitAnswer but without the explicit JSON Content-Type and Accept
     * headers, so the media type comes from the RequestBody the caller builds.
     */
    @POST("afacer/dailyAnswer/addDailyAnswerRecord")
    Call<BaseBean<Object>> submitAnswer2(@Body RequestBody body);
}
