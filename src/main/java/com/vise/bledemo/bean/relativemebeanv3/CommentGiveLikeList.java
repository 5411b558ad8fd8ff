/*
 * Groups one entry's user fields (userId, nickName, iconUrl, insertTime), three be-prefixed
 * comment fields and three nested records: an AnswerResult, an ArticleResult and a
 * LifeSquareResult. Accessors store and return values unchanged, with no validation. toString
 * prints every field, and the nested ones print through their own toString.
 */
package com.vise.bledemo.bean.relativemebeanv3;

import java.util.Date;

public class CommentGiveLikeList {
    /**
     * Each field ending in List holds a single object, not a collection. Any of them may be null,
     * and nothing here requires exactly one to be set. beCommentType is not checked against which
     * one is present.
     */
    private AnswerResult answerResultList;
    private ArticleResult articleResultList;
    private String beCommentContent;
    private int beCommentId;
    private int beCommentType;
    private String iconUrl;
    /**
     * The setter keeps the caller's Date reference rather than a copy.
     */
    private Date insertTime;
    private LifeSquareResult lifeSquareResultList;
    private String nickName;
    private String userId;

    /**
     * Nested AnswerResult and ArticleResult values embed their full output here. A null nested
     * field prints as the text null.
     */
    @Override
    public String toString() {
        return "CommentGiveLikeList{" +
                "answerResultList=" + answerResultList +
                ", articleResultList=" + articleResultList +
                ", beCommentContent='" + beCommentContent + '\'' +
                ", beCommentId=" + beCommentId +
                ", beCommentType=" + beCommentType +
                ", iconUrl='" + iconUrl + '\'' +
                ", insertTime=" + insertTime +
                ", lifeSquareResultList=" + lifeSquareResultList +
                ", nickName='" + nickName + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }

    public AnswerResult getAnswerResultList() {
        return answerResultList;
    }

    public void setAnswerResultList(AnswerResult answerResultList) {
        this.answerResultList = answerResultList;
    }

    public ArticleResult getArticleResultList() {
        return articleResultList;
    }

    public void setArticleResultList(ArticleResult articleResultList) {
        this.articleResultList = articleResultList;
    }

    public String getBeCommentContent() {
        return beCommentContent;
    }

    public void setBeCommentContent(String beCommentContent) {
        this.beCommentContent = beCommentContent;
    }

    public int getBeCommentId() {
        return beCommentId;
    }

    public void setBeCommentId(int beCommentId) {
        this.beCommentId = beCommentId;
    }

    public int getBeCommentType() {
        return beCommentType;
    }

    public void setBeCommentType(int beCommentType) {
        this.beCommentType = beCommentType;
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

    public LifeSquareResult getLifeSquareResultList() {
        return lifeSquareResultList;
    }

    public void setLifeSquareResultList(LifeSquareResult lifeSquareResultList) {
        this.lifeSquareResultList = lifeSquareResultList;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
