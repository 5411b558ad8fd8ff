/*
 * Holds a behavior record as plain fields. An outer level has a numeric code, a flag, an insert
 * time, a message and one nested DataBean. The DataBean holds per-user location, detection, score,
 * level, experience and view-count values, plus two parallel groups of device and version details.
 * Only getters and setters exist, with no logic linking the fields. Several String getters return
 * an empty string in place of null, while the others return the stored value as it is.
 */
package jiguang.chat.aydo.bean;

public class BehaviorInfoBean {

    /**
     * A primitive field, so it reads as 0 when never set. A zero code cannot be told apart from a
     * missing one.
     */
    private int code;
    /**
     * Stays null until setData is called. getData returns it unchanged, so check it before reading
     * nested values.
     */
    private DataBean data;
    /**
     * Defaults to false when never set.
     */
    private boolean flag;
    private String insertTime;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    /**
     * Returns an empty string rather than null, so string operations on the result need no null
     * guard. The field itself stays null.
     */
    public String getInsertTime() {
        return insertTime == null ? "" : insertTime;
    }

    public void setInsertTime(String insertTime) {
        this.insertTime = insertTime;
    }

    /**
     * Follows the same null-to-empty rule as getInsertTime. An unset message and an explicitly
     * empty one look the same to callers.
     */
    public String getMessage() {
        return message == null ? "" : message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Nested payload. Its int and long fields default to 0 and its String fields to null until
     * set. Only some of the String getters replace null with an empty string.
     */
    public static class DataBean {
        private String userId;
        private String tribe;
        private String country;
        private String province;
        private String city;
        /**
         * Stored as a plain int. No range or set of allowed values is checked here.
         */
        private int gender;
        private int bornYear;
        /**
         * Counters and scores are ints stored as given. Nothing here checks that they are
         * non-negative or consistent with one another. For example, totalViewNum is not compared
         * with the per-section view counts below.
         */
        private int dailyLogNum;
        private int totalViewNum;
        private int detectionNum;
        private int score;
        private int avgScore;
        /**
         * Kept as an unparsed String. getLastDetectionTime returns an empty string when it is
         * unset.
         */
        private String lastDetectionTime;
        private int lastScore;
        private int dayNum;
        private int level;
        private int experience;
        private String skinCareDirection;
        private String interestLabel;
        private String nickName;
        private int articleViewNum;
        private int topicViewNum;
        private int answerViewNum;
        private int activityViewNum;
        private int lifeSquareViewNum;
        private int knowledgeBaseViewNum;
        /**
         * The new and old groups each hold a time, app version, platform and phone mode. Every
         * getter in both groups turns null into an empty string.
         */
        private String newTime;
        private String newAppVersion;
        private String newPlatForm;
        private String newPhoneMode;
        private String oldTime;
        private String oldAppVersion;
        private String oldPlatForm;
        private String oldPhoneMode;
        /**
         * A separate field from the outer insertTime. Setting one does not change the other.
         */
        private String insertTime;
        /**
         * A long, so it holds values beyond the int range. It defaults to 0 when unset, while the
         * String time fields default to null.
         */
        private long timestamp;

        /**
         * Returns the raw value, which may be null, unlike the location getters below.
         */
        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * Also returns the raw value, with no empty-string substitution.
         */
        public String getTribe() {
            return tribe;
        }

        public void setTribe(String tribe) {
            this.tribe = tribe;
        }

        /**
         * The country, province and city getters all replace null with an empty string. So joining
         * province "A" with an unset city gives "A" rather than "Anull".
         */
        public String getCountry() {
            return country == null ? "" : country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getProvince() {
            return province == null ? "" : province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city == null ? "" : city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public int getBornYear() {
            return bornYear;
        }

        public void setBornYear(int bornYear) {
            this.bornYear = bornYear;
        }

        public int getDailyLogNum() {
            return dailyLogNum;
        }

        public void setDailyLogNum(int dailyLogNum) {
            this.dailyLogNum = dailyLogNum;
        }

        public int getTotalViewNum() {
            return totalViewNum;
        }

        public void setTotalViewNum(int totalViewNum) {
            this.totalViewNum = totalViewNum;
        }

        public int getDetectionNum() {
            return detectionNum;
        }

        public void setDetectionNum(int detectionNum) {
            this.detectionNum = detectionNum;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getAvgScore() {
            return avgScore;
        }

        public void setAvgScore(int avgScore) {
            this.avgScore = avgScore;
        }

        public String getLastDetectionTime() {
            return lastDetectionTime == null ? "" : lastDetectionTime;
        }

        public void setLastDetectionTime(String lastDetectionTime) {
            this.lastDetectionTime = lastDetectionTime;
        }

        /**
         * lastScore, score and avgScore are three separate ints. None of them is computed from the
         * others here.
         */
        public int getLastScore() {
            return lastScore;
        }

        public void setLastScore(int lastScore) {
            this.lastScore = lastScore;
        }

        public int getDayNum() {
            return dayNum;
        }

        public void setDayNum(int dayNum) {
            this.dayNum = dayNum;
        }

        /**
         * Level and experience are stored independently. No getter derives one from the other.
         */
        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getExperience() {
            return experience;
        }

        public void setExperience(int experience) {
            this.experience = experience;
        }

        /**
         * Returns the text as stored, or an empty string when unset. Its contents are not parsed
         * here.
         */
        public String getSkinCareDirection() {
            return skinCareDirection == null ? "" : skinCareDirection;
        }

        public void setSkinCareDirection(String skinCareDirection) {
            this.skinCareDirection = skinCareDirection;
        }

        public String getInterestLabel() {
            return interestLabel == null ? "" : interestLabel;
        }

        public void setInterestLabel(String interestLabel) {
            this.interestLabel = interestLabel;
        }

        /**
         * Returns an empty string when no nickname is set.
         */
        public String getNickName() {
            return nickName == null ? "" : nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        /**
         * The per-section view counters are plain int accessors with no null handling, since
         * primitives cannot be null.
         */
        public int getArticleViewNum() {
            return articleViewNum;
        }

        public void setArticleViewNum(int articleViewNum) {
            this.articleViewNum = articleViewNum;
        }

        public int getTopicViewNum() {
            return topicViewNum;
        }

        public void setTopicViewNum(int topicViewNum) {
            this.topicViewNum = topicViewNum;
        }

        public int getAnswerViewNum() {
            return answerViewNum;
        }

        public void setAnswerViewNum(int answerViewNum) {
            this.answerViewNum = answerViewNum;
        }

        public int getActivityViewNum() {
            return activityViewNum;
        }

        public void setActivityViewNum(int activityViewNum) {
            this.activityViewNum = activityViewNum;
        }

        public int getLifeSquareViewNum() {
            return lifeSquareViewNum;
        }

        public void setLifeSquareViewNum(int lifeSquareViewNum) {
            this.lifeSquareViewNum = lifeSquareViewNum;
        }

        public int getKnowledgeBaseViewNum() {
            return knowledgeBaseViewNum;
        }

        public void setKnowledgeBaseViewNum(int knowledgeBaseViewNum) {
            this.knowledgeBaseViewNum = knowledgeBaseViewNum;
        }

        public String getNewTime() {
            return newTime == null ? "" : newTime;
        }

        public void setNewTime(String newTime) {
            this.newTime = newTime;
        }

        public String getNewAppVersion() {
            return newAppVersion == null ? "" : newAppVersion;
        }

        public void setNewAppVersion(String newAppVersion) {
            this.newAppVersion = newAppVersion;
        }

        public String getNewPlatForm() {
            return newPlatForm == null ? "" : newPlatForm;
        }

        public void setNewPlatForm(String newPlatForm) {
            this.newPlatForm = newPlatForm;
        }

        public String getNewPhoneMode() {
            return newPhoneMode == null ? "" : newPhoneMode;
        }

        public void setNewPhoneMode(String newPhoneMode) {
            this.newPhoneMode = newPhoneMode;
        }

        public String getOldTime() {
            return oldTime == null ? "" : oldTime;
        }

        public void setOldTime(String oldTime) {
            this.oldTime = oldTime;
        }

        public String getOldAppVersion() {
            return oldAppVersion == null ? "" : oldAppVersion;
        }

        public void setOldAppVersion(String oldAppVersion) {
            this.oldAppVersion = oldAppVersion;
        }

        public String getOldPlatForm() {
            return oldPlatForm == null ? "" : oldPlatForm;
        }

        public void setOldPlatForm(String oldPlatForm) {
            this.oldPlatForm = oldPlatForm;
        }

        public String getOldPhoneMode() {
            return oldPhoneMode == null ? "" : oldPhoneMode;
        }

        public void setOldPhoneMode(String oldPhoneMode) {
            this.oldPhoneMode = oldPhoneMode;
        }

        public String getInsertTime() {
            return insertTime == null ? "" : insertTime;
        }

        public void setInsertTime(String insertTime) {
            this.insertTime = insertTime;
        }

        /**
         * A plain long accessor. Nothing converts between this value and the String time fields.
         */
        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }
    }
}
