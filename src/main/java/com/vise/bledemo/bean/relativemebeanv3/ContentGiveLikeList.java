/*
 * Holds one like record as plain fields with accessors and a toString. It has the same three
 * nested result fields as the comment record but no comment text or id, and it carries an int type
 * in place of composeType; no code here picks which nested field is set.
 */
package com.vise.bledemo.bean.relativemebeanv3;

import java.util.Date;

/**
 * 赞了我的内容（回答、文章或动态，三者取其一）的一条记录，V3 接口。
 */
public class ContentGiveLikeList {
    /**
     * Each of these three holds one object despite the List suffix, and any of them may be null.
     */
    private AnswerResult answerResultList;
    private ArticleResult articleResultList;
    private String iconUrl;
    /**
     * The getter hands back the stored Date itself, so changing that Date changes this record.
     */
    private Date insertTime;
    private LifeSquareResult lifeSquareResultList;
    private String nickName;
    private String userId;
    /**
     * type is a plain int with no meaning defined in this class.
     */
    private int type;

    @Override
    public String toString() {
        // Null fields print as the word null, because string concatenation turns a null reference
        // into that text.
        return "ContentGiveLikeList{" +
                "answerResultList=" + answerResultList +
                ", articleResultList=" + articleResultList +
                ", iconUrl=" + iconUrl +
                ", insertTime=" + insertTime +
                ", lifeSquareResultList=" + lifeSquareResultList +
                ", nickName=" + nickName +
                ", userId=" + userId +
                ", type=" + type +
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
