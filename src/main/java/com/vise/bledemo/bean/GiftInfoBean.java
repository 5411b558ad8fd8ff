/*
 * Wraps the details of one gift in an object that extends BaseBean. Its data field holds a single
 * DataBean carrying the gift's id, title, texts, image and link URLs, coupon code, score, open and
 * used flags, and the times it was got and used. The outer class adds only this data slot. Every
 * DataBean field is read and written through its own plain accessor, with no checks or derived
 * values.
 */
package com.vise.bledemo.bean;

import com.vise.bledemo.base.BaseBean;

import java.io.Serializable;

public class GiftInfoBean extends BaseBean{

    /**
     * Null until setData is called, so callers must check it before reading any gift field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static, so a DataBean holds no reference to an enclosing GiftInfoBean and can be created and
     * serialized on its own. Its fields are all Strings and ints, which are serializable.
     */
    public static class DataBean  implements Serializable {

        private String couponCode;
        private String getTime;
        private String giftDescribe;
        private int giftId;
        private String giftIntroduce;
        private String giftTitle;
        private String giftUrl;
        /**
         * isOpen and isUsed are ints, not booleans, and no range is enforced, so any int value is
         * stored and returned unchanged.
         */
        private int isOpen;
        private int isUsed;
        private String picUrl;
        private int score;
        private String useTime;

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

        public String getGiftUrl() {
            return giftUrl;
        }

        public void setGiftUrl(String giftUrl) {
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

        public String getUseTime() {
            return useTime;
        }

        public void setUseTime(String useTime) {
            this.useTime = useTime;
        }
    }
}
