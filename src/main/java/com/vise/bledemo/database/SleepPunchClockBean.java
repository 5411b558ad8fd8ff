/*
 * Mutable holder for the state of a sleep clock-in card, with display texts (button, title, intro,
 * info), counters, a grade, an integral, a type and an insert time. It has only getters and
 * setters, with no checks between fields. It declares the same fields as UserSleepPunchClockInfo,
 * and neither class converts to the other.
 */
package com.vise.bledemo.database;

public class SleepPunchClockBean {
    private String buttonText;

    /**
     * count and todayCount are separate values; the class keeps no rule that one bounds the other.
     */
    private int count;

    /**
     * The grade is free text, not a number, so callers compare it as a string.
     */
    private String grade;

    private String infoText;

    private long insertTime;

    private int integral;

    private String introText;

    private String titleText;

    private int todayCount;

    /**
     * This is a plain int with no range check, so any meaning given to its values lives with the
     * callers.
     */
    private int type;

    public String getButtonText(){
        return this.buttonText;
    }
    public void setButtonText(String buttonText){
        this.buttonText = buttonText;
    }
    public int getCount(){
        return this.count;
    }
    public void setCount(int count){
        this.count = count;
    }
    public String getGrade(){
        return this.grade;
    }
    public void setGrade(String grade){
        this.grade = grade;
    }
    public String getInfoText(){
        return this.infoText;
    }
    public void setInfoText(String infoText){
        this.infoText = infoText;
    }
    public long getInsertTime(){
        return this.insertTime;
    }
    public void setInsertTime(long insertTime){
        this.insertTime = insertTime;
    }
    public int getIntegral(){
        return this.integral;
    }
    public void setIntegral(int integral){
        this.integral = integral;
    }
    public String getIntroText(){
        return this.introText;
    }
    public void setIntroText(String introText){
        this.introText = introText;
    }
    public String getTitleText(){
        return this.titleText;
    }
    public void setTitleText(String titleText){
        this.titleText = titleText;
    }
    public int getTodayCount(){
        return this.todayCount;
    }
    public void setTodayCount(int todayCount){
        this.todayCount = todayCount;
    }
    public int getType(){
        return this.type;
    }
    public void setType(int type){
        this.type = type;
    }

}
