/*
 * Gson model for a gift-exchange response whose data field holds one DataBean. It carries the
 * gift's id, title, description and introduction text, a score value, a coupon code, a picture URL
 * and a gift URL. Nothing is computed, and each field has a plain getter and setter.
 */
package com.vise.bledemo.bean;

import com.vise.bledemo.base.BaseBean;

public class ExchangeCouponBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Unlike AddTrainingRecordBean.DataBean, this class is not Serializable, so it cannot be put
     * in a Bundle as a Serializable extra.
     */
    public static class DataBean {

        private int giftId;
        private String giftTitle;
        private String giftDescribe;
        private String giftIntroduce;
        private int score;
        private String couponCode;
        private String picUrl;
        /**
         * Typed Object, so Gson fills it with whatever the JSON holds: null, a String, a Double, a
         * List or a map. Callers must check the type before using it.
         */
        private Object giftUrl;

        public int getGiftId() {
            return giftId;
        }

        public void setGiftId(int giftId) {
            this.giftId = giftId;
        }

        public String getGiftTitle() {
            return giftTitle;
        }

        public void setGiftTitle(String giftTitle) {
            this.giftTitle = giftTitle;
        }

        public String getGiftDescribe() {
            return giftDescribe;
        }

        public void setGiftDescribe(String giftDescribe) {
            this.giftDescribe = giftDescribe;
        }

        public String getGiftIntroduce() {
            return giftIntroduce;
        }

        public void setGiftIntroduce(String giftIntroduce) {
            this.giftIntroduce = giftIntroduce;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public String getCouponCode() {
            return couponCode;
        }

        public void setCouponCode(String couponCode) {
            this.couponCode = couponCode;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public Object getGiftUrl() {
            return giftUrl;
        }

        public void setGiftUrl(Object giftUrl) {
            this.giftUrl = giftUrl;
        }
    }
}
