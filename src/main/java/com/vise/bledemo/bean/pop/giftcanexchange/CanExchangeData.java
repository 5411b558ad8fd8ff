/*
 * Carries a text, a routing path, a code and a nested VipRankInfo as plain mutable fields, with
 * getters and setters that store and return values unchecked.
 */
package com.vise.bledemo.bean.pop.giftcanexchange;

public class CanExchangeData {

    private String text;
    private String routingPath;

    private VipRankInfo vipRankInfo;

    /**
     * Package-private, so code in the same package can reach it without the accessors.
     */
    String code;

    public String getText() {
        return text;
    }
    public void setText(String text) {
        this.text = text;
    }
    public void setRoutingPath(String routingPath) {
        this.routingPath = routingPath;
    }
    public String getRoutingPath() {
        return routingPath;
    }
    public void setVipRankInfo(VipRankInfo vipRankInfo) {
        this.vipRankInfo = vipRankInfo;
    }
    public VipRankInfo getVipRankInfo() {
        return vipRankInfo;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
