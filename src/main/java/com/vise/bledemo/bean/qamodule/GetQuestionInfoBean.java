/*
 * Holds one question's id, title, content, description, answer and follow counts, an answer id and
 * an int follow flag, behind getters and setters that assign and return values directly.
 */
package com.vise.bledemo.bean.qamodule;

import java.io.Serializable;

/**
 * Serializable with no serialVersionUID, so its stream identity follows the field layout.
 */
public class GetQuestionInfoBean implements Serializable {
    /**
     * answerId and answerNum are separate ints, both 0 until set.
     */
    private int answerId;
    private int answerNum;
    private int followNum;
    /**
     * isFollow is an int, not a boolean, and nothing here limits its values.
     */
    private int isFollow;
    /**
     * questionContent and questionDescribe are independent strings; setting one leaves the other
     * null.
     */
    private String questionContent;
    private String questionDescribe;
    private int questionId;
    private String questionTitle;

    public String getQuestionContent() {
        return questionContent;
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionTitle(String questionTitle) {
        this.questionTitle = questionTitle;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    public void setQuestionDescribe(String questionDescribe) {
        this.questionDescribe = questionDescribe;
    }

    public String getQuestionDescribe() {
        return questionDescribe;
    }

    public void setAnswerNum(int answerNum) {
        this.answerNum = answerNum;
    }

    public int getAnswerNum() {
        return answerNum;
    }

    public void setAnswerId(int answerId) {
        this.answerId = answerId;
    }

    public int getAnswerId() {
        return answerId;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public int getFollowNum() {
        return followNum;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public int getIsFollow() {
        return isFollow;
    }
}
