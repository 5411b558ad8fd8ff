/*
 * Holds one entry's scalar details, such as user id, nickname, icon and insert time, alongside
 * three lists of related AnswerResultList, ArticleResultList and LifeSquareResultList records.
 * Nothing here chooses which list is filled; beCommentType is stored beside them, but no code in
 * the class reads it. Every field has a plain getter and setter, and toString prints all ten.
 */
package com.vise.bledemo.bean.relativemev2;

import java.util.Date;
import java.util.List;

public class CommentGiveLikeList {

    /**
     * Lists are stored by reference without copying, so later adds or removes on the caller's list
     * show here; a list never set stays null and prints as answerResultList=null.
     */
    private List<AnswerResultList> answerResultList;
    private List<ArticleResultList> articleResultList;
    private List<LifeSquareResultList> lifeSquareResultList;

    private String beCommentContent;
    private int beCommentId;
    /**
     * Stored as a plain int with no range check; unset, it reads 0.
     */
    private int beCommentType;
    private String iconUrl;
    /**
     * The Date is shared with the caller, not copied, so mutating it afterwards changes this
     * entry's insertTime.
     */
    private Date insertTime;
    private String nickName;
    //查询该评论或回复的用户
    private String userId;

    @Override
    public String toString() {
        // Lists print through List.toString, which calls each element's toString, so
        // AnswerResultList elements show their fields while ArticleResultList elements show
        // Object's default form.
        return "CommentGiveLikeList{" +
                "answerResultList=" + answerResultList +
                ", articleResultList=" + articleResultList +
                ", lifeSquareResultList=" + lifeSquareResultList +
                ", beCommentContent='" + beCommentContent + '\'' +
                ", beCommentId=" + beCommentId +
                ", beCommentType=" + beCommentType +
                ", iconUrl='" + iconUrl + '\'' +
                ", insertTime=" + insertTime +
                ", nickName='" + nickName + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }

    public void setAnswerResultList(List<AnswerResultList> answerResultList) {
        this.answerResultList = answerResultList;
    }

    public List<AnswerResultList> getAnswerResultList() {
        return answerResultList;
    }

    public void setArticleResultList(List<ArticleResultList> articleResultList) {
        this.articleResultList = articleResultList;
    }

    public List<ArticleResultList> getArticleResultList() {
        return articleResultList;
    }

    public void setBeCommentContent(String beCommentContent) {
        this.beCommentContent = beCommentContent;
    }

    public String getBeCommentContent() {
        return beCommentContent;
    }

    public void setBeCommentId(int beCommentId) {
        this.beCommentId = beCommentId;
    }

    public int getBeCommentId() {
        return beCommentId;
    }

    public void setBeCommentType(int beCommentType) {
        this.beCommentType = beCommentType;
    }

    public int getBeCommentType() {
        return beCommentType;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setInsertTime(Date insertTime) {
        this.insertTime = insertTime;
    }

    public Date getInsertTime() {
        return insertTime;
    }

    public void setLifeSquareResultList(List<LifeSquareResultList> lifeSquareResultList) {
        this.lifeSquareResultList = lifeSquareResultList;
    }

    public List<LifeSquareResultList> getLifeSquareResultList() {
        return lifeSquareResultList;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
