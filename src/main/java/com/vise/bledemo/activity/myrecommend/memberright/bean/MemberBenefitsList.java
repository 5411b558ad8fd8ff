/*
 * A mutable bean for one member benefit rank entry. It holds rank names, price, id, image,
 * duration, end time, routing path and a list of AchievingConditionsObjectList entries. Beyond the
 * ten fields it shares with MemberBenefitsObject, it adds a background image, a conditions text,
 * an introduction and an open flag. There is no validation, and each setter stores its value as
 * given.
 */
package com.vise.bledemo.activity.myrecommend.memberright.bean;

import java.util.List;

public class MemberBenefitsList {

    private List<AchievingConditionsObjectList> achievingConditionsObjectList;
    private String benefitsInformationText;
    private String achievingIntroduction;//会员权益达成须知
    private String duration;
    private String endTime;
    /**
     * The id is an int, so it stays 0 when the source never sets it.
     */
    private int id;
    private String img;
    private String rankEn;
    private String rankName;
    /**
     * The rank price is kept as a whole int; this class does no unit conversion or formatting.
     */
    private int rankPrice;
    private String routingPath;// 跳转路由
    /**
     * The last three fields have package access, so classes in this package can read and write
     * them directly without the accessors.
     */
    String backgroundImg;//背景图
    String achievingConditionsText;//达成条件
    /**
     * The open flag is an int that this class only stores; it is 0 until it is set.
     */
    int isOpen;//是否开启
    public String getAchievingIntroduction() {
        return achievingIntroduction;
    }

    public void setAchievingIntroduction(String achievingIntroduction) {
        this.achievingIntroduction = achievingIntroduction;
    }

    /**
     * toString covers only the ten fields shared with MemberBenefitsObject. Log output therefore
     * does not show achievingIntroduction, backgroundImg, achievingConditionsText or isOpen.
     */
    @Override
    public String toString() {
        return "MemberBenefitsList{" +
                "achievingConditionsObjectList=" + achievingConditionsObjectList +
                ", benefitsInformationText='" + benefitsInformationText + '\'' +
                ", duration='" + duration + '\'' +
                ", endTime='" + endTime + '\'' +
                ", id=" + id +
                ", img='" + img + '\'' +
                ", rankEn='" + rankEn + '\'' +
                ", rankName='" + rankName + '\'' +
                ", rankPrice=" + rankPrice +
                ", routingPath='" + routingPath + '\'' +
                '}';
    }

    /**
     * The list reference is stored as given, so later changes to the caller's list show up through
     * the getter.
     */
    public void setAchievingConditionsObjectList(List<AchievingConditionsObjectList> achievingConditionsObjectList){
        this.achievingConditionsObjectList = achievingConditionsObjectList;
    }
    public List<AchievingConditionsObjectList> getAchievingConditionsObjectList(){
        return this.achievingConditionsObjectList;
    }
    public String getBackgroundImg() {
        return backgroundImg;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public String getAchievingConditionsText() {
        return achievingConditionsText;
    }

    public void setAchievingConditionsText(String achievingConditionsText) {
        this.achievingConditionsText = achievingConditionsText;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public void setBenefitsInformationText(String benefitsInformationText){
        this.benefitsInformationText = benefitsInformationText;
    }
    public String getBenefitsInformationText(){
        return this.benefitsInformationText;
    }
    public void setDuration(String duration){
        this.duration = duration;
    }
    public String getDuration(){
        return this.duration;
    }
    public void setEndTime(String endTime){
        this.endTime = endTime;
    }
    public String getEndTime(){
        return this.endTime;
    }
    public void setId(int id){
        this.id = id;
    }
    public int getId(){
        return this.id;
    }
    public void setImg(String img){
        this.img = img;
    }
    public String getImg(){
        return this.img;
    }
    public void setRankEn(String rankEn){
        this.rankEn = rankEn;
    }
    public String getRankEn(){
        return this.rankEn;
    }
    public void setRankName(String rankName){
        this.rankName = rankName;
    }
    public String getRankName(){
        return this.rankName;
    }
    public void setRankPrice(int rankPrice){
        this.rankPrice = rankPrice;
    }
    public int getRankPrice(){
        return this.rankPrice;
    }
    public void setRoutingPath(String routingPath){
        this.routingPath = routingPath;
    }
    public String getRoutingPath(){
        return this.routingPath;
    }

}
