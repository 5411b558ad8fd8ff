/*
 * Wraps a single String named SkinQualityGoods. It is unrelated to the goodsrecommand class of the
 * same name.
 */
package com.vise.bledemo.bean.im.imrecommandgoods;

public class SkinQualityGoods {

    String SkinQualityGoods;

    public String getSkinQualityGoods() {
        return SkinQualityGoods;
    }

    public void setSkinQualityGoods(String skinQualityGoods) {
        SkinQualityGoods = skinQualityGoods;
    }
}
