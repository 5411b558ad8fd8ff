/*
 * Supplies the network streams for the daily-answer detail screen. Each method asks the shared
 * RetrofitClient for the service interface and returns that service's Flowable unchanged. Neither
 * method subscribes, so no request is sent until the caller subscribes.
 */
package com.vise.bledemo.activity.main.answereveryday.activity;

import cn.prilalix.network.RetrofitClient;
import cn.prilalix.network.service.AnswerEveryDayDetailService;

import com.vise.bledemo.database.AnswerEveryDayDetailBean;
import com.vise.bledemo.database.BaseBean;

import io.reactivex.rxjava3.core.Flowable;

public class AnswerEveryDayDetailModel implements AnswerEveryDayDetailContract.IAnswerEveryDayDetailModel {

    @Override
    public Flowable<BaseBean<AnswerEveryDayDetailBean>> getTodayData(String token) {
        RetrofitClient retrofitClient = RetrofitClient.getInstance();
        AnswerEveryDayDetailService recommendArticleService = retrofitClient.getService(AnswerEveryDayDetailService.class);
        // Token-based lookup. The Flowable is cold, so each subscription starts a new request.
        Flowable<BaseBean<AnswerEveryDayDetailBean>> answereveryday_list = recommendArticleService.getTodayAnswerById(token);
        return answereveryday_list;

    }

    @Override
    public Flowable<BaseBean<AnswerEveryDayDetailBean>> getDataByid(String id, int deviationid) {
        RetrofitClient retrofitClient = RetrofitClient.getInstance();
        AnswerEveryDayDetailService recommendArticleService = retrofitClient.getService(AnswerEveryDayDetailService.class);
        // Uses the same service as getTodayData, but looks the answer up by id and deviationid.
        Flowable<BaseBean<AnswerEveryDayDetailBean>> answereveryday_list = recommendArticleService.getDailyAnswerToday(id, deviationid);
        return answereveryday_list;
    }
}
