/*
 * Holds one gift's detail as a single DataBean rather than a list: an id, a description, a picture
 * URL and a score. It shares the giftId, picUrl and score names with SearchGiftListBean's items
 * and adds giftDescribe.
 */
package com.vise.bledemo.bean;

import com.vise.bledemo.base.BaseBean;

/**
 * 积分商品详情
 */
public class SearchGiftViewBean extends BaseBean {

    /**
     * A single object, not a list; null until assigned, so check it before reading any field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int giftId;
        /**
         * Text only the detail carries; the list items in SearchGiftListBean have no such field.
         */
        private String giftDescribe;
        private String picUrl;
        /**
         * A plain int; it is 0 when never assigned.
         */
        private int score;

        public int getGiftId() {
            return giftId;
        }

        public void setGiftId(int giftId) {
            this.giftId = giftId;
        }

        public String getGiftDescribe() {
            return giftDescribe;
        }

        public void setGiftDescribe(String giftDescribe) {
            this.giftDescribe = giftDescribe;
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
    }
}
