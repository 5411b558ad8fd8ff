/*
 * Holds one detailed monthly report: MonthlyReportInfoBean wraps a single DataBean. That DataBean
 * keeps numeric results in six prefixed groups (lmcd, lmed, lmfd, mcd, med, mfd), alongside
 * comment and trend strings, two URL strings, a title, a year string, an id, a percentile and an
 * isCommit value. Every group has the same four double averages (pore, smoothness, total, wrinkle)
 * and two int counts (detection days and detection number). Nothing in the code computes, compares
 * or validates these values: each getter returns exactly what its setter last stored, and unset
 * fields keep Java defaults. Unlike MonthReportBean.DataBean, this class does not override
 * toString, so printing it shows only the class name and hash code.
 */
package com.vise.bledemo.bean;

import com.vise.bledemo.base.BaseBean;

public class MonthlyReportInfoBean extends BaseBean {

    /**
     * A single object rather than a list. It is null until setData runs, so getData().getX()
     * throws NullPointerException if no report was set.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, independent of any outer instance. Its field names overlap with
     * MonthReportBean.DataBean for the mcd, med and mfd totals, day counts and detection counts,
     * and for monthlyReportId, monthlyReportTitle and yearOfMonthlyReport. The two types share no
     * supertype besides Object, so moving values between them means copying field by field.
     */
    public static class DataBean {

        /**
         * Text fields like this one are kept exactly as given; null and an empty string are
         * distinct states that a caller must handle separately.
         */
        private String generalComments;
        /**
         * Start of the lmcd group. The lmed and lmfd groups that follow use the same six suffixes
         * in the same order.
         */
        private double lmcdAvgPoreScore;
        private double lmcdAvgSmoothnessScore;
        private double lmcdAvgTotalScore;
        private double lmcdAvgWrinkleScore;
        /**
         * Counts are int, so only whole numbers can be held here, while the averages in the same
         * group are double.
         */
        private int lmcdDetectionDays;
        private int lmcdDetectionNum;
        private double lmedAvgPoreScore;
        private double lmedAvgSmoothnessScore;
        private double lmedAvgTotalScore;
        private double lmedAvgWrinkleScore;
        private int lmedDetectionDays;
        private int lmedDetectionNum;
        private double lmfdAvgPoreScore;
        private double lmfdAvgSmoothnessScore;
        private double lmfdAvgTotalScore;
        private double lmfdAvgWrinkleScore;
        private int lmfdDetectionDays;
        private int lmfdDetectionNum;
        /**
         * Start of the mcd group, with the same six suffixes as the lmcd group. The six groups
         * together therefore hold 36 numeric fields: four double averages and two int counts each.
         */
        private double mcdAvgPoreScore;
        private double mcdAvgSmoothnessScore;
        private double mcdAvgTotalScore;
        private double mcdAvgWrinkleScore;
        private int mcdDetectionDays;
        private int mcdDetectionNum;
        private double medAvgPoreScore;
        private double medAvgSmoothnessScore;
        private double medAvgTotalScore;
        private double medAvgWrinkleScore;
        private int medDetectionDays;
        private int medDetectionNum;
        private double mfdAvgPoreScore;
        private double mfdAvgSmoothnessScore;
        private double mfdAvgTotalScore;
        private double mfdAvgWrinkleScore;
        private int mfdDetectionDays;
        private int mfdDetectionNum;
        /**
         * The only percentile field, and it belongs to the mfd group alone. It is an int, so only
         * whole numbers can be held.
         */
        private int mfdPercentile;
        private int monthlyReportId;
        private String monthlyReportTitle;
        /**
         * Trend fields are free strings rather than an enum, so any value is accepted, and
         * comparing them must use equals rather than ==.
         */
        private String overallTrend;
        private String poreComments;
        private String poreTrend;
        /**
         * Both URL fields are plain strings; nothing here checks their format or resolves them.
         */
        private String skinCarePlanUrl;
        private String skinCareTrendUrl;
        private String smoothnessComments;
        private String smoothnessTrend;
        private String wrinkleComments;
        private String wrinkleTrend;
        private String yearOfMonthlyReport;

        /**
         * Each getter returns its field directly, and each get/set pair reads and writes that one
         * field and nothing else.
         */
        public String getGeneralComments() {
            return generalComments;
        }

