/*
 * Holds one comment record as plain fields with accessors and a toString. Three object fields, for
 * an answer, an article and a life square, sit side by side with composeType; nothing here
 * enforces that only one is set or ties composeType to the one that is. Despite their names, the
 * three fields hold single objects, not lists.
 */
package com.vise.bledemo.bean.relativemebeanv3;

import java.util.Date;

/**
 * 评论了我的内容（回答、文章或动态，三者取其一）的一条记录，V3 接口。
 */
public class ContentCommentList {
    /**
     * answerResultList, articleResultList and lifeSquareResultList each hold one object, so a
     * reader must null-check all three to find the filled one.
     */
    private AnswerResult answerResultList;
    private ArticleResult articleResultList;
    private String commentContent;
    /**
     * commentId is an int and reads 0 when unset.
     */
    private int commentId;
    /**
     * composeType is an int read as is, and this class gives its values no meaning.
     */
    private int composeType;
    private String iconUrl;
    /**
     * insertTime is a java.util.Date, which is mutable, and the getter returns the stored
     * instance.
     */
    private Date insertTime;
    private LifeSquareResult lifeSquareResultList;
    private String nickName;
    private String userId;

    @Override
    public String toString() {
        // Concatenation calls toString on each nested result and prints null for missing ones, so
        // the output depends on those classes.
        return "ContentCommentList{" +
                "answerResultList=" + answerResultList +
                ", articleResultList=" + articleResultList +
                ", commentContent=" + commentContent +
                ", commentId=" + commentId +
                ", composeType=" + composeType +
                ", iconUrl=" + iconUrl +
                ", insertTime=" + insertTime +
                ", lifeSquareResultList=" + lifeSquareResultList +
                ", nickName=" + nickName +
                ", userId=" + userId +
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

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public int getComposeType() {
        return composeType;
    }

    public void setComposeType(int composeType) {
        this.composeType = composeType;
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
