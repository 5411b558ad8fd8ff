/*
 * Holds one reply entry with two parallel sets of fields: unprefixed ones (userId, nickName,
 * iconUrl, insertTime, commentContent, deleteFlag) and be-prefixed ones for a second comment with
 * separate from and to users. It also carries toCommentId, composeType and three nested records.
 * The class enforces no link among any of these. Accessors only store and return values, and
 * toString prints every field, with nested ones printed through their own toString.
 */
package com.vise.bledemo.bean.relativemebeanv3;

import java.util.Date;

public class CommentRespondList {
    /**
     * Each field ending in List holds one object, not a list. Any of them may be null, and
     * composeType is never checked against which one is set.
     */
    private AnswerResult answerResultList;
    private ArticleResult articleResultList;
    private String beCommentContent;
    /**
     * beDeleteFlag and deleteFlag are independent ints: setting one never changes the other. Unset
     * flags read as 0.
     */
    private int beDeleteFlag;
    /**
     * The be-prefixed user data forms a from triple and a to triple (UserId, NickName, IconUrl).
     * All six fields are set separately, so a partly filled triple can occur and readers should
     * check each part for null.
     */
    private String beFromIconUrl;
    private String beFromNickName;
    private String beFromUserId;
    /**
     * beInsertTime and insertTime are separate Dates. Each keeps the reference passed to its
     * setter, not a copy.
     */
    private Date beInsertTime;
    private String beToIconUrl;
    private String beToNickName;
    private String beToUserId;
    private String commentContent;
    private int composeType;
    private int deleteFlag;
    private String iconUrl;
    private Date insertTime;
    private LifeSquareResult lifeSquareResultList;
    private String nickName;
    /**
     * toCommentId is a plain int with no enforced tie to beCommentContent or the nested records.
     * An unset value also reads as 0, so 0 cannot be told apart from "not set".
     */
    private int toCommentId;
    private String userId;

    /**
     * Because the full output of any nested AnswerResult or ArticleResult is embedded, one entry
     * can produce a very long single line.
     */
    @Override
    public String toString() {
        return "CommentRespondList{" +
                "answerResultList=" + answerResultList +
                ", articleResultList=" + articleResultList +
                ", beCommentContent='" + beCommentContent + '\'' +
                ", beDeleteFlag=" + beDeleteFlag +
                ", beFromIconUrl='" + beFromIconUrl + '\'' +
                ", beFromNickName='" + beFromNickName + '\'' +
                ", beFromUserId='" + beFromUserId + '\'' +
                ", beInsertTime=" + beInsertTime +
                ", beToIconUrl='" + beToIconUrl + '\'' +
                ", beToNickName='" + beToNickName + '\'' +
                ", beToUserId='" + beToUserId + '\'' +
                ", commentContent='" + commentContent + '\'' +
                ", composeType=" + composeType +
                ", deleteFlag=" + deleteFlag +
                ", iconUrl='" + iconUrl + '\'' +
                ", insertTime=" + insertTime +
                ", lifeSquareResultList=" + lifeSquareResultList +
                ", nickName='" + nickName + '\'' +
                ", toCommentId=" + toCommentId +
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

    public int getBeDeleteFlag() {
        return beDeleteFlag;
    }

    public void setBeDeleteFlag(int beDeleteFlag) {
        this.beDeleteFlag = beDeleteFlag;
    }

    public String getBeFromIconUrl() {
        return beFromIconUrl;
    }

    public void setBeFromIconUrl(String beFromIconUrl) {
        this.beFromIconUrl = beFromIconUrl;
    }

    public String getBeFromNickName() {
        return beFromNickName;
    }

    public void setBeFromNickName(String beFromNickName) {
        this.beFromNickName = beFromNickName;
    }

    public String getBeFromUserId() {
        return beFromUserId;
    }

    public void setBeFromUserId(String beFromUserId) {
        this.beFromUserId = beFromUserId;
    }

    public Date getBeInsertTime() {
        return beInsertTime;
    }

    public void setBeInsertTime(Date beInsertTime) {
        this.beInsertTime = beInsertTime;
    }

    public String getBeToIconUrl() {
        return beToIconUrl;
    }

    public void setBeToIconUrl(String beToIconUrl) {
        this.beToIconUrl = beToIconUrl;
    }

    public String getBeToNickName() {
        return beToNickName;
    }

    public void setBeToNickName(String beToNickName) {
        this.beToNickName = beToNickName;
    }

    public String getBeToUserId() {
        return beToUserId;
    }

    public void setBeToUserId(String beToUserId) {
        this.beToUserId = beToUserId;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public int getComposeType() {
        return composeType;
    }

    public void setComposeType(int composeType) {
        this.composeType = composeType;
    }

    public int getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(int deleteFlag) {
        this.deleteFlag = deleteFlag;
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

    public int getToCommentId() {
        return toCommentId;
    }

    public void setToCommentId(int toCommentId) {
        this.toCommentId = toCommentId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
