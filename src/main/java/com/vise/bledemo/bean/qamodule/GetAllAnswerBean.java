/*
 * Holds one answer entry for the question-and-answer module: the answer and its question, the
 * responder's name and icon, content with up to three thumbnail paths, like, comment and
 * collection counts, and int flags. It can be built empty and filled through setters, or read
 * field by field from a Parcel by the protected constructor. It implements Serializable, and
 * toString renders every field into one string.
 */
package com.vise.bledemo.bean.qamodule;

import android.os.Parcel;

import java.io.Serializable;
import java.util.Date;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding or removing
 * fields changes it and makes previously serialized forms unreadable.
 */
public class GetAllAnswerBean implements Serializable {
    private int answerId;
    private String questionTitle;
    private int questionId;
    private int answerNum;//回答数
    private String iconUrl;
    private String nickName;
    /**
     * responderId is a String while answerId and questionId are ints, so comparisons against it
     * must use equals.
     */
    private String responderId;
    private String respondContent;
    private String content;
    /**
     * The three thumbnail paths are separate fields, not a list, so a fourth image would need a
     * new field, accessors, a parcel read and a toString entry.
     */
    private String thumbnailPath_1;
    private String thumbnailPath_2;
    private String thumbnailPath_3;
    private String thumbnailContent;
    /**
     * isMineGiveLike, isMineCollection and isFollow are int flags, 0 until set; nothing here
     * limits their values.
     */
    private int isMineGiveLike;
    private int isMineCollection;
    private int giveLikeNum;//点赞数
    private int commentNum;//评论数
    private int collectionNum;//收藏数
    private int isFollow;
    /**
     * java.util.Date is mutable and the accessors pass the same instance in and out, so changing
     * it afterwards changes this bean.
     */
    private Date updateTime;

    /**
     * Reads fields in a fixed order, ints with readInt and strings with readString, which must
     * match the order they were written; reading one field out of turn shifts every later value.
     * updateTime is not read, so it stays null on objects built here.
     */
    protected GetAllAnswerBean(Parcel in) {
        answerId = in.readInt();
        questionTitle = in.readString();
        questionId = in.readInt();
        answerNum = in.readInt();
        iconUrl = in.readString();
        nickName = in.readString();
        responderId = in.readString();
        respondContent = in.readString();
        content = in.readString();
        thumbnailPath_1 = in.readString();
        thumbnailPath_2 = in.readString();
        thumbnailPath_3 = in.readString();
        thumbnailContent = in.readString();
        isMineGiveLike = in.readInt();
        isMineCollection = in.readInt();
        giveLikeNum = in.readInt();
        commentNum = in.readInt();
        collectionNum = in.readInt();
        isFollow = in.readInt();
    }

    /**
     * Leaves the ints at 0 and the objects null; values come only from the setters.
     */
    public GetAllAnswerBean() {
    }

    public void setAnswerId(int answerId) {
        this.answerId = answerId;
    }

    public int getAnswerId() {
        return answerId;
    }

    public void setQuestionTitle(String questionTitle) {
        this.questionTitle = questionTitle;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setAnswerNum(int answerNum) {
        this.answerNum = answerNum;
    }

    public int getAnswerNum() {
        return answerNum;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setResponderId(String responderId) {
        this.responderId = responderId;
    }

    public String getResponderId() {
        return responderId;
    }

    public void setRespondContent(String respondContent) {
        this.respondContent = respondContent;
    }

    public String getRespondContent() {
        return respondContent;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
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

    public void setThumbnailContent(String thumbnailContent) {
        this.thumbnailContent = thumbnailContent;
    }

    public String getThumbnailContent() {
        return thumbnailContent;
    }

    public void setIsMineGiveLike(int isMineGiveLike) {
        this.isMineGiveLike = isMineGiveLike;
    }

    public int getIsMineGiveLike() {
        return isMineGiveLike;
    }

    public void setIsMineCollection(int isMineCollection) {
        this.isMineCollection = isMineCollection;
    }

    public int getIsMineCollection() {
        return isMineCollection;
    }

    public void setGiveLikeNum(int giveLikeNum) {
        this.giveLikeNum = giveLikeNum;
    }

    public int getGiveLikeNum() {
        return giveLikeNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCollectionNum(int collectionNum) {
        this.collectionNum = collectionNum;
    }

    public int getCollectionNum() {
        return collectionNum;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public int getIsFollow() {
        return isFollow;
    }


    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    /**
     * String fields are wrapped in single quotes, so a null shows as 'null'; for example, an empty
     * bean begins GetAllAnswerBean{answerId=0, questionTitle='null', questionId=0.
     */
    @Override
    public String toString() {
        return "GetAllAnswerBean{" +
                "answerId=" + answerId +
                ", questionTitle='" + questionTitle + '\'' +
                ", questionId=" + questionId +
                ", answerNum=" + answerNum +
                ", iconUrl='" + iconUrl + '\'' +
                ", nickName='" + nickName + '\'' +
                ", responderId='" + responderId + '\'' +
                ", respondContent='" + respondContent + '\'' +
                ", content='" + content + '\'' +
                ", thumbnailPath_1='" + thumbnailPath_1 + '\'' +
                ", thumbnailPath_2='" + thumbnailPath_2 + '\'' +
                ", thumbnailPath_3='" + thumbnailPath_3 + '\'' +
                ", thumbnailContent='" + thumbnailContent + '\'' +
                ", isMineGiveLike=" + isMineGiveLike +
                ", isMineCollection=" + isMineCollection +
                ", giveLikeNum=" + giveLikeNum +
                ", commentNum=" + commentNum +
                ", collectionNum=" + collectionNum +
                ", isFollow=" + isFollow +
                ", updateTime=" + updateTime +
                '}';
    }
}
