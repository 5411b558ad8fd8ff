/*
 * Wraps the category-list reply: flag, code and message describe the outcome and data holds the
 * CategoryBean payload.
 */
package com.vise.bledemo.activity.showgoods.bean;

/**
 * 分类列表接口的返回
 */
public class CategoryRootBean {
    private boolean flag;
    private String code;
    private String message;
    /**
     * Null until set, so callers check it before reading categories or banners.
     */
    private CategoryBean data;

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    /**
     * Read as getFlag, not isFlag as in BaseBean; false until set.
     */
    public boolean getFlag() {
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

    public void setData(CategoryBean data) {
        this.data = data;
    }

    public CategoryBean getData() {
        return data;
    }
}
