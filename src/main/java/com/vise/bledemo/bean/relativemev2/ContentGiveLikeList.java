/*
 * Holds one entry's user id, nickname, icon, type and insert time beside three lists of related
 * AnswerResultList, ArticleResultList and LifeSquareResultList records, each field behind a plain
 * getter and setter, with toString printing all eight.
 */
package com.vise.bledemo.bean.relativemev2;

import java.util.Date;
import java.util.List;

public class ContentGiveLikeList {
    /**
     * Lists are kept by reference without copying, so later changes to the caller's list show
     * here; unset lists stay null.
     */
    private List<AnswerResultList> answerResultList;
    private List<ArticleResultList> articleResultList;
    private List<LifeSquareResultList> lifeSquareResultList;

    private String nickName;
    /**
     * A bare int with no range check; unset, it reads 0.
     */
    private int type;
    private String userId;
    //查询用户的头像
    private String iconUrl;
    /**
     * The Date is shared with the caller, not copied, so mutating it afterwards changes this
     * entry.
     */
    private Date insertTime;

    public void setAnswerResultList(List<AnswerResultList> answerResultList) {
        this.answerResultList = answerResultList;
    }

    @Override
    public String toString() {
        // Prints fields in declaration order, quoting String values, so with only type set to 2
        // the text is ContentGiveLikeList{answerResultList=null, articleResultList=null,
        // lifeSquareResultList=null, nickName='null', type=2, userId='null', iconUrl='null',
        // insertTime=null}.
        return "ContentGiveLikeList{" +
                "answerResultList=" + answerResultList +
                ", articleResultList=" + articleResultList +
                ", lifeSquareResultList=" + lifeSquareResultList +
                ", nickName='" + nickName + '\'' +
                ", type=" + type +
                ", userId='" + userId + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", insertTime=" + insertTime +
                '}';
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

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
