/*
 * Holds one answer record as flat mutable fields: counts, per-viewer int flags, a question id and
 * title, author display data, three thumbnail paths and a timestamp. Each setter stores its
 * argument unchanged and each getter returns the stored value. No field is validated or derived
 * from another, so what a getter returns is exactly what was last set. Unset ints read as 0 and
 * unset references as null. toString joins every field into one line for logging.
 */
package com.vise.bledemo.bean.relativemebeanv3;

import java.util.Date;

/**
 * CommentGiveLikeList and CommentRespondList each keep one instance of this class in their
 * answerResultList field, so changes made here show up through those holders too.
 */
public class AnswerResult {
    private int answerId;
    private int answerNum;
    private int collectionNum;
    private int commentNum;
    private String content;
    private int giveLikeNum;
    private String iconUrl;
    /**
     * isFollow, isMineCollection and isMineGiveLike are ints, not booleans. The class gives no
     * meaning to any value and sets no range, so every caller must agree on the encoding.
     */
    private int isFollow;
    private int isMineCollection;
    private int isMineGiveLike;
    private String nickName;
    /**
     * questionId and questionTitle are stored apart from answerId, and nothing here keeps them
     * consistent with each other.
     */
    private int questionId;
    private String questionTitle;
    /**
     * content and respondContent are two separate text fields, and the class never copies one into
     * the other.
     */
    private String respondContent;
    private String responderId;
    private String thumbnailContent;
    /**
     * The three numbered thumbnail slots are independent fields rather than an array. Each one may
     * be null on its own, so readers must check every slot separately.
     */
    private String thumbnailPath_1;
    private String thumbnailPath_2;
    private String thumbnailPath_3;
    /**
     * The setter keeps the caller's Date reference without copying it. If that Date object is
     * changed later, the value returned by getUpdateTime changes as well.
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

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    /**
     * String concatenation prints null fields as the text null, so unset fields never make this
     * throw. The output is labelled AnswerResultList rather than with the class name.
     */
    @Override
    public String toString() {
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
