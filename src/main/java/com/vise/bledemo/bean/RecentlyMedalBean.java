/*
 * Carries a medal summary: RecentlyMedalBean wraps one DataBean. That DataBean holds two int
 * totals, medalNums and medalTypeNum, and a list of MedalResultListBean entries. Each entry
 * describes one medal with its id, name, description texts, icon and URL strings, type, score,
 * experience, count and progress fields. All three classes only store and return values; nothing
 * here derives the totals from the list or checks one against the other, so a caller who needs
 * both must read them separately.
 */
package com.vise.bledemo.bean;

import com.vise.bledemo.base.BaseBean;

import java.util.List;

public class RecentlyMedalBean extends BaseBean {


    /**
     * Null until setData is called, so readers should check it before reaching into the nested
     * list.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int medalNums;
        /**
         * The getter returns this field itself rather than a copy, so the caller and this bean
         * share one list object. It is null until set.
         */
        private List<MedalResultListBean> medalResultList;

        private int medalTypeNum;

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

        public List<MedalResultListBean> getMedalResultList() {
            return medalResultList;
        }

        public void setMedalResultList(List<MedalResultListBean> medalResultList) {
            this.medalResultList = medalResultList;
        }

        /**
         * Static nested class two levels deep, so code outside refers to it as
         * RecentlyMedalBean.DataBean.MedalResultListBean.
         */
        public static class MedalResultListBean {

            /**
             * completeProgress is a String while totalProgress is an int. Comparing them, for
             * example a completeProgress of "3" against a totalProgress of 10, needs a conversion
             * step that this class does not provide.
             */
            private String completeProgress;
            private String completedCondition;
            private String medalDescribe;
            private int medalExperience;
            private String medalIcon;
            /**
             * Int ids and counts default to 0 when absent, so an entry with medalId 0 cannot be
             * told apart from one whose id was never set.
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

            public int getTotalProgress() {
                return totalProgress;
            }

            public void setTotalProgress(int totalProgress) {
                this.totalProgress = totalProgress;
            }
        }
    }
}
