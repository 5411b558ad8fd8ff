/*
 * Carries the server's reply envelope: flag and code report the outcome, message holds its text,
 * and data holds the parsed payload as a ProductgroundData.
 */
package com.vise.bledemo.activity.productground.bean.productground;

/**
 * Envelope of /productSquare/selectSquareMessage.
 */
public class ProductgroundBaseData {
    /**
     * Starts as false, the Java default, until set.
     */
    private boolean flag;
    private String code;
    private String message;
    /**
     * Null until set, so callers check it before reading the payload.
     */
    private ProductgroundData data;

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

    public void setData(ProductgroundData data) {
        this.data = data;
    }

    public ProductgroundData getData() {
        return data;
    }

}
