/*
 * Holds one weekly report's face figures as a mutable bean whose getters and setters pass values
 * through without checks or computed results. Its lwfd-prefixed fields are int, its wfd-prefixed
 * averages for pore, smoothness, wrinkle and total are double, and wfdAvgScorePercentile, wfdDays
 * and wfdNum are int. Being Serializable, it can be written with the enclosing WeekReportData
 * through Java serialization, as every field is a primitive or a String.
 */
package com.vise.bledemo.bean.weeklyreport;

import java.io.Serializable;

public class FaceWeeklyReport implements Serializable {
    /**
     * Unset int fields read as 0 and unset Strings as null, so a missing value cannot be told
     * apart from a genuine zero score.
     */
    private int lwfdAvgPoreScore;
    private int lwfdAvgSmoothnessScore;
    private int lwfdAvgTotalScore;
    private int lwfdAvgWrinkleScore;
    private int lwfdDays;
    private int lwfdNum;
    private int userAge;
    /**
     * weeklyDate is held as the String given, without parsing.
     */
    private String weeklyDate;
    private int weeklyId;
    private String weeklyTags;
    private String weeklyVerbalTrick;
    /**
     * A double, like the eyes report's pore average and unlike the cheek report's int one.
     */
    private double wfdAvgPoreScore;
    /**
     * The percentile is the one wfd score kept as an int.
     */
    private int wfdAvgScorePercentile;
    private double wfdAvgSmoothnessScore;
    private double wfdAvgTotalScore;
    private double wfdAvgWrinkleScore;
    private int wfdDays;
    private int wfdNum;
    /**
     * Explicitly set to 0, the same as an unset int; only its own getter and setter use it within
     * this class.
     */
    private int randomNumber = 0;

    public int getRandomNumber() {
        return randomNumber;
    }

    public void setRandomNumber(int randomNumber) {
        this.randomNumber = randomNumber;
    }

    /**
     * Takes an int, so a caller holding a fractional lwfd value has to round or cast it first.
     */
    public void setLwfdAvgPoreScore(int lwfdAvgPoreScore) {
        this.lwfdAvgPoreScore = lwfdAvgPoreScore;
    }

    public int getLwfdAvgPoreScore() {
        return lwfdAvgPoreScore;
    }

    public void setLwfdAvgSmoothnessScore(int lwfdAvgSmoothnessScore) {
        this.lwfdAvgSmoothnessScore = lwfdAvgSmoothnessScore;
    }

    public int getLwfdAvgSmoothnessScore() {
        return lwfdAvgSmoothnessScore;
    }

    /**
     * Each lwfd setter simply overwrites the previous value; nothing accumulates across calls.
     */
    public void setLwfdAvgTotalScore(int lwfdAvgTotalScore) {
        this.lwfdAvgTotalScore = lwfdAvgTotalScore;
    }

    public int getLwfdAvgTotalScore() {
        return lwfdAvgTotalScore;
    }

    public void setLwfdAvgWrinkleScore(int lwfdAvgWrinkleScore) {
        this.lwfdAvgWrinkleScore = lwfdAvgWrinkleScore;
    }

    public int getLwfdAvgWrinkleScore() {
        return lwfdAvgWrinkleScore;
    }

    public void setLwfdDays(int lwfdDays) {
        this.lwfdDays = lwfdDays;
    }

    public int getLwfdDays() {
        return lwfdDays;
    }

    public void setLwfdNum(int lwfdNum) {
        this.lwfdNum = lwfdNum;
    }

    public int getLwfdNum() {
        return lwfdNum;
    }

    public void setUserAge(int userAge) {
        this.userAge = userAge;
    }

    public int getUserAge() {
        return userAge;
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

    /**
     * Keeps fractions exactly as passed, for example 64.25 is returned as 64.25.
     */
    public void setWfdAvgPoreScore(double wfdAvgPoreScore) {
        this.wfdAvgPoreScore = wfdAvgPoreScore;
    }

    public double getWfdAvgPoreScore() {
        return wfdAvgPoreScore;
    }

    public void setWfdAvgScorePercentile(int wfdAvgScorePercentile) {
        this.wfdAvgScorePercentile = wfdAvgScorePercentile;
    }

    public int getWfdAvgScorePercentile() {
        return wfdAvgScorePercentile;
    }

    public void setWfdAvgSmoothnessScore(double wfdAvgSmoothnessScore) {
        this.wfdAvgSmoothnessScore = wfdAvgSmoothnessScore;
    }

    public double getWfdAvgSmoothnessScore() {
        return wfdAvgSmoothnessScore;
    }

    public void setWfdAvgTotalScore(double wfdAvgTotalScore) {
        this.wfdAvgTotalScore = wfdAvgTotalScore;
    }

    public double getWfdAvgTotalScore() {
        return wfdAvgTotalScore;
    }

    public void setWfdAvgWrinkleScore(double wfdAvgWrinkleScore) {
        this.wfdAvgWrinkleScore = wfdAvgWrinkleScore;
    }

    public double getWfdAvgWrinkleScore() {
        return wfdAvgWrinkleScore;
    }

    public void setWfdDays(int wfdDays) {
        this.wfdDays = wfdDays;
    }

    public int getWfdDays() {
        return wfdDays;
    }

    public void setWfdNum(int wfdNum) {
        this.wfdNum = wfdNum;
    }

    public int getWfdNum() {
        return wfdNum;
    }
}
