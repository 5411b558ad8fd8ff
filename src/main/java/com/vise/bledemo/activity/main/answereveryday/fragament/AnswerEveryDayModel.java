/*
 * Maps a list type onto one of three answer-list requests of the shared Retrofit service, passing
 * the user id, page number and page size through unchanged.
 */
package com.vise.bledemo.activity.main.answereveryday.fragament;

import cn.prilalix.network.RetrofitClient;
import cn.prilalix.network.service.AnswerEveryDayService;

import com.vise.bledemo.database.AnswerEveryDayBean;
import com.vise.bledemo.database.BaseBean;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public class AnswerEveryDayModel implements AnswerEveryDayContract.IAnswerEveryDayModel {

    @Override
    public Flowable<BaseBean<List<AnswerEveryDayBean>>> getData(String userId, int pageNum, int PAGE_SIZE, int dataType) {
        // Only 0 and 1 are matched; every other value, QUESTION_HISTORY (2) included, falls
        // through to the daily-summary request at the end.
        if (dataType == AnswerEveryDayRecomandFragment.RECOMAND_QUESTION) {
            return RetrofitClient.getInstance().getService(AnswerEveryDayService.class).getRecomandAnswerList(userId, pageNum, PAGE_SIZE);

        } else if (dataType == AnswerEveryDayRecomandFragment.HAVE_DONE_QUESTION) {
            return RetrofitClient.getInstance().getService(AnswerEveryDayService.class).gethaveAnswerList(userId, pageNum, PAGE_SIZE);

        } else {
            return RetrofitClient.getInstance().getService(AnswerEveryDayService.class).getDailySumAnswerList(userId, pageNum, PAGE_SIZE);
        }
    }
}
