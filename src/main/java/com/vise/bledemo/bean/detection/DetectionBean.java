/*
 * Holds one detection record as private fields, each with a public setter and getter, and does no
 * computation of its own. Every setter assigns its argument straight to the matching field and
 * every getter returns that field. A value read back is therefore exactly the last one written,
 * with no validation, conversion or cross-field check. No constructor sets anything up, so until a
 * setter runs, the int and long fields read as zero and the String and Date fields read as null.
 * The accessors need no call order.
 */
package com.vise.bledemo.bean.detection;

import java.util.Date;

/**
 * No constructor is declared, so the implicit public no-argument one is the only way to create an
 * instance, and it leaves every field at its default. No equals, hashCode or toString is declared,
 * so two instances with the same field values are equal only if they are the same object. No
 * method is synchronized.
 */
public class DetectionBean {
    /**
     * An int field cannot hold null, so for age and every other int field, a value never set and
     * an explicit zero look the same to the getter's caller.
     */
    private int age;
    private String appAlgorithmVersion;
    private String appVersion;
    /**
     * blowScore is a score with no path fields, unlike the region scores that follow.
     */
    private int blowScore;
    /**
     * brow has two path strings but, unlike the other regions, no score field.
     */
    private String browPath1;
    private String browPath2;
    /**
     * From here the face regions canThus, cheek, forehead, jaw, lowerEyelid and nose each get a
     * first path, a second path and an int score. Because all fields are in alphabetical order,
     * one region's three fields are spread among unrelated ones, and nothing checks that a
     * region's paths and score are set together.
     */
    private String canThusPath1;
    private String canThusPath2;
    private int canThusScore;
    private String cheekPath1;
    private String cheekPath2;
    private int cheekScore;
    private String childIconUrl;
    private String childNickName;
    private String childUserId;
    /**
     * curPage, and the pageSize and reqType fields further down, sit in the same object as the
     * record data; no method here ties them to any other field.
     */
    private int curPage;
    /**
     * deleteFlag is an int rather than a boolean, so any int is accepted; the class gives no
     * meaning to particular values.
     */
    private int deleteFlag;
    private int detectionId;
    /**
     * detectionTime, insertTime and updateTime each hold a reference to a mutable Date object, not
     * a copy of one.
     */
    private Date detectionTime;
    private String deviceId;
    private String equipmentVersion;
    private String foreheadPath1;
    private String foreheadPath2;
    private int foreheadScore;
    private int gender;
    private String guestId;
    private String insertAccount;
    private Date insertTime;
    private int isFollow;
    private String jawPath1;
    private String jawPath2;
    private int jawScore;
    private String lowerEyelidPath1;
    private String lowerEyelidPath2;
    private int lowerEyelidScore;
    private String marks;
    private String masterId;
    /**
     * month and year are Strings while week is an int; none of the three is derived from
     * detectionTime or timestamp, so keeping them in step with each other is left to callers.
     */
    private String month;
    private String nosePath1;
    private String nosePath2;
    private int noseScore;
    private int pageSize;
    private String parentIconUrl;
    private String parentNickName;
    private String parentUserId;
    private int percentile;
    /**
     * pore, smoothness and wrinkle each pair an int score with a SolutionId string and a WordId
     * string; summary has the two id strings but no score field of its own.
     */
    private int poreScore;
    private String poreSolutionId;
    private String poreWordId;
    private int questionNum;
    private String reportId;
    private int reqType;
    private int skinAge;
    private int skinStatus;
    private int smoothnessScore;
    private String smoothnessSolutionId;
    private String smoothnessWordId;
    private String sponsorName;
    private String summarySolutionId;
    private String summaryWordId;
    private String systemMode;
    private String systemVersion;
    private String tags;
    /**
     * timestamp is kept apart from the three Date fields; no method converts between a long and a
     * Date, so the two kinds of time value can disagree.
     */
    private long timestamp;
    private int totalScore;
    private int type;
    private String updateAccount;
    private Date updateTime;
    private String userId;
    private String userTagsChecked;
    /**
     * userTimesMoth keeps this exact spelling in its getter and setter names, so any code that
     * finds properties by accessor name must use it as spelled.
     */
    private int userTimesMoth;
    private int visible;
    private int week;
    private int wrinkleScore;
    private String wrinkleSolutionId;
    private String wrinkleWordId;
    private String year;

