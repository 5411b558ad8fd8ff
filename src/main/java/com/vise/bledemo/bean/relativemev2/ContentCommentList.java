/*
 * Holds one comment entry with its id, text, time and user details next to three lists of related
 * AnswerResultList, ArticleResultList and LifeSquareResultList records. Each field is reached
 * through a public getter and setter that store and return values unchanged, and toString prints
 * all ten in declaration order.
 */
package com.vise.bledemo.bean.relativemev2;

import java.util.Date;
import java.util.List;

public class ContentCommentList {
    /**
     * Lists are stored by reference, not copied; a list never set stays null and prints as null in
     * toString.
     */
    private List<AnswerResultList> answerResultList;
    private List<ArticleResultList> articleResultList;
    private List<LifeSquareResultList> lifeSquareResultList;

    /**
     * The Date is shared with the caller, so changing it after setting changes this entry's
     * insertTime.
     */
    private Date insertTime;
    private String commentContent;
    private int commentId;
    //表示最近的是文章，还是解决方案或是新城
    private int composeType;
    private String iconUrl;
    private String nickName;
    //查询该评论或回复的用户
    private String userId;

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and others are not, so an unset entry prints
        // commentContent='null' and commentId=0; list elements print through their own toString.
        return "ContentCommentList{" +
                "answerResultList=" + answerResultList +
                ", articleResultList=" + articleResultList +
                ", lifeSquareResultList=" + lifeSquareResultList +
                ", insertTime=" + insertTime +
                ", commentContent='" + commentContent + '\'' +
                ", commentId=" + commentId +
                ", composeType=" + composeType +
                ", iconUrl='" + iconUrl + '\'' +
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

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public int getCommentId() {
        return commentId;
    }

    public void setComposeType(int composeType) {
        this.composeType = composeType;
    }

    public int getComposeType() {
        return composeType;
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
