/*
 * Connects the detail view to AnswerEveryDayDetailModel. Each request method subscribes to the
 * model's Flowable, runs the network work on the IO scheduler and delivers results on the Android
 * main thread. On success it unwraps the BaseBean and hands only its data to getAnswerSuccess. Any
 * error goes to getAnswerError, including an exception thrown inside the success consumer, because
 * RxJava cancels the stream and routes that exception to the error consumer.
 */
package com.vise.bledemo.activity.main.answereveryday.activity;

import com.vise.bledemo.database.AnswerEveryDayDetailBean;
import com.vise.bledemo.database.BaseBean;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class AnswerEveryDayDetailPresenter implements AnswerEveryDayDetailContract.IAnswerEveryDayDetailPresenter {
    private final AnswerEveryDayDetailContract.IAnswerEveryDayDetailView homeView;
    private final AnswerEveryDayDetailModel homeModel;

    public AnswerEveryDayDetailPresenter(AnswerEveryDayDetailContract.IAnswerEveryDayDetailView homeView) {
        this.homeView = homeView;
        // The model is built here rather than passed in, so this presenter always uses
        // AnswerEveryDayDetailModel and its network service.
        this.homeModel = new AnswerEveryDayDetailModel();
    }

    @Override
    public void getTodayData(String token) {
        // subscribeOn picks where the request runs. observeOn must come after it so both consumers
        // touch the view on the UI thread.
        homeModel.getTodayData(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean<AnswerEveryDayDetailBean>>() {
                    @Override
                    public void accept(BaseBean<AnswerEveryDayDetailBean> answerEveryDayDetailBeanBaseBean) throws Throwable {
                        homeView.getAnswerSuccess(answerEveryDayDetailBeanBaseBean.getData());

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        homeView.getAnswerError(throwable);
                    }
                });
    }

    @Override
    public void getDataByid(String id, int deviationid) {
        // Same pipeline as getTodayData. Both requests share the same view callbacks, so the view
        // cannot tell which request produced a result.
        homeModel.getDataByid(id, deviationid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean<AnswerEveryDayDetailBean>>() {
                    @Override
                    public void accept(BaseBean<AnswerEveryDayDetailBean> answerEveryDayDetailBeanBaseBean) throws Throwable {
                        homeView.getAnswerSuccess(answerEveryDayDetailBeanBaseBean.getData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        homeView.getAnswerError(throwable);
                    }
                });
    }


}
