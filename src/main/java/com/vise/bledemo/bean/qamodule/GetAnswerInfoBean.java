/*
 * Holds the detail of one answer: its id and question, the responder's id, name and icon, the
 * answer text, an update time, counts of answers, comments, likes, collections and question
 * follows, and three int flags. Every field is reached through a getter and setter that assign or
 * return it unchanged.
 */
package com.vise.bledemo.bean.qamodule;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable without a declared serialVersionUID, so the runtime computes one from the fields;
 * changing the field set alters it and breaks reading of older serialized copies.
 */
public class GetAnswerInfoBean implements Serializable {
    private int answerId;
    private int answerNum;
    private int collectionNum;
    private int commentNum;
    /**
     * followQuestionNum is a count, while isFollow is an int flag; both default to 0.
     */
    private int followQuestionNum;
    private int giveLikeNum;
    /**
     * The flag names differ from GetAllAnswerBean (isCollection here, isMineCollection there), so
     * mapping between the two beans must pair them by hand.
     */
    private int isCollection;
    private int isFollow;
    private int isMineGiveLike;
    private int questionId;
    private String questionTitle;
    private String respondContent;
    private String responderIconUrl;
    /**
     * responderId is a String although the answer and question ids are ints.
     */
    private String responderId;
    private String responderName;
    /**
     * The Date is stored and returned as the same mutable instance; a caller that changes it
     * changes this bean too.
     */
    private Date updateTime;

    public void setAnswerId(int answerId) {
        this.answerId = answerId;
    }

    public int getAnswerId() {
        return answerId;
    }

    public void setAnswerNum(int answerNum) {
        this.answerNum = answerNum;
    }

    public int getAnswerNum() {
        return answerNum;
    }

    public void setCollectionNum(int collectionNum) {
        this.collectionNum = collectionNum;
    }

    public int getCollectionNum() {
        return collectionNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setFollowQuestionNum(int followQuestionNum) {
        this.followQuestionNum = followQuestionNum;
    }

    public int getFollowQuestionNum() {
        return followQuestionNum;
    }

    public void setGiveLikeNum(int giveLikeNum) {
        this.giveLikeNum = giveLikeNum;
    }

    public int getGiveLikeNum() {
        return giveLikeNum;
    }

    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }

    public int getIsCollection() {
        return isCollection;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsMineGiveLike(int isMineGiveLike) {
        this.isMineGiveLike = isMineGiveLike;
    }

    public int getIsMineGiveLike() {
        return isMineGiveLike;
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

    public void setRespondContent(String respondContent) {
        this.respondContent = respondContent;
    }

    public String getRespondContent() {
        return respondContent;
    }

    public void setResponderIconUrl(String responderIconUrl) {
        this.responderIconUrl = responderIconUrl;
    }

    public String getResponderIconUrl() {
        return responderIconUrl;
    }

    public void setResponderId(String responderId) {
        this.responderId = responderId;
    }

    public String getResponderId() {
        return responderId;
    }

    public void setResponderName(String responderName) {
        this.responderName = responderName;
    }

    public String getResponderName() {
        return responderName;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

}
