package com.vise.bledemo.bean;

import java.util.List;

/**
 * /afacer/goods/singleReportProduct: the goods a single report recommends. code 200 with both
 * mall prices, 202 without the second mall, 201 nothing to recommend.
 */
public class SingleReportProductBean {

    private int code;
    private boolean flag;
    private String message;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "SingleReportProductBean{code=" + code + ", flag=" + flag + ", data=" + (data == null ? 0 : data.size()) + "}";
    }

    public static class DataBean {
        private String uid;
        private String productId;
        private String productName;
        private String productPicUrl;
        private double aydoMallPrice;
        private String tmallPrice;
        private String otherMallName;
        private String channelLink;

        public String getUid() {
            return uid;
        }

        // The product id is the uid when the reply carries no productId of its own.
        public String getProductId() {
            return productId != null ? productId : uid;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductPicUrl() {
            return productPicUrl;
        }

        public double getAydoMallPrice() {
            return aydoMallPrice;
        }

        public String getTmallPrice() {
            return tmallPrice;
        }

        public String getOtherMallName() {
            return otherMallName;
        }

        public String getChannelLink() {
            return channelLink;
        }
    }
}
