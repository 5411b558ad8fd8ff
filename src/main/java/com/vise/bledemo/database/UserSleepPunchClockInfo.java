/*
 * Mutable holder for a user's sleep clock-in card: display texts, total and today counts, a grade,
 * an integral, a type and an insert time. It has only getters and setters and no validation. It
 * declares the same fields as SleepPunchClockBean, and the two classes share no code or
 * conversion.
 */
package com.vise.bledemo.database;

public class UserSleepPunchClockInfo {
    private String buttonText;

    /**
     * Kept apart from todayCount; no rule here links the two counts.
     */
    private int count;

    private String grade;

    private String infoText;

    /**
     * A raw long with no unit or time zone fixed by this class.
     */
    private long insertTime;

    private int integral;

    private String introText;

    private String titleText;

    private int todayCount;

    /**
     * Any int is accepted; this class gives no meaning to particular values.
     */
    private int type;

    public void setButtonText(String buttonText){
        this.buttonText = buttonText;
    }
    public String getButtonText(){
        return this.buttonText;
    }
    public void setCount(int count){
        this.count = count;
    }
    public int getCount(){
        return this.count;
    }
    public void setGrade(String grade){
        this.grade = grade;
    }
    public String getGrade(){
        return this.grade;
    }
    public void setInfoText(String infoText){
        this.infoText = infoText;
    }
    public String getInfoText(){
        return this.infoText;
    }
    public void setInsertTime(long insertTime){
        this.insertTime = insertTime;
    }
    public long getInsertTime(){
        return this.insertTime;
    }
    public void setIntegral(int integral){
        this.integral = integral;
    }
    public int getIntegral(){
        return this.integral;
    }
    public void setIntroText(String introText){
        this.introText = introText;
    }
    public String getIntroText(){
        return this.introText;
    }
    public void setTitleText(String titleText){
        this.titleText = titleText;
    }
    public String getTitleText(){
        return this.titleText;
    }
    public void setTodayCount(int todayCount){
        this.todayCount = todayCount;
    }
    public int getTodayCount(){
        return this.todayCount;
    }
    public void setType(int type){
        this.type = type;
    }
    public int getType(){
        return this.type;
    }

}
