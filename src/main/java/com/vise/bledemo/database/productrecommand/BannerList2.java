/*
 * Stores one banner record as plain properties: int ids, codes and flags, a long insertTime, text
 * for updateTime and dailyAnswerTime, poster and title text, and two path strings, routingPath and
 * iosRoutingPath. Each setter only assigns its field and each getter only returns it, with no
 * filtering or derivation.
 */
package com.vise.bledemo.database.productrecommand;

public class BannerList2 {

    /**
     * androidVersioncode and iosVersioncode are independent ints, and this class does not compare
     * them with anything.
     */
    private int androidVersioncode;
    private int bannerId;
    private int browserId;
    private int browserType;
    private String dailyAnswerTime;
    /**
     * Stored as given with no range check; it is 0 when never set.
     */
    private int deleteFlag;
    /**
     * Times are held in two forms here: insertTime as a long and updateTime as a String. Ordering
     * records by both means converting one side first.
     */
    private long insertTime;
    private String iosRoutingPath;
    private int iosVersioncode;
    private String poster;
    private String routingPath;
    private String title1;
    private String title2;
    private String updateTime;

    public void setAndroidVersioncode(int androidVersioncode){
        this.androidVersioncode = androidVersioncode;
    }
    public int getAndroidVersioncode(){
        return this.androidVersioncode;
    }
    public void setBannerId(int bannerId){
        this.bannerId = bannerId;
    }
    public int getBannerId(){
        return this.bannerId;
    }
    public void setBrowserId(int browserId){
        this.browserId = browserId;
    }
    public int getBrowserId(){
        return this.browserId;
    }
    public void setBrowserType(int browserType){
        this.browserType = browserType;
    }
    public int getBrowserType(){
        return this.browserType;
    }
    public void setDailyAnswerTime(String  dailyAnswerTime){
        this.dailyAnswerTime = dailyAnswerTime;
    }
    public String  getDailyAnswerTime(){
        return this.dailyAnswerTime;
    }
    public void setDeleteFlag(int deleteFlag){
        this.deleteFlag = deleteFlag;
    }
    public int getDeleteFlag(){
        return this.deleteFlag;
    }
    public void setInsertTime(long insertTime){
        this.insertTime = insertTime;
    }
    public long getInsertTime(){
        return this.insertTime;
    }
    public void setIosRoutingPath(String iosRoutingPath){
        this.iosRoutingPath = iosRoutingPath;
    }
    public String getIosRoutingPath(){
        return this.iosRoutingPath;
    }
    public void setIosVersioncode(int iosVersioncode){
        this.iosVersioncode = iosVersioncode;
    }
    public int getIosVersioncode(){
        return this.iosVersioncode;
    }
    public void setPoster(String poster){
        this.poster = poster;
    }
    public String getPoster(){
        return this.poster;
    }
    public void setRoutingPath(String routingPath){
        this.routingPath = routingPath;
    }
    public String getRoutingPath(){
        return this.routingPath;
    }
    public void setTitle1(String title1){
        this.title1 = title1;
    }
    public String getTitle1(){
        return this.title1;
    }
    public void setTitle2(String title2){
        this.title2 = title2;
    }
    public String getTitle2(){
        return this.title2;
    }
    public void setUpdateTime(String updateTime){
        this.updateTime = updateTime;
    }
    public String getUpdateTime(){
        return this.updateTime;
    }
}
