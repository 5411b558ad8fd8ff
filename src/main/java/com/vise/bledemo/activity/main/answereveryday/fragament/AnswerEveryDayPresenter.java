/*
 * Runs the model's request on the IO scheduler and switches results to the Android main thread. It
 * then forwards the unwrapped answer list, or the error, to the view given at construction.
 */
package com.vise.bledemo.activity.main.answereveryday.fragament;

import android.util.Log;

import com.vise.bledemo.database.AnswerEveryDayBean;
import com.vise.bledemo.database.BaseBean;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class AnswerEveryDayPresenter implements AnswerEveryDayContract.IAnswerEveryDayPresenter {

    private final AnswerEveryDayContract.IAnswerEveryDayView homeView;
    private final AnswerEveryDayModel homeModel;

    public AnswerEveryDayPresenter(AnswerEveryDayContract.IAnswerEveryDayView anAnswerEveryDayView) {
        homeView = anAnswerEveryDayView;
        // Each presenter builds its own model, which has no fields, so one presenter per fragment
        // needs nothing shared.
        homeModel = new AnswerEveryDayModel();
    }

    @Override
    public void getData(String userId, int pageNum, int PAGE_SIZE, int dataType) {
        homeModel.getData(userId,pageNum,PAGE_SIZE,dataType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseBean<List<AnswerEveryDayBean>>>() {
            @Override
            public void accept(BaseBean<List<AnswerEveryDayBean>> t) throws Throwable {
                // getData may be null; it is logged as null and still passed on, so the view must
                // cope with a null list.
                Log.d("getData", "accept: " + (t.getData() == null ? null : t.getData().size()));
                homeView.getAnswerListSuccess(t.getData());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Throwable {
                homeView.getAnswerListError(throwable);
            }
        });
    }
}