        public void setGeneralComments(String generalComments) {
            this.generalComments = generalComments;
        }

        /**
         * Getter names capitalize only the first letter after get, so lmcdAvgPoreScore becomes
         * getLmcdAvgPoreScore. Keep that pattern when adding fields so accessor names stay aligned
         * with their fields.
         */
        public double getLmcdAvgPoreScore() {
            return lmcdAvgPoreScore;
        }

        public void setLmcdAvgPoreScore(double lmcdAvgPoreScore) {
            this.lmcdAvgPoreScore = lmcdAvgPoreScore;
        }

        public double getLmcdAvgSmoothnessScore() {
            return lmcdAvgSmoothnessScore;
        }

        public void setLmcdAvgSmoothnessScore(double lmcdAvgSmoothnessScore) {
            this.lmcdAvgSmoothnessScore = lmcdAvgSmoothnessScore;
        }

        public double getLmcdAvgTotalScore() {
            return lmcdAvgTotalScore;
        }

        public void setLmcdAvgTotalScore(double lmcdAvgTotalScore) {
            this.lmcdAvgTotalScore = lmcdAvgTotalScore;
        }

        public double getLmcdAvgWrinkleScore() {
            return lmcdAvgWrinkleScore;
        }

        public void setLmcdAvgWrinkleScore(double lmcdAvgWrinkleScore) {
            this.lmcdAvgWrinkleScore = lmcdAvgWrinkleScore;
        }

        public int getLmcdDetectionDays() {
            return lmcdDetectionDays;
        }

        public void setLmcdDetectionDays(int lmcdDetectionDays) {
            this.lmcdDetectionDays = lmcdDetectionDays;
        }

        public int getLmcdDetectionNum() {
            return lmcdDetectionNum;
        }

        public void setLmcdDetectionNum(int lmcdDetectionNum) {
            this.lmcdDetectionNum = lmcdDetectionNum;
        }

        public double getLmedAvgPoreScore() {
            return lmedAvgPoreScore;
        }

        public void setLmedAvgPoreScore(double lmedAvgPoreScore) {
            this.lmedAvgPoreScore = lmedAvgPoreScore;
        }

        public double getLmedAvgSmoothnessScore() {
            return lmedAvgSmoothnessScore;
        }

        public void setLmedAvgSmoothnessScore(double lmedAvgSmoothnessScore) {
            this.lmedAvgSmoothnessScore = lmedAvgSmoothnessScore;
        }

        public double getLmedAvgTotalScore() {
            return lmedAvgTotalScore;
        }

        public void setLmedAvgTotalScore(double lmedAvgTotalScore) {
            this.lmedAvgTotalScore = lmedAvgTotalScore;
        }

        public double getLmedAvgWrinkleScore() {
            return lmedAvgWrinkleScore;
        }

        public void setLmedAvgWrinkleScore(double lmedAvgWrinkleScore) {
            this.lmedAvgWrinkleScore = lmedAvgWrinkleScore;
        }

        public int getLmedDetectionDays() {
            return lmedDetectionDays;
        }

        public void setLmedDetectionDays(int lmedDetectionDays) {
            this.lmedDetectionDays = lmedDetectionDays;
        }

        public int getLmedDetectionNum() {
            return lmedDetectionNum;
        }

        public void setLmedDetectionNum(int lmedDetectionNum) {
            this.lmedDetectionNum = lmedDetectionNum;
        }

        public double getLmfdAvgPoreScore() {
            return lmfdAvgPoreScore;
        }

        public void setLmfdAvgPoreScore(double lmfdAvgPoreScore) {
            this.lmfdAvgPoreScore = lmfdAvgPoreScore;
        }

        public double getLmfdAvgSmoothnessScore() {
            return lmfdAvgSmoothnessScore;
        }

        public void setLmfdAvgSmoothnessScore(double lmfdAvgSmoothnessScore) {
            this.lmfdAvgSmoothnessScore = lmfdAvgSmoothnessScore;
        }

        public double getLmfdAvgTotalScore() {
            return lmfdAvgTotalScore;
        }

        public void setLmfdAvgTotalScore(double lmfdAvgTotalScore) {
            this.lmfdAvgTotalScore = lmfdAvgTotalScore;
        }

        public double getLmfdAvgWrinkleScore() {
            return lmfdAvgWrinkleScore;
        }

