/*
 * Holds one topic participation notice as seven plain fields with getters, setters and a toString
 * that lists them in declaration order. topicId and lifeSquareId are ints, while sponsorId is a
 * string id like those in the other user beans; nothing here checks that they belong together.
 */
package com.vise.bledemo.bean.relativemebeanv4;

import java.util.Date;

/**
 * 有人参与了我发起的话题：话题、动态和参与者。
 */
public class TopicBeParticipationBean {
    private int topicId;
    /**
     * lifeSquareId reads 0 when unset, so a missing value looks the same as an id of 0.
     */
    private int lifeSquareId;
    private String topicName;
    private String sponsorId;
    private String nickName;
    private String iconUrl;
    /**
     * getInsertTime hands back this Date instance, so a caller that changes it changes the record.
     */
    private Date insertTime;

    @Override
    public String toString() {
        // Null strings and a null date appear as the text null because of string concatenation.
        return "TopicBeParticipationBean{" +
                "topicId=" + topicId +
                ", lifeSquareId=" + lifeSquareId +
                ", topicName=" + topicName +
                ", sponsorId=" + sponsorId +
                ", nickName=" + nickName +
                ", iconUrl=" + iconUrl +
                ", insertTime=" + insertTime +
                '}';
    }

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public int getLifeSquareId() {
        return lifeSquareId;
    }

    public void setLifeSquareId(int lifeSquareId) {
        this.lifeSquareId = lifeSquareId;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public String getSponsorId() {
        return sponsorId;
    }

    public void setSponsorId(String sponsorId) {
        this.sponsorId = sponsorId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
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
}
