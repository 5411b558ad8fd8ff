/*
 * Holds one answer record as plain mutable state: twenty private fields, each read and written
 * only through its own public getter and setter, plus a toString that prints every field in
 * declaration order. No constructor is declared, so the implicit one leaves int fields at 0 and
 * String and Date fields at null until a setter runs. Nothing validates or links the fields, and
 * getters return values exactly as stored. CommentGiveLikeList, CommentRespondList,
 * ContentCommentList and ContentGiveLikeList hold lists of this type, and their toString output
 * embeds this class's text.
 */
package com.vise.bledemo.bean.relativemev2;

import java.util.Date;

public class AnswerResultList {
    private int answerId;
    /**
     * Counts such as this one are plain int with no range check, so a negative value is stored as
     * given, and an unset count reads 0, the same as a real zero.
     */
    private int answerNum;
    private int collectionNum;
    private int commentNum;
    private String content;
    private int giveLikeNum;
    private String iconUrl;
    /**
     * Flags here are int rather than boolean, so any int is accepted; unset, they read 0, which a
     * caller cannot tell apart from an explicit 0.
     */
    private int isFollow;
    private int isMineCollection;
    private int isMineGiveLike;
    private String nickName;
    private int questionId;
    private String questionTitle;
    private String respondContent;
    private String responderId;
    private String thumbnailContent;
    /**
     * The three thumbnail path slots are independent and none is required; an unset one prints as
     * thumbnailPath_1='null' in toString because the quotes are added around the null text.
     */
    private String thumbnailPath_1;
    private String thumbnailPath_2;
    private String thumbnailPath_3;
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

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setGiveLikeNum(int giveLikeNum) {
        this.giveLikeNum = giveLikeNum;
    }

    public int getGiveLikeNum() {
        return giveLikeNum;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsMineCollection(int isMineCollection) {
        this.isMineCollection = isMineCollection;
    }

    public int getIsMineCollection() {
        return isMineCollection;
    }

    public void setIsMineGiveLike(int isMineGiveLike) {
        this.isMineGiveLike = isMineGiveLike;
    }

    public int getIsMineGiveLike() {
        return isMineGiveLike;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getNickName() {
        return nickName;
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

    public void setResponderId(String responderId) {
        this.responderId = responderId;
    }

    public String getResponderId() {
        return responderId;
    }

    public void setThumbnailContent(String thumbnailContent) {
        this.thumbnailContent = thumbnailContent;
    }

    public String getThumbnailContent() {
        return thumbnailContent;
    }

    public void setThumbnailPath_1(String thumbnailPath_1) {
        this.thumbnailPath_1 = thumbnailPath_1;
    }

    public String getThumbnailPath_1() {
        return thumbnailPath_1;
    }

    public void setThumbnailPath_2(String thumbnailPath_2) {
        this.thumbnailPath_2 = thumbnailPath_2;
    }

    public String getThumbnailPath_2() {
        return thumbnailPath_2;
    }

    public void setThumbnailPath_3(String thumbnailPath_3) {
        this.thumbnailPath_3 = thumbnailPath_3;
    }

    public String getThumbnailPath_3() {
        return thumbnailPath_3;
    }

    /**
     * The Date is kept by reference, not copied, so later changes to the caller's Date, or to the
     * object getUpdateTime returns, change this record's value too.
     */
    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    @Override
    public String toString() {
        // Concatenates fields in declaration order, wrapping String values in single quotes but
        // not int or Date values. With only answerId set to 5, the text begins
        // AnswerResultList{answerId=5, answerNum=0, collectionNum=0, commentNum=0, content='null'
        // and ends updateTime=null}. The Date part uses Date.toString, which formats in the JVM's
        // default time zone.
        return "AnswerResultList{" +
                "answerId=" + answerId +
                ", answerNum=" + answerNum +
                ", collectionNum=" + collectionNum +
                ", commentNum=" + commentNum +
                ", content='" + content + '\'' +
                ", giveLikeNum=" + giveLikeNum +
                ", iconUrl='" + iconUrl + '\'' +
                ", isFollow=" + isFollow +
                ", isMineCollection=" + isMineCollection +
                ", isMineGiveLike=" + isMineGiveLike +
                ", nickName='" + nickName + '\'' +
                ", questionId=" + questionId +
                ", questionTitle='" + questionTitle + '\'' +
                ", respondContent='" + respondContent + '\'' +
                ", responderId='" + responderId + '\'' +
                ", thumbnailContent='" + thumbnailContent + '\'' +
                ", thumbnailPath_1='" + thumbnailPath_1 + '\'' +
                ", thumbnailPath_2='" + thumbnailPath_2 + '\'' +
                ", thumbnailPath_3='" + thumbnailPath_3 + '\'' +
                ", updateTime=" + updateTime +
                '}';
    }
}
