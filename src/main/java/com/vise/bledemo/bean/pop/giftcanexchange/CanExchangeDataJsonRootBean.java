/*
 * Maps the reply envelope onto four fields with plain accessors; no field is checked against
 * another, so data can be null even when flag is true.
 */
package com.vise.bledemo.bean.pop.giftcanexchange;

/**
 * The can-exchange reply: {flag, code, message, data}.
 */
public class CanExchangeDataJsonRootBean {

    /**
     * A primitive boolean, so a missing flag reads as false.
     */
    private boolean flag;
    private String code;
    private String message;
    private CanExchangeData data;

    public boolean getFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public CanExchangeData getData() {
        return data;
    }

    public void setData(CanExchangeData data) {
        this.data = data;
    }
}