    /**
     * Setters such as this one are plain assignments with no range check: setAge(-1) followed by
     * getAge() returns -1, and calling the setter twice keeps only the second value.
     */
    public void setAge(int age){
        this.age = age;
    }
    /**
     * Returns whatever setAge last stored, or 0 if it was never called.
     */
    public int getAge(){
        return this.age;
    }
    public void setAppAlgorithmVersion(String appAlgorithmVersion){
        this.appAlgorithmVersion = appAlgorithmVersion;
    }
    public String getAppAlgorithmVersion(){
        return this.appAlgorithmVersion;
    }
    public void setAppVersion(String appVersion){
        this.appVersion = appVersion;
    }
    public String getAppVersion(){
        return this.appVersion;
    }
    public void setBlowScore(int blowScore){
        this.blowScore = blowScore;
    }
    public int getBlowScore(){
        return this.blowScore;
    }
    public void setBrowPath1(String browPath1){
        this.browPath1 = browPath1;
    }
    public String getBrowPath1(){
        return this.browPath1;
    }
    public void setBrowPath2(String browPath2){
        this.browPath2 = browPath2;
    }
    public String getBrowPath2(){
        return this.browPath2;
    }
    public void setCanThusPath1(String canThusPath1){
        this.canThusPath1 = canThusPath1;
    }
    public String getCanThusPath1(){
        return this.canThusPath1;
    }
    public void setCanThusPath2(String canThusPath2){
        this.canThusPath2 = canThusPath2;
    }
    public String getCanThusPath2(){
        return this.canThusPath2;
    }
    public void setCanThusScore(int canThusScore){
        this.canThusScore = canThusScore;
    }
    public int getCanThusScore(){
        return this.canThusScore;
    }
    public void setCheekPath1(String cheekPath1){
        this.cheekPath1 = cheekPath1;
    }
    public String getCheekPath1(){
        return this.cheekPath1;
    }
    public void setCheekPath2(String cheekPath2){
        this.cheekPath2 = cheekPath2;
    }
    public String getCheekPath2(){
        return this.cheekPath2;
    }
    public void setCheekScore(int cheekScore){
        this.cheekScore = cheekScore;
    }
    public int getCheekScore(){
        return this.cheekScore;
    }
    /**
     * String setters such as this one accept null or an empty string and store it unchanged; the
     * getter then returns that same null or empty value.
     */
    public void setChildIconUrl(String childIconUrl){
        this.childIconUrl = childIconUrl;
    }
    public String getChildIconUrl(){
        return this.childIconUrl;
    }
    public void setChildNickName(String childNickName){
        this.childNickName = childNickName;
    }
    public String getChildNickName(){
        return this.childNickName;
    }
    public void setChildUserId(String childUserId){
        this.childUserId = childUserId;
    }
    public String getChildUserId(){
        return this.childUserId;
    }
    public void setCurPage(int curPage){
        this.curPage = curPage;
    }
    public int getCurPage(){
        return this.curPage;
    }
    public void setDeleteFlag(int deleteFlag){
        this.deleteFlag = deleteFlag;
    }
    public int getDeleteFlag(){
        return this.deleteFlag;
    }
    public void setDetectionId(int detectionId){
        this.detectionId = detectionId;
    }
    public int getDetectionId(){
        return this.detectionId;
    }
    /**
     * Stores the caller's Date object itself, so if the caller later changes that Date, for
     * example with setTime, getDetectionTime will return the changed time.
     */
    public void setDetectionTime(Date detectionTime){
        this.detectionTime = detectionTime;
    }
    /**
     * Hands out the stored Date object, so a caller that modifies it changes this bean's detection
     * time as well; insertTime and updateTime behave the same way.
     */
    public Date getDetectionTime(){
        return this.detectionTime;
    }
    public void setDeviceId(String deviceId){
        this.deviceId = deviceId;
    }
    public String getDeviceId(){
        return this.deviceId;
    }
    public void setEquipmentVersion(String equipmentVersion){
        this.equipmentVersion = equipmentVersion;
    }
    public String getEquipmentVersion(){
        return this.equipmentVersion;
    }
    public void setForeheadPath1(String foreheadPath1){
        this.foreheadPath1 = foreheadPath1;
    }
    public String getForeheadPath1(){
        return this.foreheadPath1;
    }
    public void setForeheadPath2(String foreheadPath2){
        this.foreheadPath2 = foreheadPath2;
    }
    public String getForeheadPath2(){
        return this.foreheadPath2;
    }
    public void setForeheadScore(int foreheadScore){
        this.foreheadScore = foreheadScore;
    }
    public int getForeheadScore(){
        return this.foreheadScore;
    }
    public void setGender(int gender){
        this.gender = gender;
    }
    public int getGender(){
        return this.gender;
    }
    public void setGuestId(String guestId){
        this.guestId = guestId;
    }
    public String getGuestId(){
        return this.guestId;
    }
    public void setInsertAccount(String insertAccount){
        this.insertAccount = insertAccount;
    }
    public String getInsertAccount(){
        return this.insertAccount;
    }
    /**
     * Like setDetectionTime, this keeps the passed Date reference rather than a copy.
     */
    public void setInsertTime(Date insertTime){
        this.insertTime = insertTime;
    }
    public Date getInsertTime(){
        return this.insertTime;
    }
    public void setIsFollow(int isFollow){
        this.isFollow = isFollow;
    }
    public int getIsFollow(){
        return this.isFollow;
    }
    public void setJawPath1(String jawPath1){
        this.jawPath1 = jawPath1;
    }
    public String getJawPath1(){
        return this.jawPath1;
    }
    public void setJawPath2(String jawPath2){
        this.jawPath2 = jawPath2;
    }
    public String getJawPath2(){
        return this.jawPath2;
    }
    public void setJawScore(int jawScore){
        this.jawScore = jawScore;
    }
    public int getJawScore(){
        return this.jawScore;
    }
    public void setLowerEyelidPath1(String lowerEyelidPath1){
        this.lowerEyelidPath1 = lowerEyelidPath1;
    }
    public String getLowerEyelidPath1(){
        return this.lowerEyelidPath1;
    }
    public void setLowerEyelidPath2(String lowerEyelidPath2){
        this.lowerEyelidPath2 = lowerEyelidPath2;
    }
    public String getLowerEyelidPath2(){
        return this.lowerEyelidPath2;
    }
    public void setLowerEyelidScore(int lowerEyelidScore){
        this.lowerEyelidScore = lowerEyelidScore;
    }
    public int getLowerEyelidScore(){
        return this.lowerEyelidScore;
    }
    public void setMarks(String marks){
        this.marks = marks;
    }
    public String getMarks(){
        return this.marks;
    }
    public void setMasterId(String masterId){
        this.masterId = masterId;
    }
    public String getMasterId(){
        return this.masterId;
    }
    public void setMonth(String month){
        this.month = month;
    }
    public String getMonth(){
        return this.month;
    }
    public void setNosePath1(String nosePath1){
        this.nosePath1 = nosePath1;
    }
    public String getNosePath1(){
        return this.nosePath1;
    }
    public void setNosePath2(String nosePath2){
        this.nosePath2 = nosePath2;
    }
    public String getNosePath2(){
        return this.nosePath2;
    }
    public void setNoseScore(int noseScore){
        this.noseScore = noseScore;
    }
    public int getNoseScore(){
        return this.noseScore;
    }
    /**
     * pageSize, like curPage, is taken as given; zero or a negative number is stored unchanged.
     */
    public void setPageSize(int pageSize){
        this.pageSize = pageSize;
    }
    public int getPageSize(){
        return this.pageSize;
    }
    public void setParentIconUrl(String parentIconUrl){
        this.parentIconUrl = parentIconUrl;
    }
    public String getParentIconUrl(){
        return this.parentIconUrl;
    }
    public void setParentNickName(String parentNickName){
        this.parentNickName = parentNickName;
    }
    public String getParentNickName(){
        return this.parentNickName;
    }
    public void setParentUserId(String parentUserId){
        this.parentUserId = parentUserId;
    }
    public String getParentUserId(){
        return this.parentUserId;
    }
    public void setPercentile(int percentile){
        this.percentile = percentile;
    }
    public int getPercentile(){
        return this.percentile;
    }
    public void setPoreScore(int poreScore){
        this.poreScore = poreScore;
    }
    public int getPoreScore(){
        return this.poreScore;
    }
    public void setPoreSolutionId(String poreSolutionId){
        this.poreSolutionId = poreSolutionId;
    }
    public String getPoreSolutionId(){
        return this.poreSolutionId;
    }
    public void setPoreWordId(String poreWordId){
        this.poreWordId = poreWordId;
    }
    public String getPoreWordId(){
        return this.poreWordId;
    }
    public void setQuestionNum(int questionNum){
        this.questionNum = questionNum;
    }
    public int getQuestionNum(){
        return this.questionNum;
    }
    public void setReportId(String reportId){
        this.reportId = reportId;
    }
    public String getReportId(){
        return this.reportId;
    }
    public void setReqType(int reqType){
        this.reqType = reqType;
    }
    public int getReqType(){
        return this.reqType;
    }
    public void setSkinAge(int skinAge){
        this.skinAge = skinAge;
    }
    public int getSkinAge(){
        return this.skinAge;
    }
    public void setSkinStatus(int skinStatus){
        this.skinStatus = skinStatus;
    }
    public int getSkinStatus(){
        return this.skinStatus;
    }
    public void setSmoothnessScore(int smoothnessScore){
        this.smoothnessScore = smoothnessScore;
    }
    public int getSmoothnessScore(){
        return this.smoothnessScore;
    }
    public void setSmoothnessSolutionId(String smoothnessSolutionId){
        this.smoothnessSolutionId = smoothnessSolutionId;
    }
    public String getSmoothnessSolutionId(){
        return this.smoothnessSolutionId;
    }
    public void setSmoothnessWordId(String smoothnessWordId){
        this.smoothnessWordId = smoothnessWordId;
    }
    public String getSmoothnessWordId(){
        return this.smoothnessWordId;
    }
    public void setSponsorName(String sponsorName){
        this.sponsorName = sponsorName;
    }
    public String getSponsorName(){
        return this.sponsorName;
    }
    public void setSummarySolutionId(String summarySolutionId){
        this.summarySolutionId = summarySolutionId;
    }
    public String getSummarySolutionId(){
        return this.summarySolutionId;
    }
    public void setSummaryWordId(String summaryWordId){
        this.summaryWordId = summaryWordId;
    }
    public String getSummaryWordId(){
        return this.summaryWordId;
    }
    public void setSystemMode(String systemMode){
        this.systemMode = systemMode;
    }
    public String getSystemMode(){
        return this.systemMode;
    }
    public void setSystemVersion(String systemVersion){
        this.systemVersion = systemVersion;
    }
    public String getSystemVersion(){
        return this.systemVersion;
    }
    public void setTags(String tags){
        this.tags = tags;
    }
    public String getTags(){
        return this.tags;
    }
    /**
     * The parameter is a long, so an int argument widens without loss; the value is stored as is,
     * with no unit or range applied.
     */
    public void setTimestamp(long timestamp){
        this.timestamp = timestamp;
    }
    public long getTimestamp(){
        return this.timestamp;
    }
    /**
     * totalScore is set on its own and is not computed from the region scores above, so it can
     * differ from any sum of them.
     */
    public void setTotalScore(int totalScore){
        this.totalScore = totalScore;
    }
    public int getTotalScore(){
        return this.totalScore;
    }
    public void setType(int type){
        this.type = type;
    }
    public int getType(){
        return this.type;
    }
    public void setUpdateAccount(String updateAccount){
        this.updateAccount = updateAccount;
    }
    public String getUpdateAccount(){
        return this.updateAccount;
    }
    /**
     * Keeps the caller's Date reference, so later changes to that object show up through
     * getUpdateTime.
     */
    public void setUpdateTime(Date updateTime){
        this.updateTime = updateTime;
    }
    public Date getUpdateTime(){
        return this.updateTime;
    }
    public void setUserId(String userId){
        this.userId = userId;
    }
    public String getUserId(){
        return this.userId;
    }
    public void setUserTagsChecked(String userTagsChecked){
        this.userTagsChecked = userTagsChecked;
    }
    public String getUserTagsChecked(){
        return this.userTagsChecked;
    }
    /**
     * Takes any int, including negatives, and getUserTimesMoth returns it unchanged.
     */
    public void setUserTimesMoth(int userTimesMoth){
        this.userTimesMoth = userTimesMoth;
    }
    public int getUserTimesMoth(){
        return this.userTimesMoth;
    }
    /**
     * visible is an int like deleteFlag, and nothing here links the two fields or limits either to
     * particular values.
     */
    public void setVisible(int visible){
        this.visible = visible;
    }
    public int getVisible(){
        return this.visible;
    }
    public void setWeek(int week){
        this.week = week;
    }
    public int getWeek(){
        return this.week;
    }
    public void setWrinkleScore(int wrinkleScore){
        this.wrinkleScore = wrinkleScore;
    }
    public int getWrinkleScore(){
        return this.wrinkleScore;
    }
    public void setWrinkleSolutionId(String wrinkleSolutionId){
        this.wrinkleSolutionId = wrinkleSolutionId;
    }
    public String getWrinkleSolutionId(){
        return this.wrinkleSolutionId;
    }
    public void setWrinkleWordId(String wrinkleWordId){
        this.wrinkleWordId = wrinkleWordId;
    }
    public String getWrinkleWordId(){
        return this.wrinkleWordId;
    }
    /**
     * year is stored as given, without parsing, so a string that is not a number is accepted and
     * returned unchanged by getYear.
     */
    public void setYear(String year){
        this.year = year;
    }
    /**
     * Returns the stored year string, or null if setYear was never called.
     */
    public String getYear(){
        return this.year;
    }

}
