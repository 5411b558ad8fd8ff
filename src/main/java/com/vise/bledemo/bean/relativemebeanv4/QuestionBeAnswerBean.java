/*
 * Holds one answered-question notice as seven plain fields with getters, setters and a toString
 * that lists them all. answerId and questionId are ints, while responderId is text, like the
 * string user ids in the other user beans.
 */
package com.vise.bledemo.bean.relativemebeanv4;

import java.util.Date;

/**
 * 我提的问题被人回答了：问题、回答和回答者。
 */
public class QuestionBeAnswerBean {
    /**
     * Both ids read 0 when unset, which cannot be told apart from a real id of 0 here.
     */
    private int answerId;
    private int questionId;
    private String questionTitle;
    private String responderId;
    private String nickName;
    private String iconUrl;
    /**
     * getInsertTime returns the stored Date itself, not a copy.
     */
    private Date insertTime;

    @Override
    public String toString() {
        // A null title or name appears as the text null, since string concatenation converts null
        // references.
        return "QuestionBeAnswerBean{" +
                "answerId=" + answerId +
                ", questionId=" + questionId +
                ", questionTitle=" + questionTitle +
                ", responderId=" + responderId +
                ", nickName=" + nickName +
                ", iconUrl=" + iconUrl +
                ", insertTime=" + insertTime +
                '}';
    }

    public int getAnswerId() {
        return answerId;
    }

    public void setAnswerId(int answerId) {
        this.answerId = answerId;
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    public void setQuestionTitle(String questionTitle) {
        this.questionTitle = questionTitle;
    }

    public String getResponderId() {
        return responderId;
    }

    public void setResponderId(String responderId) {
        this.responderId = responderId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public Date getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(Date insertTime) {
        this.insertTime = insertTime;
    }
}
