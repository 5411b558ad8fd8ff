/*
 * Gson model of a skin-quality response: a top-level result code, flag, insert time and message,
 * plus a nested DataBean with the skin-quality fields. Gson fills private fields by their names,
 * so field names, or the @SerializedName values where present, must match the JSON keys. Accessors
 * play no part in parsing. All getters and setters are plain pass-throughs except getSkinReport,
 * which turns null into an empty string.
 */
package com.vise.bledemo.activity.myrecommend.skin.bean;

import com.google.gson.annotations.SerializedName;

public class SkinQualityBean {

    /**
     * Primitive fields stay 0 or false when the JSON key is absent, so a missing code cannot be
     * told apart from 0.
     */
    private int code;
    private DataBean data;
    /**
     * The annotation pins the JSON key to "flag", so renaming this field would not change what is
     * parsed.
     */
    @SerializedName("flag")
    private boolean flag;
    private String insertTime;
    /**
     * Pinned to the JSON key "message" in the same way as flag.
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
     * The X suffix on these accessors does not affect Gson, which reads and writes the field
     * directly.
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

    public String getMessageX() {
        return message;
    }

    public void setMessageX(String message) {
        this.message = message;
    }

    /**
     * Static nested class, so Gson can create it without an outer SkinQualityBean instance.
     */
    public static class DataBean {

        private int deleteFlag;
        private String dryOil;
        /**
         * Level fields are ints beside their string counterparts and default to 0 when the key is
         * missing.
         */
        private int dryOilLevel;
        private String insertAccount;
        private String insertTime;
        private String pigment;
        private String sensitiveTolerance;
        private int sensitiveToleranceLevel;
        /**
         * An int id; a missing key leaves 0.
         */
        private int skinQualityId;
        private String skinReport;
        private String updateAccount;
        private String updateTime;
        private String userId;
        private String wrinkle;

        public int getDeleteFlag() {
            return deleteFlag;
        }

        public void setDeleteFlag(int deleteFlag) {
            this.deleteFlag = deleteFlag;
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

        public String getInsertAccount() {
            return insertAccount;
        }

        public void setInsertAccount(String insertAccount) {
            this.insertAccount = insertAccount;
        }

        public String getInsertTime() {
            return insertTime;
        }

        public void setInsertTime(String insertTime) {
            this.insertTime = insertTime;
        }

        public String getPigment() {
            return pigment;
        }

        public void setPigment(String pigment) {
            this.pigment = pigment;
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

        public int getSkinQualityId() {
            return skinQualityId;
        }

        public void setSkinQualityId(int skinQualityId) {
            this.skinQualityId = skinQualityId;
        }

        public String getSkinReport() {
            // A missing key and an explicit JSON null both come back as "", so callers can show or
            // compare the report without a null check.
            if (skinReport == null) {
                return "";
            } else {
                return skinReport;
            }
        }

        /**
         * The setter still stores null as given; only the getter substitutes "".
         */
        public void setSkinReport(String skinReport) {
            this.skinReport = skinReport;
        }

        public String getUpdateAccount() {
            return updateAccount;
        }

        public void setUpdateAccount(String updateAccount) {
            this.updateAccount = updateAccount;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getWrinkle() {
            return wrinkle;
        }

        public void setWrinkle(String wrinkle) {
            this.wrinkle = wrinkle;
        }
    }
}
