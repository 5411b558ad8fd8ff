/*
 * Holds the details of a single medal in one data field, added to what BaseBean provides. The
 * nested DataBean carries the medal's name, two image addresses, score, progress, count,
 * experience, type, description and introduction text, and completion condition. It has only
 * getters and setters, so every String and the data field can come back null.
 */
package jiguang.chat.aydo.bean;

import com.vise.bledemo.base.BaseBean;

public class MedalInfoBean extends BaseBean {

    /**
     * Stays null until set. getData returns it as it is.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Has the same medal fields as SearchAllMedalBean's list entry type, but is a separate class.
     * A value of one cannot be passed where the other is expected.
     */
    public static class DataBean {

        private String medalName;
        private String medalUrl;
        private String medalIcon;
        private int medalScore;
        /**
         * totalProgress is an int while completeProgress is a String. A caller comparing them must
         * convert one, and nothing here links the two.
         */
        private int totalProgress;
        private String completeProgress;
        /**
         * Defaults to 0 when unset. SearchAllMedalBean's entry type has a field of the same name,
         * and BadgeAdapter tests that field against zero.
         */
        private int medalNum;
        private int medalExperience;

        private int medalType;
        private String medalDescribe;
        private String medalIntroduce;

        /**
         * The getters in this class return stored values unchanged, so any String getter may
         * return null.
         */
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

        /**
         * Declared after the accessors that use it. Field order inside a Java class does not
         * affect this access.
         */
        private String completedCondition;
        //勋章id
        private int medalId;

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
