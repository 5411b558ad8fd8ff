/*
 * Holds the reply to the all-categories request: a success flag, a code, a message and a list of
 * ProductListEffectTypeData groups, all with plain accessors and no checks.
 */
package com.vise.bledemo.activity.productground.effecttype.bean;

import java.util.List;

/**
 * Envelope of /productSquare/selectAllCategory: the category groups.
 */
public class ProductListEffectType {
    private boolean flag;
    private String code;
    private String message;
    /**
     * Null until set; getData returns this same list, so changes made through it show here too.
     */
    private List<ProductListEffectTypeData> data;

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

    public void setData(List<ProductListEffectTypeData> data) {
        this.data = data;
    }

    public List<ProductListEffectTypeData> getData() {
        return data;
    }

}
