/*
 * Wraps the goods-detail reply: flag, code and message describe the outcome and data holds the
 * ShowGoodsDetailBean payload, all with plain accessors.
 */
package com.vise.bledemo.activity.showgoods.showGoodsDetail.bean;

/**
 * 情报局商品详情接口的返回
 */
public class ShowGoodsDetailRootBean {
    private boolean flag;
    private String code;
    private String message;
    private ShowGoodsDetailBean data;

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    /**
     * The flag is read through getFlag, not isFlag; it is false until set.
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

    public void setData(ShowGoodsDetailBean data) {
        this.data = data;
    }

    public ShowGoodsDetailBean getData() {
        return data;
    }
}
