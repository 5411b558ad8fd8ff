/*
 * Carries one set of face results as thirteen int values: ten named scores, a total score, skinAge
 * and percentile. The only constructor takes all thirteen values; setters can change single values
 * afterwards. It is Serializable, and all its fields are ints, so an instance can travel whole in
 * an Intent or Bundle.
 */
package com.vise.bledemo.bean;

import java.io.Serializable;

/**
 * @Description:做脸信息
 */
public class DoFaceInfo implements Serializable {
    /**
     * Package-private, so code in this package can read or write these without getters. No range
     * is checked anywhere here.
     */
    int  foreheadScore;
    int  noseScore;
    int  cheekScore;
    int  jawScore;
    int  glabellumScore;
    int  lowerEyelidScore;
    int  canthusScore;
    int  wrinkleScore;
    int  poreScore;
    int  smoothnessScore;
    /**
     * Stored as given. Nothing here computes it from the ten scores above, so it can disagree with
     * them.
     */
    int  totalScore;
    int  skinAge;
    int  percentile;

    /**
     * Every parameter is an int, so the compiler can't catch two swapped arguments, and callers
     * must follow this exact order with forehead first and percentile last. For example, new
     * DoFaceInfo(80, 75, ..., 28, 60) puts 28 in skinAge and 60 in percentile.
     */
    public DoFaceInfo(int foreheadScore, int noseScore, int cheekScore, int jawScore, int glabellumScore, int lowerEyelidScore, int canthusScore, int wrinkleScore, int poreScore, int smoothnessScore, int totalScore, int skinAge, int percentile) {
        this.foreheadScore = foreheadScore;
        this.noseScore = noseScore;
        this.cheekScore = cheekScore;
        this.jawScore = jawScore;
        this.glabellumScore = glabellumScore;
        this.lowerEyelidScore = lowerEyelidScore;
        this.canthusScore = canthusScore;
        this.wrinkleScore = wrinkleScore;
        this.poreScore = poreScore;
        this.smoothnessScore = smoothnessScore;
        this.totalScore = totalScore;
        this.skinAge = skinAge;
        this.percentile = percentile;
    }

    public int getForeheadScore() {
        return foreheadScore;
    }

    public void setForeheadScore(int foreheadScore) {
        this.foreheadScore = foreheadScore;
    }

    public int getNoseScore() {
        return noseScore;
    }

    public void setNoseScore(int noseScore) {
        this.noseScore = noseScore;
    }

    public int getCheekScore() {
        return cheekScore;
    }

    public void setCheekScore(int cheekScore) {
        this.cheekScore = cheekScore;
    }

    public int getJawScore() {
        return jawScore;
    }

    public void setJawScore(int jawScore) {
        this.jawScore = jawScore;
    }

    public int getGlabellumScore() {
        return glabellumScore;
    }

    public void setGlabellumScore(int glabellumScore) {
        this.glabellumScore = glabellumScore;
    }

    public int getLowerEyelidScore() {
        return lowerEyelidScore;
    }

    public void setLowerEyelidScore(int lowerEyelidScore) {
        this.lowerEyelidScore = lowerEyelidScore;
    }

    public int getCanthusScore() {
        return canthusScore;
    }

    public void setCanthusScore(int canthusScore) {
        this.canthusScore = canthusScore;
    }

    public int getWrinkleScore() {
        return wrinkleScore;
    }

    public void setWrinkleScore(int wrinkleScore) {
        this.wrinkleScore = wrinkleScore;
    }

    public int getPoreScore() {
        return poreScore;
    }

    public void setPoreScore(int poreScore) {
        this.poreScore = poreScore;
    }

    public int getSmoothnessScore() {
        return smoothnessScore;
    }

    public void setSmoothnessScore(int smoothnessScore) {
        this.smoothnessScore = smoothnessScore;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public int getSkinAge() {
        return skinAge;
    }

    public void setSkinAge(int skinAge) {
        this.skinAge = skinAge;
    }

    /**
     * Returned as stored; no scale or range is enforced.
     */
    public int getPercentile() {
        return percentile;
    }

    public void setPercentile(int percentile) {
        this.percentile = percentile;
    }
}
