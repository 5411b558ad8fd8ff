/*
 * Models one VIP rank: rank names, images, descriptive texts, a price, an open flag, time values
 * held as strings and a list of AchievingConditionsObjectList items. All of them are mutable
 * fields behind getters and setters that assign or return them directly.
 */
package com.vise.bledemo.bean.pop.giftexchange;

import java.util.List;

/**
 * Its fields mirror the VipRankInfo in the giftcanexchange package, but the two are separate types
 * and cannot be assigned to each other.
 */
public class VipRankInfo {

    /**
     * Kept by reference: the setter assigns the list passed in, so the caller and this object
     * share it.
     */
    private List<AchievingConditionsObjectList> achievingConditionsObjectList;
    private String achievingConditionsText;
    private String achievingIntroduction;
    private String backgroundImg;
    private String benefitsInformationText;
    private String duration;
    /**
     * endTime and duration stay as raw strings; any date arithmetic must parse them first.
     */
    private String endTime;
    private int id;
    private String img;
    /**
     * isOpen is an int rather than a boolean and is 0 until set; nothing here limits it to
     * particular values.
     */
    private int isOpen;
    private String rankEn;
    private String rankName;
    /**
     * rankPrice is an int, so it holds whole numbers only and defaults to 0.
     */
    private int rankPrice;
    /**
     * Separate from the routing path on ExchangeData; the two are set independently.
     */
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
