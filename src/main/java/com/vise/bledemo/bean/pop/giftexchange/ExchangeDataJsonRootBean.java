/*
 * Maps the exchange reply envelope onto four fields with plain accessors that check nothing, so a
 * caller must test data for null itself.
 */
package com.vise.bledemo.bean.pop.giftexchange;

/**
 * The exchange reply: {flag, code, message, data}.
 */
public class ExchangeDataJsonRootBean {

    private boolean flag;
    /**
     * code is kept as text, not a number, so comparisons must use string equality.
     */
    private String code;
    private String message;
    private ExchangeData data;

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

    public ExchangeData getData() {
        return data;
    }

    public void setData(ExchangeData data) {
        this.data = data;
    }
}