        public void setLmfdAvgWrinkleScore(double lmfdAvgWrinkleScore) {
            this.lmfdAvgWrinkleScore = lmfdAvgWrinkleScore;
        }

        public int getLmfdDetectionDays() {
            return lmfdDetectionDays;
        }

        public void setLmfdDetectionDays(int lmfdDetectionDays) {
            this.lmfdDetectionDays = lmfdDetectionDays;
        }

        public int getLmfdDetectionNum() {
            return lmfdDetectionNum;
        }

        public void setLmfdDetectionNum(int lmfdDetectionNum) {
            this.lmfdDetectionNum = lmfdDetectionNum;
        }

        /**
         * The mcd accessors mirror the lmcd ones above but use separate fields. A value set
         * through setMcdAvgPoreScore has no effect on getLmcdAvgPoreScore.
         */
        public double getMcdAvgPoreScore() {
            return mcdAvgPoreScore;
        }

        public void setMcdAvgPoreScore(double mcdAvgPoreScore) {
            this.mcdAvgPoreScore = mcdAvgPoreScore;
        }

        public double getMcdAvgSmoothnessScore() {
            return mcdAvgSmoothnessScore;
        }

        public void setMcdAvgSmoothnessScore(double mcdAvgSmoothnessScore) {
            this.mcdAvgSmoothnessScore = mcdAvgSmoothnessScore;
        }

        public double getMcdAvgTotalScore() {
            return mcdAvgTotalScore;
        }

        public void setMcdAvgTotalScore(double mcdAvgTotalScore) {
            this.mcdAvgTotalScore = mcdAvgTotalScore;
        }

        public double getMcdAvgWrinkleScore() {
            return mcdAvgWrinkleScore;
        }

        public void setMcdAvgWrinkleScore(double mcdAvgWrinkleScore) {
            this.mcdAvgWrinkleScore = mcdAvgWrinkleScore;
        }

        public int getMcdDetectionDays() {
            return mcdDetectionDays;
        }

        public void setMcdDetectionDays(int mcdDetectionDays) {
            this.mcdDetectionDays = mcdDetectionDays;
        }

        public int getMcdDetectionNum() {
            return mcdDetectionNum;
        }

        public void setMcdDetectionNum(int mcdDetectionNum) {
            this.mcdDetectionNum = mcdDetectionNum;
        }

        public double getMedAvgPoreScore() {
            return medAvgPoreScore;
        }

        public void setMedAvgPoreScore(double medAvgPoreScore) {
            this.medAvgPoreScore = medAvgPoreScore;
        }

        public double getMedAvgSmoothnessScore() {
            return medAvgSmoothnessScore;
        }

        public void setMedAvgSmoothnessScore(double medAvgSmoothnessScore) {
            this.medAvgSmoothnessScore = medAvgSmoothnessScore;
        }

        public double getMedAvgTotalScore() {
            return medAvgTotalScore;
        }

        /**
         * Double setters accept NaN and infinities as well as ordinary values, since no check is
         * made. A stored NaN compares unequal even to itself.
         */
        public void setMedAvgTotalScore(double medAvgTotalScore) {
            this.medAvgTotalScore = medAvgTotalScore;
        }

        public double getMedAvgWrinkleScore() {
            return medAvgWrinkleScore;
        }

        public void setMedAvgWrinkleScore(double medAvgWrinkleScore) {
            this.medAvgWrinkleScore = medAvgWrinkleScore;
        }

        public int getMedDetectionDays() {
            return medDetectionDays;
        }

        public void setMedDetectionDays(int medDetectionDays) {
            this.medDetectionDays = medDetectionDays;
        }

        public int getMedDetectionNum() {
            return medDetectionNum;
        }

        public void setMedDetectionNum(int medDetectionNum) {
            this.medDetectionNum = medDetectionNum;
        }

        public double getMfdAvgPoreScore() {
            return mfdAvgPoreScore;
        }

        public void setMfdAvgPoreScore(double mfdAvgPoreScore) {
            this.mfdAvgPoreScore = mfdAvgPoreScore;
        }

        public double getMfdAvgSmoothnessScore() {
            return mfdAvgSmoothnessScore;
        }

        public void setMfdAvgSmoothnessScore(double mfdAvgSmoothnessScore) {
            this.mfdAvgSmoothnessScore = mfdAvgSmoothnessScore;
        }

