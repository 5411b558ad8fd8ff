/*
 * Builds Retrofit calls for sending an answer. Both methods fetch the shared RetrofitClient,
 * obtain the service and return its Call without running it; they differ only in which service
 * method they use.
 */
package com.vise.bledemo.activity.main.answereveryday.activity;

import cn.prilalix.network.RetrofitClient;
import cn.prilalix.network.service.AnswerEveryDayDetailService;

import com.vise.bledemo.database.BaseBean;

import okhttp3.RequestBody;

import retrofit2.Call;

public class AnswerEveryDaySubmitModel implements AnswerEveryDayDetailContract.IAnswerEveryDaySubmitModel {
    @Override
    public Call<BaseBean<Object>> submitAnswer(RequestBody body) {
        RetrofitClient retrofitClient = RetrofitClient.getInstance();
        AnswerEveryDayDetailService recommendArticleService = retrofitClient.getService(AnswerEveryDayDetailService.class);
        // The Call is returned unstarted, so the caller must execute or enqueue it. A single Call
        // instance can run only once, so a retry needs a clone.
        Call<BaseBean<Object>> answereveryday_list = recommendArticleService.submitAnswer(body);
        return answereveryday_list;

    }

    @Override
    public Call<BaseBean<Object>> submitAnswer2(RequestBody body) {
        RetrofitClient retrofitClient = RetrofitClient.getInstance();
        AnswerEveryDayDetailService recommendArticleService = retrofitClient.getService(AnswerEveryDayDetailService.class);
        Call<BaseBean<Object>> answereveryday_list = recommendArticleService.submitAnswer2(body);
        return answereveryday_list;
    }
}
