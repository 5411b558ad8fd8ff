/*
 * Holds a full medal list. Its DataBean gives two int totals and a list of MedalResultListBean
 * entries. BadgeAdapter takes such a list directly as its data. When binding each row, it reads an
 * entry's count, icon address, url address and name. Values are only stored and read through
 * accessors, and no total is computed from the list here.
 */
package jiguang.chat.aydo.bean;

import com.vise.bledemo.base.BaseBean;

import java.util.List;

public class SearchAllMedalBean extends BaseBean {

    /**
     * Stays null until set, so check getData before reading the list.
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
         * medalNums and medalTypeNum are stored as received. Nothing here checks them against the
         * size of medalResultList.
         */
        private int medalNums;
        private int medalTypeNum;
        /**
         * May be null.
         */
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
         * Returns the stored list reference itself rather than a copy. Changes made through it, or
         * by an adapter given this list, show up in this bean.
         */
        public List<MedalResultListBean> getMedalResultList() {
            return medalResultList;
        }

        public void setMedalResultList(List<MedalResultListBean> medalResultList) {
            this.medalResultList = medalResultList;
        }

        /**
         * One medal entry. BadgeAdapter shows medalIcon and an x-count when medalNum is above 0,
         * and shows medalUrl with no count otherwise.
         */
        public static class MedalResultListBean {

            /**
             * A plain int type value. No set of allowed values is defined here.
             */
            private int medalType;
            private int medalId;
            private String medalName;
            private String medalUrl;
            private String medalIcon;
            private int medalScore;
            private int totalProgress;
            /**
             * Defaults to 0 when unset, which sends the entry down BadgeAdapter's url branch.
             */
            private int medalNum;
            private String completedCondition;
            private int medalExperience;
            /**
             * Progress is kept as a String here, while totalProgress is an int.
             */
            private String completeProgress;

            private String medalIntroduce;
            private String medalDescribe;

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

            /**
             * Returned as stored, possibly null. BadgeAdapter passes it straight to Glide for
             * entries with a positive count.
             */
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

            /**
             * Returned as stored. BadgeAdapter loads this image for entries whose count is 0 or
             * less.
             */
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
