/*
 * A bean for a single member benefit rank, with the same ten fields as MemberBenefitsList and none
 * of its extras. MemberBenefitsData holds one of these beside its list. toString prints every
 * field, and the conditions list is printed through its elements' toString.
 */
package com.vise.bledemo.activity.myrecommend.memberright.bean;

import java.util.List;

public class MemberBenefitsObject {

    private List<AchievingConditionsObjectList> achievingConditionsObjectList;
    private String benefitsInformationText;
    private String duration;
    private String endTime;
    /**
     * Both id and rankPrice are ints that default to 0, so a value of 0 cannot be told apart from
     * one that was never set.
     */
    private int id;
    private String img;
    private String rankEn;
    private String rankName;
    private int rankPrice;
    private String routingPath;// 跳转路由

    @Override
    public String toString() {
        return "MemberBenefitsObject{" +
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
     * The list reference is kept as passed, not copied.
     */
    public void setAchievingConditionsObjectList(List<AchievingConditionsObjectList> achievingConditionsObjectList){
        this.achievingConditionsObjectList = achievingConditionsObjectList;
    }
    public List<AchievingConditionsObjectList> getAchievingConditionsObjectList(){
        return this.achievingConditionsObjectList;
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
