/*
 * Wrapper whose single list holds the ListGoods entries under the key SkinQualityGoods, as the
 * sample shows.
 */
package com.vise.bledemo.bean.im.imrecommandgoods;

import java.util.List;

public class ListGoodsList {

    /**
     * SkinQualityGoods : []
     */

    List<ListGoods> SkinQualityGoods;

    public List<ListGoods> getSkinQualityGoods() {
        return SkinQualityGoods;
    }

    public void setSkinQualityGoods(List<ListGoods> skinQualityGoods) {
        // The parameter differs only in case, so no this prefix is needed.
        SkinQualityGoods = skinQualityGoods;
    }


    @Override
    public String toString() {
        return "ListGoodsList{" +
                "SkinQualityGoods=" + SkinQualityGoods +
                '}';
    }
}
