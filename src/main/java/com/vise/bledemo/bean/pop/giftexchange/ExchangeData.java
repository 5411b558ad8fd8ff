/*
 * Carries a routing path, a code and a nested VipRankInfo from the giftexchange package, through
 * accessors that store and return values unchecked; unlike CanExchangeData it has no text field.
 */
package com.vise.bledemo.bean.pop.giftexchange;

public class ExchangeData {


    private String routingPath;

    private VipRankInfo vipRankInfo;

    String code;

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
