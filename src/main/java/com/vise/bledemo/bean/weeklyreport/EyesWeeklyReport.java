/*
 * Holds one weekly report's eye figures as a mutable bean: each field has a getter and setter that
 * pass the value through with no checks or derived results. The lwed-prefixed fields are all int,
 * while every wed-prefixed average, including wedAvgPoreScore, is a double; wedAvgScorePercentile,
 * wedDays and wedNum stay int. Implementing Serializable lets the object travel inside
 * WeekReportData through Java serialization, which succeeds because its fields are primitives or
 * Strings.
 */
package com.vise.bledemo.bean.weeklyreport;

import java.io.Serializable;

public class EyesWeeklyReport implements Serializable{
    /**
     * Int fields start at 0 and String fields at null, so until a setter runs a missing score
     * reads the same as a real zero.
     */
    private int lwedAvgPoreScore;
    private int lwedAvgSmoothnessScore;
    private int lwedAvgTotalScore;
    private int lwedAvgWrinkleScore;
    private int lwedDays;
    private int lwedNum;
    private int userAge;
    /**
     * A double here, unlike wcdAvgPoreScore in the cheek report, which is an int; the face report
     * also uses a double.
     */
    private double wedAvgPoreScore;
    /**
     * The percentile stays an int even though the averages around it are doubles.
     */
    private int wedAvgScorePercentile;
    private double wedAvgSmoothnessScore;
    private double wedAvgTotalScore;
    private double wedAvgWrinkleScore;
    private int wedDays;
    private int wedNum;
    /**
     * Stored as the String passed in; no date parsing or format check happens.
     */
    private String weeklyDate;
    private int weeklyId;
    private String weeklyTags;
    private String weeklyVerbalTrick;
    /**
     * Explicitly 0, matching the default for an unset int; within this class only its getter and
     * setter touch it.
     */
    private int randomNumber = 0;

    public int getRandomNumber() {
        return randomNumber;
    }

    public void setRandomNumber(int randomNumber) {
        this.randomNumber = randomNumber;
    }

    /**
     * The lwed setters take int, so any fractional source value has to be converted before the
     * call.
     */
    public void setLwedAvgPoreScore(int lwedAvgPoreScore) {
        this.lwedAvgPoreScore = lwedAvgPoreScore;
    }

    public int getLwedAvgPoreScore() {
        return lwedAvgPoreScore;
    }

    public void setLwedAvgSmoothnessScore(int lwedAvgSmoothnessScore) {
        this.lwedAvgSmoothnessScore = lwedAvgSmoothnessScore;
    }

    public int getLwedAvgSmoothnessScore() {
        return lwedAvgSmoothnessScore;
    }

    public void setLwedAvgTotalScore(int lwedAvgTotalScore) {
        this.lwedAvgTotalScore = lwedAvgTotalScore;
    }

    public int getLwedAvgTotalScore() {
        return lwedAvgTotalScore;
    }

    public void setLwedAvgWrinkleScore(int lwedAvgWrinkleScore) {
        this.lwedAvgWrinkleScore = lwedAvgWrinkleScore;
    }

    public int getLwedAvgWrinkleScore() {
        return lwedAvgWrinkleScore;
    }

    public void setLwedDays(int lwedDays) {
        this.lwedDays = lwedDays;
    }

    public int getLwedDays() {
        return lwedDays;
    }

    public void setLwedNum(int lwedNum) {
        this.lwedNum = lwedNum;
    }

    public int getLwedNum() {
        return lwedNum;
    }

    public void setUserAge(int userAge) {
        this.userAge = userAge;
    }

    public int getUserAge() {
        return userAge;
    }

    /**
     * Stores a fractional value unchanged, for example 3.75 stays 3.75; no rounding to int is
     * applied.
     */
    public void setWedAvgPoreScore(double wedAvgPoreScore) {
        this.wedAvgPoreScore = wedAvgPoreScore;
    }

    public double getWedAvgPoreScore() {
        return wedAvgPoreScore;
    }

    public void setWedAvgScorePercentile(int wedAvgScorePercentile) {
        this.wedAvgScorePercentile = wedAvgScorePercentile;
    }

    public int getWedAvgScorePercentile() {
        return wedAvgScorePercentile;
    }

    public void setWedAvgSmoothnessScore(double wedAvgSmoothnessScore) {
        this.wedAvgSmoothnessScore = wedAvgSmoothnessScore;
    }

    public double getWedAvgSmoothnessScore() {
        return wedAvgSmoothnessScore;
    }

    public void setWedAvgTotalScore(double wedAvgTotalScore) {
        this.wedAvgTotalScore = wedAvgTotalScore;
    }

    public double getWedAvgTotalScore() {
        return wedAvgTotalScore;
    }

    public void setWedAvgWrinkleScore(double wedAvgWrinkleScore) {
        this.wedAvgWrinkleScore = wedAvgWrinkleScore;
    }

    public double getWedAvgWrinkleScore() {
        return wedAvgWrinkleScore;
    }

    public void setWedDays(int wedDays) {
        this.wedDays = wedDays;
    }

    public int getWedDays() {
        return wedDays;
    }

    public void setWedNum(int wedNum) {
        this.wedNum = wedNum;
    }

    public int getWedNum() {
        return wedNum;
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
