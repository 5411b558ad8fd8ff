/*
 * Holds one weekly report's cheek figures as a mutable bean: every field has a plain getter and
 * setter that store and return the value with no checks, conversion or derived values. The
 * lwcd-prefixed fields are all int, while the wcd-prefixed averages mix types: wcdAvgPoreScore and
 * wcdAvgScorePercentile are int, but the smoothness, wrinkle and total averages are double.
 * Implementing Serializable lets an instance, together with its enclosing WeekReportData, be
 * written through Java serialization, which works because every field is a primitive or a String.
 */
package com.vise.bledemo.bean.weeklyreport;

import java.io.Serializable;

public class CheekWeeklyReport implements Serializable {
    /**
     * Each int field defaults to 0 and each String to null, so a report built without calling a
     * setter shows a zero score rather than an absent one.
     */
    private int lwcdAvgPoreScore;
    private int lwcdAvgSmoothnessScore;
    private int lwcdAvgTotalScore;
    private int lwcdAvgWrinkleScore;
    private int lwcdDays;
    private int lwcdNum;
    private int userAge;
    /**
     * Declared int, while the eyes and face reports hold their matching pore average as a double.
     */
    private int wcdAvgPoreScore;
    private int wcdAvgScorePercentile;
    /**
     * The remaining wcd averages are doubles and keep fractions; for example 72.5 is stored and
     * returned as 72.5.
     */
    private double wcdAvgSmoothnessScore;
    private double wcdAvgTotalScore;
    private double wcdAvgWrinkleScore;
    private int wcdDays;
    private int wcdNum;
    /**
     * Kept as the String given; nothing here parses it as a date.
     */
    private String weeklyDate;
    private int weeklyId;
    private String weeklyTags;
    private String weeklyVerbalTrick;
    /**
     * Starts at 0, the same value Java gives an unset int; no code in this class other than its
     * getter and setter reads or writes it.
     */
    private int randomNumber = 0;

    public int getRandomNumber() {
        return randomNumber;
    }

    public void setRandomNumber(int randomNumber) {
        this.randomNumber = randomNumber;
    }

    public void setLwcdAvgPoreScore(int lwcdAvgPoreScore) {
        this.lwcdAvgPoreScore = lwcdAvgPoreScore;
    }

    public int getLwcdAvgPoreScore() {
        return lwcdAvgPoreScore;
    }

    public void setLwcdAvgSmoothnessScore(int lwcdAvgSmoothnessScore) {
        this.lwcdAvgSmoothnessScore = lwcdAvgSmoothnessScore;
    }

    public int getLwcdAvgSmoothnessScore() {
        return lwcdAvgSmoothnessScore;
    }

    public void setLwcdAvgTotalScore(int lwcdAvgTotalScore) {
        this.lwcdAvgTotalScore = lwcdAvgTotalScore;
    }

    public int getLwcdAvgTotalScore() {
        return lwcdAvgTotalScore;
    }

    public void setLwcdAvgWrinkleScore(int lwcdAvgWrinkleScore) {
        this.lwcdAvgWrinkleScore = lwcdAvgWrinkleScore;
    }

    public int getLwcdAvgWrinkleScore() {
        return lwcdAvgWrinkleScore;
    }

    public void setLwcdDays(int lwcdDays) {
        this.lwcdDays = lwcdDays;
    }

    public int getLwcdDays() {
        return lwcdDays;
    }

    public void setLwcdNum(int lwcdNum) {
        this.lwcdNum = lwcdNum;
    }

    public int getLwcdNum() {
        return lwcdNum;
    }

    public void setUserAge(int userAge) {
        this.userAge = userAge;
    }

    public int getUserAge() {
        return userAge;
    }

    /**
     * Takes an int, so a fractional average has to be rounded or truncated before this call.
     */
    public void setWcdAvgPoreScore(int wcdAvgPoreScore) {
        this.wcdAvgPoreScore = wcdAvgPoreScore;
    }

    public int getWcdAvgPoreScore() {
        return wcdAvgPoreScore;
    }

    public void setWcdAvgScorePercentile(int wcdAvgScorePercentile) {
        this.wcdAvgScorePercentile = wcdAvgScorePercentile;
    }

    public int getWcdAvgScorePercentile() {
        return wcdAvgScorePercentile;
    }

    public void setWcdAvgSmoothnessScore(double wcdAvgSmoothnessScore) {
        this.wcdAvgSmoothnessScore = wcdAvgSmoothnessScore;
    }

    public double getWcdAvgSmoothnessScore() {
        return wcdAvgSmoothnessScore;
    }

    public void setWcdAvgTotalScore(double wcdAvgTotalScore) {
        this.wcdAvgTotalScore = wcdAvgTotalScore;
    }

    public double getWcdAvgTotalScore() {
        return wcdAvgTotalScore;
    }

    public void setWcdAvgWrinkleScore(double wcdAvgWrinkleScore) {
        this.wcdAvgWrinkleScore = wcdAvgWrinkleScore;
    }

    public double getWcdAvgWrinkleScore() {
        return wcdAvgWrinkleScore;
    }

    public void setWcdDays(int wcdDays) {
        this.wcdDays = wcdDays;
    }

    public int getWcdDays() {
        return wcdDays;
    }

    public void setWcdNum(int wcdNum) {
        this.wcdNum = wcdNum;
    }

    public int getWcdNum() {
        return wcdNum;
    }

    public void setWeeklyDate(String weeklyDate) {
        this.weeklyDate = weeklyDate;
    }

    public String getWeeklyDate() {
        return weeklyDate;
    }

    public void setWeeklyId(int weeklyId) {
        this.weeklyId = weeklyId;
    }

    public int getWeeklyId() {
        return weeklyId;
    }

    public void setWeeklyTags(String weeklyTags) {
        this.weeklyTags = weeklyTags;
    }

    public String getWeeklyTags() {
        return weeklyTags;
    }

    public void setWeeklyVerbalTrick(String weeklyVerbalTrick) {
        this.weeklyVerbalTrick = weeklyVerbalTrick;
    }

    public String getWeeklyVerbalTrick() {
        return weeklyVerbalTrick;
    }
}
