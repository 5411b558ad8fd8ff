/*
 * Holds a skin quality record. Gson annotations pin the JSON keys of the outer flag and message
 * fields. The outer level has a code, flag, insert time, message and a DataBean. The DataBean has
 * an id, a user id, report text, and dry-oil and sensitivity values each paired with an int level.
 * It also has pigment and wrinkle text, insert and update times and accounts, and a delete flag.
 * Only getSkinReport turns null into an empty string.
 */
package jiguang.chat.aydo.bean;

import com.google.gson.annotations.SerializedName;

public class SkinQualityBean {

    private int code;
    private DataBean data;
    /**
     * SerializedName fixes the JSON key as flag. Gson reads and writes fields directly, so the
     * accessor names isFlagX and setFlagX do not affect the mapping.
     */
    @SerializedName("flag")
    private boolean flag;
    private String insertTime;
    /**
     * The key is pinned to message in the same way as flag, independent of the getMessageX and
     * setMessageX names.
     */
    @SerializedName("message")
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

    /**
     * The accessor for flag. Callers use this name, since no isFlag method exists in this class.
     */
    public boolean isFlagX() {
        return flag;
    }

    public void setFlagX(boolean flag) {
        this.flag = flag;
    }

    public String getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(String insertTime) {
        this.insertTime = insertTime;
    }

    /**
     * The accessor for message, returned raw and possibly null.
     */
    public String getMessageX() {
        return message;
    }

    public void setMessageX(String message) {
        this.message = message;
    }

    public static class DataBean {

        /**
         * Defaults to 0 when unset.
         */
        private int skinQualityId;
        private String userId;
        private String skinReport;
        private String dryOil;
        /**
         * Each descriptive String has an int level beside it. The bean does not derive either one
         * from the other.
         */
        private int dryOilLevel;
        private String sensitiveTolerance;
        private int sensitiveToleranceLevel;
        private String pigment;
        private String wrinkle;
        private String insertTime;
        /**
         * The insert and update times and accounts are Strings kept as received, with no parsing
         * or ordering check.
         */
        private String updateTime;
        private String insertAccount;
        private String updateAccount;
        /**
         * An int that is 0 when unset. No meaning is attached to its values here.
         */
        private int deleteFlag;

        public int getSkinQualityId() {
            return skinQualityId;
        }

        public void setSkinQualityId(int skinQualityId) {
            this.skinQualityId = skinQualityId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * The only getter in this class that turns null into an empty string. The other String
         * getters return null when unset.
         */
        public String getSkinReport() {
            return skinReport == null ? "" : skinReport;
        }

        public void setSkinReport(String skinReport) {
            this.skinReport = skinReport;
        }

        public String getDryOil() {
            return dryOil;
        }

        public void setDryOil(String dryOil) {
            this.dryOil = dryOil;
        }

        public int getDryOilLevel() {
            return dryOilLevel;
        }

        public void setDryOilLevel(int dryOilLevel) {
            this.dryOilLevel = dryOilLevel;
        }

        public String getSensitiveTolerance() {
            return sensitiveTolerance;
        }

        public void setSensitiveTolerance(String sensitiveTolerance) {
            this.sensitiveTolerance = sensitiveTolerance;
        }

        public int getSensitiveToleranceLevel() {
            return sensitiveToleranceLevel;
        }

        public void setSensitiveToleranceLevel(int sensitiveToleranceLevel) {
            this.sensitiveToleranceLevel = sensitiveToleranceLevel;
        }

        public String getPigment() {
            return pigment;
        }

        public void setPigment(String pigment) {
            this.pigment = pigment;
        }

        public String getWrinkle() {
            return wrinkle;
        }

        public void setWrinkle(String wrinkle) {
            this.wrinkle = wrinkle;
        }

        public String getInsertTime() {
            return insertTime;
        }

        public void setInsertTime(String insertTime) {
            this.insertTime = insertTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getInsertAccount() {
            return insertAccount;
        }

        public void setInsertAccount(String insertAccount) {
            this.insertAccount = insertAccount;
        }

        public String getUpdateAccount() {
            return updateAccount;
        }

        public void setUpdateAccount(String updateAccount) {
            this.updateAccount = updateAccount;
        }

        public int getDeleteFlag() {
            return deleteFlag;
        }

        public void setDeleteFlag(int deleteFlag) {
            this.deleteFlag = deleteFlag;
        }
    }
}
