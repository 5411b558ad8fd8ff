/*
 * Defines the daily-answer list roles. The presenter takes a user, a page, a page size and a list
 * type, gets a Flowable of wrapped answer lists from the model, and hands the list or the error to
 * the view.
 */
package com.vise.bledemo.activity.main.answereveryday.fragament;

import com.vise.bledemo.database.AnswerEveryDayBean;
import com.vise.bledemo.database.BaseBean;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public interface AnswerEveryDayContract {

    interface IAnswerEveryDayPresenter {
        void getData(String userId, int pageNum, int PAGE_SIZE, int dataType);
    }

    interface IAnswerEveryDayView {
        void getAnswerListSuccess(List<AnswerEveryDayBean> data);

        void getAnswerListError(Throwable e);
    }

    interface IAnswerEveryDayModel{
        Flowable<BaseBean<List<AnswerEveryDayBean>>> getData(String userId, int pageNum, int PAGE_SIZE, int dataType);
    }
}
