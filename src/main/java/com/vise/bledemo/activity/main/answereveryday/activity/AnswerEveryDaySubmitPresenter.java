/*
 * Holds the submit view and creates its own AnswerEveryDaySubmitModel at construction. Both fields
 * are final, so one presenter serves one view for its whole life.
 */
package com.vise.bledemo.activity.main.answereveryday.activity;

import okhttp3.RequestBody;

public class AnswerEveryDaySubmitPresenter implements AnswerEveryDayDetailContract.IAnswerEveryDaySubmitPresenter {
    private final AnswerEveryDayDetailContract.IAnswerEveryDaySubmitView homeView;
    private final AnswerEveryDaySubmitModel homeModel;

    public AnswerEveryDaySubmitPresenter(AnswerEveryDayDetailContract.IAnswerEveryDaySubmitView homeView) {
        this.homeView = homeView;
        this.homeModel = new AnswerEveryDaySubmitModel();
    }

    @Override
    public void submitAnswer(RequestBody body) {
    }


}
