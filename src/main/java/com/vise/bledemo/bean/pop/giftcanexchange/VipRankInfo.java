/*
 * Describes one VIP rank as a mutable record: names, images, texts, a price, an open flag, an end
 * time and a duration kept as strings, and a list of AchievingConditionsObjectList entries. Every
 * field is set and read through a matching getter and setter that store the value as given, with
 * no validation or copying.
 */
package com.vise.bledemo.bean.pop.giftcanexchange;

import java.util.List;

/**
 * Distinct from the VipRankInfo in the giftexchange package even though the fields match; a change
 * to one does not reach the other.
 */
public class VipRankInfo {

    /**
     * The setter stores the caller's list reference, so later changes to that list show through
     * the getter; null stays null.
     */
    private List<AchievingConditionsObjectList> achievingConditionsObjectList;
    private String achievingConditionsText;
    private String achievingIntroduction;
    private String backgroundImg;
    private String benefitsInformationText;
    /**
     * duration and endTime are plain strings; nothing here parses or checks their format.
     */
    private String duration;
    private String endTime;
    /**
     * The int fields such as id, isOpen and rankPrice default to 0 when never set, so a stored 0
     * cannot be told apart from a missing value.
     */
    private int id;
    private String img;
    private int isOpen;
    private String rankEn;
    private String rankName;
    private int rankPrice;
    private String routingPath;
    public void setAchievingConditionsObjectList(List<AchievingConditionsObjectList> achievingConditionsObjectList) {
        this.achievingConditionsObjectList = achievingConditionsObjectList;
    }
    public List<AchievingConditionsObjectList> getAchievingConditionsObjectList() {
        return achievingConditionsObjectList;
    }

    public void setAchievingConditionsText(String achievingConditionsText) {
        this.achievingConditionsText = achievingConditionsText;
    }
    public String getAchievingConditionsText() {
        return achievingConditionsText;
    }

    public void setAchievingIntroduction(String achievingIntroduction) {
        this.achievingIntroduction = achievingIntroduction;
    }
    public String getAchievingIntroduction() {
        return achievingIntroduction;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }
    public String getBackgroundImg() {
        return backgroundImg;
    }

    public void setBenefitsInformationText(String benefitsInformationText) {
        this.benefitsInformationText = benefitsInformationText;
    }
    public String getBenefitsInformationText() {
        return benefitsInformationText;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
    public String getDuration() {
        return duration;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
    public String getEndTime() {
        return endTime;
    }

    public void setId(int id) {
        this.id = id;
    }
    public int getId() {
        return id;
    }

    public void setImg(String img) {
        this.img = img;
    }
    public String getImg() {
        return img;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }
    public int getIsOpen() {
        return isOpen;
    }

    public void setRankEn(String rankEn) {
        this.rankEn = rankEn;
    }
    public String getRankEn() {
        return rankEn;
    }

    public void setRankName(String rankName) {
        this.rankName = rankName;
    }
    public String getRankName() {
        return rankName;
    }

    public void setRankPrice(int rankPrice) {
        this.rankPrice = rankPrice;
    }
    public int getRankPrice() {
        return rankPrice;
    }

    public void setRoutingPath(String routingPath) {
        this.routingPath = routingPath;
    }
    public String getRoutingPath() {
        return routingPath;
    }

}
