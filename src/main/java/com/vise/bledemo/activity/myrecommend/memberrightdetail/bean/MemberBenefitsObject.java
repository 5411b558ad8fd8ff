/*
 * Mutable holder for one membership rank and its benefits: display texts, an image, a price, an
 * end time, a routing path and a list of the conditions for reaching the rank. It only stores and
 * returns values, with no parsing, checks or derived fields. References default to null and ints
 * to 0 until their setters run.
 */
package com.vise.bledemo.activity.myrecommend.memberrightdetail.bean;

import java.util.List;

public class MemberBenefitsObject {
    private String achievingConditionsText;
    /**
     * Stored and returned by reference, so a caller that changes the returned list changes this
     * object's list as well; null until set.
     */
    private List<AchievingConditionsObjectList> achievingConditionsObjectList;
    private String benefitsInformationText;
    /**
     * Duration and end time stay raw strings; nothing here parses them, so any date formatting,
     * comparison or expiry check is left to the caller.
     */
    private String duration;
    private String endTime;
    /**
     * Primitive ints: id, isOpen and rankPrice read 0 when the payload omits them, which cannot be
     * told apart from an explicit 0.
     */
    private int id;
    private String img;
    private int isOpen;
    private String rankEn;
    private String rankName;
    /**
     * Whole-number price with no unit, currency or scaling applied in this class.
     */
    private int rankPrice;
    /**
     * Held as plain text; this class neither resolves it nor navigates to it.
     */
    private String routingPath;

    public String getAchievingConditionsText() {
        return achievingConditionsText;
    }

    public void setAchievingConditionsText(String achievingConditionsText) {
        this.achievingConditionsText = achievingConditionsText;
    }

    public void setAchievingConditionsObjectList(List<AchievingConditionsObjectList> achievingConditionsObjectList) {
        this.achievingConditionsObjectList = achievingConditionsObjectList;
    }

    public List<AchievingConditionsObjectList> getAchievingConditionsObjectList() {
        return achievingConditionsObjectList;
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
