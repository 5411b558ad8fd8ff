/*
 * Holds a reply whose data is a list of gift items. Each item has an id, a picture URL, a score,
 * an isOpen int and a routingPath string, all with plain getters and setters.
 */
package com.vise.bledemo.bean;

import com.vise.bledemo.base.BaseBean;

import java.util.List;

/**
 * 积分商品列表
 */
public class SearchGiftListBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * An int id; SearchGiftViewBean's DataBean carries the same giftId name.
         */
        private int giftId;
        private String picUrl;
        /**
         * A plain int; it is 0 when never assigned.
         */
        private int score;
        /**
         * 是否开启，1为开启
         */
        private int isOpen;
        /**
         * 跳转路径，有值时直接跳转
         */
        private String routingPath;

        public int getGiftId() {
            return giftId;
        }

        public void setGiftId(int giftId) {
            this.giftId = giftId;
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

        /**
         * Under the rule on the field, any value other than 1 counts as not open. That includes
         * the 0 of an int that was never assigned.
         */
        public int getIsOpen() {
            return isOpen;
        }

        public void setIsOpen(int isOpen) {
            this.isOpen = isOpen;
        }

        /**
         * Null when never assigned; callers must tell null apart from a value before using it.
         */
        public String getRoutingPath() {
            return routingPath;
        }

        /**
         * Stored as given, with no check on its form.
         */
        public void setRoutingPath(String routingPath) {
            this.routingPath = routingPath;
        }
    }
}
