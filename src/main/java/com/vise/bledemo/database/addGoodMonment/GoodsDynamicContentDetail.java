/*
 * Pairs one DynamicInfo with one GoodsDetail, and toString prints both through their own toString
 * methods. Either part stays null until its setter runs, and then prints as the bare word null.
 */
package com.vise.bledemo.database.addGoodMonment;

public class GoodsDynamicContentDetail {
    private DynamicInfo dynamicInfo;
    private GoodsDetail goodsDetail;

    @Override
    public String toString() {
        return "GoodsDynamicContentDetail{" +
                "dynamicInfo=" + dynamicInfo +
                ", goodsDetail=" + goodsDetail +
                '}';
    }

    public void setDynamicInfo(DynamicInfo dynamicInfo) {
        this.dynamicInfo = dynamicInfo;
    }

    public DynamicInfo getDynamicInfo() {
        return dynamicInfo;
    }

    public void setGoodsDetail(GoodsDetail goodsDetail) {
        this.goodsDetail = goodsDetail;
    }

    public GoodsDetail getGoodsDetail() {
        return goodsDetail;
    }
}
