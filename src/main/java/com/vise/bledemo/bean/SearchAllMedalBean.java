/*
 * A plain data holder: the outer bean adds one DataBean to whatever BaseBean carries, and that
 * DataBean keeps two counters and a list of per-medal records. Nothing here computes or validates
 * anything. Each getter returns the stored field and each setter assigns the reference it is
 * given, so lists are shared with the caller rather than copied. Until they are set, object fields
 * are null and int fields are 0.
 */
package com.vise.bledemo.bean;

import com.vise.bledemo.base.BaseBean;

import java.util.List;

/**
 * // 获取所有的勋章
 */

public class SearchAllMedalBean extends BaseBean {

    /**
     * Null until setData assigns it, so callers must check it before reading the nested counters
     * or the medal list.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * medalNums and medalTypeNum are two independent ints, and nothing here ties either one to
         * the size of medalResultList, so they may not match it.
         */
        private int medalNums;
        private int medalTypeNum;
        private List<MedalResultListBean> medalResultList;

        public int getMedalNums() {
            return medalNums;
        }

        public void setMedalNums(int medalNums) {
            this.medalNums = medalNums;
        }

        public int getMedalTypeNum() {
            return medalTypeNum;
        }

        public void setMedalTypeNum(int medalTypeNum) {
            this.medalTypeNum = medalTypeNum;
        }

        /**
         * Returns the stored list itself, so adding or removing entries through it changes this
         * bean; it is null if it was never set.
         */
        public List<MedalResultListBean> getMedalResultList() {
            return medalResultList;
        }

        public void setMedalResultList(List<MedalResultListBean> medalResultList) {
            this.medalResultList = medalResultList;
        }

        public static class MedalResultListBean {

            /**
             * completeProgress is a String while totalProgress is an int, so a ratio such as
             * completeProgress "3" over totalProgress 10 needs Integer.parseInt first. Parsing
             * throws NumberFormatException on null or non-numeric text.
             */
            private String completeProgress;
            private String completedCondition;
            private String medalDescribe;
            private int medalExperience;
            private String medalIcon;
            /**
             * medalId is a plain int with no uniqueness check here, so two entries in the list may
             * carry the same id.
             */
            private int medalId;
            private String medalIntroduce;
            private String medalName;
            private int medalNum;
            private int medalScore;
            private int medalType;
            private String medalUrl;
            private int totalProgress;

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

            /**
             * Reads 0 when it was never assigned, so any division by it must handle the zero case.
             */
            public int getTotalProgress() {
                return totalProgress;
            }

            public void setTotalProgress(int totalProgress) {
                this.totalProgress = totalProgress;
            }
        }
    }
}
