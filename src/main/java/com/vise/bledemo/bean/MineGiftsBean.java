/*
 * Maps the response listing the user's gifts. Data is a list of DataBean entries, each holding a
 * gift's texts, coupon code, image link, score, rank name, open and used flags, and its get and
 * use times, all passed through as received.
 */
package com.vise.bledemo.bean;

import com.vise.bledemo.base.BaseBean;

import java.util.List;

public class MineGiftsBean extends BaseBean{

    /**
     * Null if the response has no data key, and an empty list for an empty array.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String couponCode;
        /**
         * The get time is a raw string with no parsing.
         */
        private String getTime;
        private String giftDescribe;
        private int giftId;
        private String giftIntroduce;
        private String giftTitle;
        /**
         * Typed Object, so Gson keeps whatever JSON value arrives: a string becomes a String, a
         * number a Double, an object a map, and null stays null. Callers must check the runtime
         * type before casting.
         */
        private Object giftUrl;
        /**
         * Open and used states are ints rather than booleans, so the JSON must send numbers for
         * them.
         */
        private int isOpen;
        private int isUsed;
        private String picUrl;
        private int score;
        /**
         * Typed Object like giftUrl; a missing or null use time reads back as null.
         */
        private Object useTime;
        private String rankName;

        public String getRankName() {
            return rankName;
        }

        public void setRankName(String rankName) {
            this.rankName = rankName;
        }

        public String getCouponCode() {
            return couponCode;
        }

        public void setCouponCode(String couponCode) {
            this.couponCode = couponCode;
        }

        public String getGetTime() {
            return getTime;
        }

        public void setGetTime(String getTime) {
            this.getTime = getTime;
        }

        public String getGiftDescribe() {
            return giftDescribe;
        }

        public void setGiftDescribe(String giftDescribe) {
            this.giftDescribe = giftDescribe;
        }

        public int getGiftId() {
            return giftId;
        }

        public void setGiftId(int giftId) {
            this.giftId = giftId;
        }

        public String getGiftIntroduce() {
            return giftIntroduce;
        }

        public void setGiftIntroduce(String giftIntroduce) {
            this.giftIntroduce = giftIntroduce;
        }

        public String getGiftTitle() {
            return giftTitle;
        }

        public void setGiftTitle(String giftTitle) {
            this.giftTitle = giftTitle;
        }

        public Object getGiftUrl() {
            return giftUrl;
        }

        public void setGiftUrl(Object giftUrl) {
            this.giftUrl = giftUrl;
        }

        public int getIsOpen() {
            return isOpen;
        }

        public void setIsOpen(int isOpen) {
            this.isOpen = isOpen;
        }

        public int getIsUsed() {
            return isUsed;
        }

        public void setIsUsed(int isUsed) {
            this.isUsed = isUsed;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public Object getUseTime() {
            return useTime;
        }

        public void setUseTime(Object useTime) {
            this.useTime = useTime;
        }
    }
}