        public double getMfdAvgTotalScore() {
            return mfdAvgTotalScore;
        }

        public void setMfdAvgTotalScore(double mfdAvgTotalScore) {
            this.mfdAvgTotalScore = mfdAvgTotalScore;
        }

        public double getMfdAvgWrinkleScore() {
            return mfdAvgWrinkleScore;
        }

        public void setMfdAvgWrinkleScore(double mfdAvgWrinkleScore) {
            this.mfdAvgWrinkleScore = mfdAvgWrinkleScore;
        }

        public int getMfdDetectionDays() {
            return mfdDetectionDays;
        }

        public void setMfdDetectionDays(int mfdDetectionDays) {
            this.mfdDetectionDays = mfdDetectionDays;
        }

        public int getMfdDetectionNum() {
            return mfdDetectionNum;
        }

        public void setMfdDetectionNum(int mfdDetectionNum) {
            this.mfdDetectionNum = mfdDetectionNum;
        }

        /**
         * Returns 0 when no percentile was set, which cannot be told apart from an actual value of
         * 0.
         */
        public int getMfdPercentile() {
            return mfdPercentile;
        }

        public void setMfdPercentile(int mfdPercentile) {
            this.mfdPercentile = mfdPercentile;
        }

        public int getMonthlyReportId() {
            return monthlyReportId;
        }

        public void setMonthlyReportId(int monthlyReportId) {
            this.monthlyReportId = monthlyReportId;
        }

        public String getMonthlyReportTitle() {
            return monthlyReportTitle;
        }

        public void setMonthlyReportTitle(String monthlyReportTitle) {
            this.monthlyReportTitle = monthlyReportTitle;
        }

        public String getOverallTrend() {
            return overallTrend;
        }

        public void setOverallTrend(String overallTrend) {
            this.overallTrend = overallTrend;
        }

        public String getPoreComments() {
            return poreComments;
        }

        public void setPoreComments(String poreComments) {
            this.poreComments = poreComments;
        }

        public String getPoreTrend() {
            return poreTrend;
        }

        public void setPoreTrend(String poreTrend) {
            this.poreTrend = poreTrend;
        }

        /**
         * Returns null if never set, so callers that open the URL must check for null first.
         */
        public String getSkinCarePlanUrl() {
            return skinCarePlanUrl;
        }

        public void setSkinCarePlanUrl(String skinCarePlanUrl) {
            this.skinCarePlanUrl = skinCarePlanUrl;
        }

        public String getSkinCareTrendUrl() {
            return skinCareTrendUrl;
        }

        public void setSkinCareTrendUrl(String skinCareTrendUrl) {
            this.skinCareTrendUrl = skinCareTrendUrl;
        }

        public String getSmoothnessComments() {
            return smoothnessComments;
        }

        public void setSmoothnessComments(String smoothnessComments) {
            this.smoothnessComments = smoothnessComments;
        }

        public String getSmoothnessTrend() {
            return smoothnessTrend;
        }

        public void setSmoothnessTrend(String smoothnessTrend) {
            this.smoothnessTrend = smoothnessTrend;
        }

        public String getWrinkleComments() {
            return wrinkleComments;
        }

        public void setWrinkleComments(String wrinkleComments) {
            this.wrinkleComments = wrinkleComments;
        }

        public String getWrinkleTrend() {
            return wrinkleTrend;
        }

        public void setWrinkleTrend(String wrinkleTrend) {
            this.wrinkleTrend = wrinkleTrend;
        }

        public String getYearOfMonthlyReport() {
            return yearOfMonthlyReport;
        }

        public void setYearOfMonthlyReport(String yearOfMonthlyReport) {
            this.yearOfMonthlyReport = yearOfMonthlyReport;
        }

        /**
         * Declared after the accessors but still an ordinary instance field of DataBean; its
         * position in the class body does not change its default, so it starts at 0 like the other
         * ints. It is an int rather than a boolean, so any integer is accepted, and the code gives
         * no meaning to particular values.
         */
        private int isCommit;

        public int getIsCommit() {
            return isCommit;
        }

        /**
         * Stores the value as given, with no check against an allowed set.
         */
        public void setIsCommit(int isCommit) {
            this.isCommit = isCommit;
        }
    }
}
