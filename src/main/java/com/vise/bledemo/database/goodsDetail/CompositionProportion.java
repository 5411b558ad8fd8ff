/*
 * Carries six int counts with plain setters and getters and no logic. Nothing here keeps highRisk
 * + lowRisk + mediumRisk + otherRisk equal to total, or works out lowRiskProportion from lowRisk
 * and total; each value is just what the caller set, and 0 if never set.
 */
package com.vise.bledemo.database.goodsDetail;

public class CompositionProportion {
    private int highRisk;
    private int lowRisk;
    /**
     * Stored as given and never computed here, so it can disagree with lowRisk and total.
     */
    private int lowRiskProportion;
    private int mediumRisk;
    private int otherRisk;
    /**
     * Not checked against the four risk counts; for example, it can hold 10 while the four counts
     * add up to 7.
     */
    private int total;

    public void setHighRisk(int highRisk) {
        this.highRisk = highRisk;
    }

    public int getHighRisk() {
        return highRisk;
    }

    public void setLowRisk(int lowRisk) {
        this.lowRisk = lowRisk;
    }

    public int getLowRisk() {
        return lowRisk;
    }

    public void setLowRiskProportion(int lowRiskProportion) {
        this.lowRiskProportion = lowRiskProportion;
    }

    public int getLowRiskProportion() {
        return lowRiskProportion;
    }

    public void setMediumRisk(int mediumRisk) {
        this.mediumRisk = mediumRisk;
    }

    public int getMediumRisk() {
        return mediumRisk;
    }

    public void setOtherRisk(int otherRisk) {
        this.otherRisk = otherRisk;
    }

    public int getOtherRisk() {
        return otherRisk;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotal() {
        return total;
    }
}
