/*
 * Declares the view, model and presenter roles for two flows: loading one daily answer and
 * submitting an answer. In each flow the presenter asks the model for data and reports the outcome
 * through the view's success or error callback. Loading returns RxJava Flowable streams, while
 * submitting returns Retrofit Call objects.
 */
package com.vise.bledemo.activity.main.answereveryday.activity;

import com.vise.bledemo.database.AnswerEveryDayDetailBean;
import com.vise.bledemo.database.BaseBean;

import io.reactivex.rxjava3.core.Flowable;

import okhttp3.RequestBody;

import retrofit2.Call;

public interface AnswerEveryDayDetailContract {
    interface IAnswerEveryDayDetailView {
        /**
         * 获取答案成功
         *
         * @param answerBean
         */
        void getAnswerSuccess(AnswerEveryDayDetailBean answerBean);

        /**
         * 获取推荐推荐完毕
         */
        void noMoreRecomand();


        /**
         * 获取推荐内容失败
         *
         * @param throwable
         */
        void getAnswerError(Throwable throwable);
    }

    interface IAnswerEveryDayDetailModel {

        Flowable<BaseBean<AnswerEveryDayDetailBean>> getTodayData(String token);

        /**
         * Looks up an answer by id plus deviationid instead of by token; both model methods
         * produce the same wrapped bean type.
         */
        Flowable<BaseBean<AnswerEveryDayDetailBean>> getDataByid(String id, int deviationid);
    }

    interface IAnswerEveryDayDetailPresenter {
        void getTodayData(String token);

        void getDataByid(String id, int deviationid);
    }


    /**
     * The submit side reports a single boolean outcome instead of a bean.
     */
    interface IAnswerEveryDaySubmitView {
        /**
         * 获取答案成功
         *
         * @param state
         */
        void getAnswerSuccess(boolean state);


        /**
         * 获取推荐内容失败
         *
         * @param throwable
         */
        void getAnswerError(Throwable throwable);
    }

    interface IAnswerEveryDaySubmitModel {

        /**
         * Returns a Retrofit Call, which sends nothing until it is executed or enqueued and can be
         * run only once.
         */
        Call<BaseBean<Object>> submitAnswer(RequestBody body);

        Call<BaseBean<Object>> submitAnswer2(RequestBody body);
    }

    interface IAnswerEveryDaySubmitPresenter {
        void submitAnswer(RequestBody body);
    }


}
