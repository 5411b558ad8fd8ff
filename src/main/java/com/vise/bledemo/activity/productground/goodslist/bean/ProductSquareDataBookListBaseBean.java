/*
 * Wraps the product-lists reply: flag, code and message describe the outcome, and data carries the
 * payload as a Data object, all through plain accessors.
 */
package com.vise.bledemo.activity.productground.goodslist.bean;

/**
 * Envelope of /productSquare/selectProductList.
 */
public class ProductSquareDataBookListBaseBean {
    private boolean flag;
    private String code;
    private String message;
    /**
     * Typed as Data from this package; null until set.
     */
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

}
