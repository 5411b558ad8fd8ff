/*
 * Maps the detail response for a single medal. The outer class carries one DataBean, which holds
 * the medal's texts, image links, reward numbers and progress values, set by Gson or the setters
 * and read back unchanged.
 */
package com.vise.bledemo.bean;

import com.vise.bledemo.base.BaseBean;

public class MedalInfoBean extends BaseBean{

    /**
     * Null when the response omits data, so callers check it before reading medal fields.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }



    /**
     * Int fields default to 0 and string fields to null for any key the response leaves out.
     */
    public static class DataBean {

        private int medalId;
        private String medalIcon;
        private String medalName;
        private String medalIntroduce;
        private String medalDescribe;
        /**
         * Progress uses two types: the total is an int but the completed amount is a String, so a
         * ratio needs completeProgress parsed first, with a null or non-numeric value handled. For
         * example, total 10 with "3" gives 3/10 only after Integer.parseInt("3").
         */
        private int totalProgress;
        private String completeProgress;
        /**
         * Kept as free text; nothing here evaluates the condition.
         */
        private String completedCondition;
        private String medalUrl;
        /**
         * Experience, score, count and type are ints, so the JSON must carry numbers for them.
         */
        private int medalExperience;
        private int medalScore;
        private int medalNum;
        private int medalType;

        public String getCompleteProgress() {
            return completeProgress;
        }

        public void setCompleteProgress(String completeProgress) {
            this.completeProgress = completeProgress;
        }



        public String getCompletedCondition() {
            return completedCondition;
        }

        public void setCompletedCondition(String completedCondition) {
            this.completedCondition = completedCondition;
        }

        public String getMedalDescribe() {
            return medalDescribe;
        }

        public void setMedalDescribe(String medalDescribe) {
            this.medalDescribe = medalDescribe;
        }

        public int getMedalExperience() {
            return medalExperience;
        }

        public void setMedalExperience(int medalExperience) {
            this.medalExperience = medalExperience;
        }

        public String getMedalIcon() {
            return medalIcon;
        }

        public void setMedalIcon(String medalIcon) {
            this.medalIcon = medalIcon;
        }

        public int getMedalId() {
            return medalId;
        }

        public void setMedalId(int medalId) {
            this.medalId = medalId;
        }

        public String getMedalIntroduce() {
            return medalIntroduce;
        }

        public void setMedalIntroduce(String medalIntroduce) {
            this.medalIntroduce = medalIntroduce;
        }

        public String getMedalName() {
            return medalName;
        }

        public void setMedalName(String medalName) {
            this.medalName = medalName;
        }

        public int getMedalNum() {
            return medalNum;
        }

        public void setMedalNum(int medalNum) {
            this.medalNum = medalNum;
        }

        public int getMedalScore() {
            return medalScore;
        }

        public void setMedalScore(int medalScore) {
            this.medalScore = medalScore;
        }

        public int getMedalType() {
            return medalType;
        }

        public void setMedalType(int medalType) {
            this.medalType = medalType;
        }

        public String getMedalUrl() {
            return medalUrl;
        }

        public void setMedalUrl(String medalUrl) {
            this.medalUrl = medalUrl;
        }

        public int getTotalProgress() {
            return totalProgress;
        }

        public void setTotalProgress(int totalProgress) {
            this.totalProgress = totalProgress;
        }
    }
}
