/*
 * Holds the response of a skin report request: an outer envelope with a status code, a flag, a
 * message and an insert time, wrapping one DataBean with set meal ids and prices, skin plan text,
 * a report URL and skin type text. Every getter returns its field unchanged and every setter
 * stores its argument with no checks. Unset fields therefore keep Java's defaults of 0, false and
 * null.
 */
package com.vise.bledemo.bean;

public class UserSimpleSkinReportBean {

    /**
     * code : 200
     * data : {"baseSetMealId":53,"baseSetMealPrice":2999,"baseSkinPlan":"防晒、补水、保湿","isPlayCartoon":0,"preciseCouponPrice":999,"preciseSetMealId":0,"preciseSetMealPrice":1999,"seniorSkinPlan":"","skinReportUrl":"...","skinType":"改善肌肤色沉|提亮肤色|美白|舒缓保湿|抑制黑色素| "}
     * message : null
     * flag : true
     * insertTime : null
     */

    private int code;

    /**
     * Null until set, so a caller that reads something like getData().getSkinType() must check for
     * null first.
     */
    private DataBean data;

    private boolean flag;

    /**
     * Both insertTime and message are typed Object and were null in the sample response, so a
     * caller must check the runtime type before casting either value.
     */
    private Object insertTime;

    private Object message;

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

    public Object getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(Object insertTime) {
        this.insertTime = insertTime;
    }

    public Object getMessage() {
        return message;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    /**
     * Body of the response. Its two set meal prices are double while preciseCouponPrice is int, so
     * the sample's 2999 for baseSetMealPrice reads back as 2999.0 but the coupon's 999 stays 999,
     * and a fractional coupon value would not fit this field.
     */
    public static class DataBean {
        /**
         * baseSetMealId : 53
         * baseSetMealPrice : 2999
         * baseSkinPlan : 防晒、补水、保湿
         * isPlayCartoon : 0
         * preciseCouponPrice : 999
         * preciseSetMealId : 0
         * preciseSetMealPrice : 1999
         * seniorSkinPlan :
         * skinReportUrl : ...
         * skinType : 改善肌肤色沉|提亮肤色|美白|舒缓保湿|抑制黑色素|
         */

        private int baseSetMealId;
        private double baseSetMealPrice;
        private String baseSkinPlan;
        private int isPlayCartoon;
        private int preciseCouponPrice;
        private int preciseSetMealId;
        private double preciseSetMealPrice;
        /**
         * seniorSkinPlan was an empty string in the sample but is null when never set, so a
         * display check needs both a null test and an isEmpty test.
         */
        private String seniorSkinPlan;
        private String skinReportUrl;
        /**
         * The sample text lists items separated by '|' and ends with a separator, so code that
         * splits it must allow for an empty or blank last piece.
         */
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
