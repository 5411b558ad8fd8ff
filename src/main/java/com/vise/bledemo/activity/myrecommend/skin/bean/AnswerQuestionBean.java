/*
 * Read-only holder for the questionnaire answer reply: top-level status fields plus a DataBean
 * with the report link, skin type, two plan texts and two set-meal id/price pairs. There are no
 * setters, so values arrive only through deserialization. Renaming a field breaks its mapping.
 */
package com.vise.bledemo.activity.myrecommend.skin.bean;

import java.io.Serializable;

/**
 * /afacer/answerQuestion 的返回：无仪器测肤报告地址、肤质类型和护肤方案
 * Gson maps the response onto these fields by field name.
 */
public class AnswerQuestionBean {

    private int code;
    private boolean flag;
    private String message;
    private String insertTime;
    /**
     * Left null when the reply has no data object, so callers must check it before reading report
     * or plan fields.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public boolean isFlag() {
        return flag;
    }

    public String getMessage() {
        return message;
    }

    public String getInsertTime() {
        return insertTime;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Serializable, because it is handed on to WebProgrammeActivity in a bundle.
     */
    public static class DataBean implements Serializable {
        private String skinReportUrl;
        private String skinType;
        private String baseSkinPlan;
        private String seniorSkinPlan;
        private int baseSetMealId;
        /**
         * The set-meal prices are doubles, while preciseCouponPrice below is an int, so a
         * fractional coupon value in the reply would not fit it.
         */
        private double baseSetMealPrice;
        /**
         * An int flag, not a boolean; a missing key reads as 0.
         */
        private int isPlayCartoon;
        private int preciseCouponPrice;
        private int preciseSetMealId;
        private double preciseSetMealPrice;

        public String getSkinReportUrl() {
            return skinReportUrl;
        }

        public String getSkinType() {
            return skinType;
        }

        public String getBaseSkinPlan() {
            return baseSkinPlan;
        }

        public String getSeniorSkinPlan() {
            return seniorSkinPlan;
        }

        public int getBaseSetMealId() {
            return baseSetMealId;
        }

        public double getBaseSetMealPrice() {
            return baseSetMealPrice;
        }

        public int getIsPlayCartoon() {
            return isPlayCartoon;
        }

        public int getPreciseCouponPrice() {
            return preciseCouponPrice;
        }

        public int getPreciseSetMealId() {
            return preciseSetMealId;
        }

        public double getPreciseSetMealPrice() {
            return preciseSetMealPrice;
        }
    }
}
