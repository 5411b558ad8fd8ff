/*
 * Holds a skin report as plain fields. The outer level has a code, flag, insert time and message,
 * plus one DataBean. The DataBean holds two meal ids and prices, two plan texts, a coupon price, a
 * report address, a skin type and an int cartoon setting. No getter here replaces null with an
 * empty string, so every String accessor may return null.
 */
package jiguang.chat.aydo.bean;

public class SimpleSkinReportBean {

    /**
     * Defaults to 0 when unset, so a missing code reads the same as a zero code.
     */
    private int code;
    /**
     * Stays null until set, so check getData before reading nested values.
     */
    private DataBean data;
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

    public String getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(String insertTime) {
        this.insertTime = insertTime;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataBean {

        private int baseSetMealId;
        /**
         * Prices are doubles, so a value like 0.1 is held as a binary approximation. Rounding and
         * formatting for display are up to callers.
         */
        private double baseSetMealPrice;
        private String baseSkinPlan;
        /**
         * An int rather than a boolean. No meaning is mapped to its values here.
         */
        private int isPlayCartoon;
        /**
         * An int, while the two meal prices are doubles. Mixing them in arithmetic gives a double,
         * so 99.9 minus 10 yields a double close to 89.9.
         */
        private int preciseCouponPrice;
        private int preciseSetMealId;
        private double preciseSetMealPrice;
        private String seniorSkinPlan;
        /**
         * The report address is a plain String. Its format is not checked.
         */
        private String skinReportUrl;
        private String skinType;

        public int getBaseSetMealId() {
            return baseSetMealId;
        }

        public void setBaseSetMealId(int baseSetMealId) {
            this.baseSetMealId = baseSetMealId;
        }

        public double getBaseSetMealPrice() {
            return baseSetMealPrice;
        }

        public void setBaseSetMealPrice(double baseSetMealPrice) {
            this.baseSetMealPrice = baseSetMealPrice;
        }

        public String getBaseSkinPlan() {
            return baseSkinPlan;
        }

        public void setBaseSkinPlan(String baseSkinPlan) {
            this.baseSkinPlan = baseSkinPlan;
        }

        public int getIsPlayCartoon() {
            return isPlayCartoon;
        }

        public void setIsPlayCartoon(int isPlayCartoon) {
            this.isPlayCartoon = isPlayCartoon;
        }

        public int getPreciseCouponPrice() {
            return preciseCouponPrice;
        }

        public void setPreciseCouponPrice(int preciseCouponPrice) {
            this.preciseCouponPrice = preciseCouponPrice;
        }

        public int getPreciseSetMealId() {
            return preciseSetMealId;
        }

        public void setPreciseSetMealId(int preciseSetMealId) {
            this.preciseSetMealId = preciseSetMealId;
        }

        public double getPreciseSetMealPrice() {
            return preciseSetMealPrice;
        }

        public void setPreciseSetMealPrice(double preciseSetMealPrice) {
            this.preciseSetMealPrice = preciseSetMealPrice;
        }

        public String getSeniorSkinPlan() {
            return seniorSkinPlan;
        }

        public void setSeniorSkinPlan(String seniorSkinPlan) {
            this.seniorSkinPlan = seniorSkinPlan;
        }

        public String getSkinReportUrl() {
            return skinReportUrl;
        }

        public void setSkinReportUrl(String skinReportUrl) {
            this.skinReportUrl = skinReportUrl;
        }

        public String getSkinType() {
            return skinType;
        }

        public void setSkinType(String skinType) {
            this.skinType = skinType;
        }
    }
}
