/*
 * Carries a list of monthly report summaries. Each entry is a DataBean holding three groups of
 * values under the prefixes mcd, med and mfd, plus an id, a title and a year-of-report string.
 * MonthReportBean only keeps the list it is given through setData and hands the same reference
 * back from getData; no code here fills, sorts or checks the entries. DataBean is a plain holder
 * whose only logic is toString, which prints every field in declaration order.
 */
package com.vise.bledemo.bean;

import com.vise.bledemo.base.BaseBean;

import java.util.List;

public class MonthReportBean extends BaseBean {

    /**
     * Null until setData is called, so callers must check before iterating. An empty list and a
     * null list are both stored exactly as given, with no normalizing of one into the other.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested class, so instances need no enclosing MonthReportBean and can be created on
     * their own. Each of the mcd, med and mfd groups has one double average score and two int
     * counts. Unset fields keep the Java defaults of 0, 0.0 and null.
     */
    public static class DataBean {

        private double mcdAvgTotalScore;
        private int mcdDetectionDays;
        private int mcdDetectionNum;
        private double medAvgTotalScore;
        private int medDetectionDays;
        private int medDetectionNum;
        private double mfdAvgTotalScore;
        private int mfdDetectionDays;
        private int mfdDetectionNum;
        private int monthlyReportId;
        private String monthlyReportTitle;
        private String yearOfMonthlyReport;

        @Override
        public String toString() {
            // Builds the text by string concatenation in field order and quotes only the two
            // String fields. For a fresh instance it gives DataBean{mcdAvgTotalScore=0.0,
            // mcdDetectionDays=0, ..., monthlyReportTitle='null', yearOfMonthlyReport='null'},
            // because a null String concatenates as the word null. A field added to the class also
            // has to be added here, or it will not appear in this output.
            return "DataBean{" +
                    "mcdAvgTotalScore=" + mcdAvgTotalScore +
                    ", mcdDetectionDays=" + mcdDetectionDays +
                    ", mcdDetectionNum=" + mcdDetectionNum +
                    ", medAvgTotalScore=" + medAvgTotalScore +
                    ", medDetectionDays=" + medDetectionDays +
                    ", medDetectionNum=" + medDetectionNum +
                    ", mfdAvgTotalScore=" + mfdAvgTotalScore +
                    ", mfdDetectionDays=" + mfdDetectionDays +
                    ", mfdDetectionNum=" + mfdDetectionNum +
                    ", monthlyReportId=" + monthlyReportId +
                    ", monthlyReportTitle='" + monthlyReportTitle + '\'' +
                    ", yearOfMonthlyReport='" + yearOfMonthlyReport + '\'' +
                    '}';
        }

        public double getMcdAvgTotalScore() {
            return mcdAvgTotalScore;
        }

        /**
         * Setters store the value with no range check, so negative counts or scores pass through
         * unchanged.
         */
        public void setMcdAvgTotalScore(double mcdAvgTotalScore) {
            this.mcdAvgTotalScore = mcdAvgTotalScore;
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

        public double getMedAvgTotalScore() {
            return medAvgTotalScore;
        }

        public void setMedAvgTotalScore(double medAvgTotalScore) {
            this.medAvgTotalScore = medAvgTotalScore;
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

        public double getMfdAvgTotalScore() {
            return mfdAvgTotalScore;
        }

        public void setMfdAvgTotalScore(double mfdAvgTotalScore) {
            this.mfdAvgTotalScore = mfdAvgTotalScore;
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

        public String getYearOfMonthlyReport() {
            return yearOfMonthlyReport;
        }

        public void setYearOfMonthlyReport(String yearOfMonthlyReport) {
            this.yearOfMonthlyReport = yearOfMonthlyReport;
        }
    }
}
