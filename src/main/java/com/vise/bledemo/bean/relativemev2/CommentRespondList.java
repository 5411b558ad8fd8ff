/*
 * Holds one comment or reply entry in three parts. The first is its own fields. The second is a
 * group of fields prefixed with be, covering content, a delete flag, an insert time, and from and
 * to user id, nickname and icon. The third is three lists of related AnswerResultList,
 * ArticleResultList and LifeSquareResultList records. No field is derived from another:
 * beDeleteFlag and deleteFlag, for instance, are set independently, and toCommentId is only
 * stored, never resolved against the lists. Every field has a public getter and setter, and
 * toString prints all twenty.
 */
package com.vise.bledemo.bean.relativemev2;

import java.util.Date;
import java.util.List;

public class CommentRespondList {
    /**
     * The three lists are kept by reference without copying; changes to the caller's list after
     * setting appear here, and an unset list stays null.
     */
    private List<AnswerResultList> answerResultList;
    private List<ArticleResultList> articleResultList;
    private List<LifeSquareResultList> lifeSquareResultList;

    private String beCommentContent;
    /**
     * Both delete flags are int, not boolean, so any int is accepted, and an unset flag reads 0,
     * which looks the same as an explicit 0.
     */
    private int beDeleteFlag;
    private String beFromIconUrl;
    private String beFromNickName;
    /**
     * The from and to user fields are independent; nothing checks that a nickname or icon matches
     * its user id.
     */
    private String beFromUserId;
    /**
     * beInsertTime and insertTime are mutable Dates shared with the caller, so altering either
     * object later changes this entry.
     */
    private Date beInsertTime;
    private String beToIconUrl;
    private String beToNickName;
    private String beToUserId;
    private String commentContent;
    /**
     * composeType is stored as a bare int; nothing here checks it against which list is filled.
     */
    private int composeType;
    private int deleteFlag;
    private String iconUrl;
    private Date insertTime;
    private String nickName;
    /**
     * Unset, it reads 0, the same as an explicit id of 0.
     */
    private int toCommentId;
    //查询该评论或回复的用户
    private String userId;

    @Override
    public String toString() {
        // Concatenates all twenty fields in declaration order, wrapping String values in single
        // quotes, so a null beFromNickName prints as beFromNickName='null' while a null
        // beInsertTime prints as beInsertTime=null. Lists print through each element's toString,
        // so ArticleResultList elements show Object's default form.
        return "CommentRespondList{" +
                "answerResultList=" + answerResultList +
                ", articleResultList=" + articleResultList +
                ", lifeSquareResultList=" + lifeSquareResultList +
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
                ", nickName='" + nickName + '\'' +
                ", toCommentId=" + toCommentId +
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

    public void setBeDeleteFlag(int beDeleteFlag) {
        this.beDeleteFlag = beDeleteFlag;
    }

    public int getBeDeleteFlag() {
        return beDeleteFlag;
    }

    public void setBeFromIconUrl(String beFromIconUrl) {
        this.beFromIconUrl = beFromIconUrl;
    }

    public String getBeFromIconUrl() {
        return beFromIconUrl;
    }

    public void setBeFromNickName(String beFromNickName) {
        this.beFromNickName = beFromNickName;
    }

    public String getBeFromNickName() {
        return beFromNickName;
    }

    public void setBeFromUserId(String beFromUserId) {
        this.beFromUserId = beFromUserId;
    }

    public String getBeFromUserId() {
        return beFromUserId;
    }

    public void setBeInsertTime(Date beInsertTime) {
        this.beInsertTime = beInsertTime;
    }

    public Date getBeInsertTime() {
        return beInsertTime;
    }

    public void setBeToIconUrl(String beToIconUrl) {
        this.beToIconUrl = beToIconUrl;
    }

    public String getBeToIconUrl() {
        return beToIconUrl;
    }

    public void setBeToNickName(String beToNickName) {
        this.beToNickName = beToNickName;
    }

    public String getBeToNickName() {
        return beToNickName;
    }

    public void setBeToUserId(String beToUserId) {
        this.beToUserId = beToUserId;
    }

    public String getBeToUserId() {
        return beToUserId;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setComposeType(int composeType) {
        this.composeType = composeType;
    }

    public int getComposeType() {
        return composeType;
    }

    public void setDeleteFlag(int deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public int getDeleteFlag() {
        return deleteFlag;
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

    public void setToCommentId(int toCommentId) {
        this.toCommentId = toCommentId;
    }

    public int getToCommentId() {
        return toCommentId;
    }

    /**
     * Stores the value as given, including null, so getUserId returns null until this runs.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
