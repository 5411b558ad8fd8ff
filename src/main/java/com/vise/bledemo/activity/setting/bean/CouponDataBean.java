/*
 * Holds a list of coupon entries. Each entry has base and precise set-meal ids and prices, a
 * precise coupon price, an is_play_cartoon flag and a skin type, all as strings. The outer class
 * and DataBean both implement Serializable, so the whole object can go into a Bundle or Intent
 * extra. The list itself must then be a serializable List implementation.
 */
package com.vise.bledemo.activity.setting.bean;

import java.io.Serializable;
import java.util.List;

public class CouponDataBean implements Serializable {

    /**
     * Null until setData is called. getData returns the stored list itself, so changes made by a
     * caller show up here.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A static nested class, so its instances hold no reference to a CouponDataBean and serialize
     * on their own.
     */
    public static class DataBean implements Serializable {

        /**
         * Prices and ids are strings, so callers must parse them before any arithmetic. A null or
         * non-numeric value fails at that parse.
         */
        private String base_set_meal_id;
        private String base_set_meal_price;
        /**
         * A flag kept as text. No values for it are defined in this class.
         */
        private String is_play_cartoon;
        private String precise_set_meal_id;
        private String precise_coupon_price;
        private String precise_set_meal_price;
        private String skin_type;

        public String getSkin_type() {
            return skin_type;
        }

        public void setSkin_type(String skin_type) {
            this.skin_type = skin_type;
        }

        public String getPrecise_set_meal_id() {
            return precise_set_meal_id;
        }

        public void setPrecise_set_meal_id(String precise_set_meal_id) {
            this.precise_set_meal_id = precise_set_meal_id;
        }

        public String getPrecise_coupon_price() {
            return precise_coupon_price;
        }

        public void setPrecise_coupon_price(String precise_coupon_price) {
            this.precise_coupon_price = precise_coupon_price;
        }

        public String getPrecise_set_meal_price() {
            return precise_set_meal_price;
        }

        public void setPrecise_set_meal_price(String precise_set_meal_price) {
            this.precise_set_meal_price = precise_set_meal_price;
        }

        public String getBase_set_meal_id() {
            return base_set_meal_id;
        }

        public void setBase_set_meal_id(String base_set_meal_id) {
            this.base_set_meal_id = base_set_meal_id;
        }

        public String getBase_set_meal_price() {
            return base_set_meal_price;
        }

        public void setBase_set_meal_price(String base_set_meal_price) {
            this.base_set_meal_price = base_set_meal_price;
        }

        public String getIs_play_cartoon() {
            return is_play_cartoon;
        }

        public void setIs_play_cartoon(String is_play_cartoon) {
            this.is_play_cartoon = is_play_cartoon;
        }
    }
}
