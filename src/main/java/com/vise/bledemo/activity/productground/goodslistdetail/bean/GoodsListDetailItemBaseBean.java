/*
 * Wraps the list-details reply: flag, code and message describe the outcome, and the nested Data
 * carries the payload, read through getters.
 */
package com.vise.bledemo.activity.productground.goodslistdetail.bean;

import java.util.List;

/**
 * Envelope of /productSquare/listDetails.
 */
public class GoodsListDetailItemBaseBean {
    private boolean flag;
    private String code;
    private String message;
    private Data data;

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    /** The list's title, whether the user collected it (1) and its goods cards. */
    public static class Data {
        private String title;
        /**
         * An int rather than a boolean; it is the only Data field with a setter, so it alone can
         * be changed after parsing.
         */
        private int isCollection;
        /**
         * Read only through its getter, which returns the list as held, possibly null.
         */
        private List<ProductSquareListDetailsList> productSquareListDetailsList;

        public String getTitle() {
            return title;
        }

        public int getIsCollection() {
            return isCollection;
        }

        public void setIsCollection(int isCollection) {
            this.isCollection = isCollection;
        }

        public List<ProductSquareListDetailsList> getProductSquareListDetailsList() {
            return productSquareListDetailsList;
        }
    }
}
