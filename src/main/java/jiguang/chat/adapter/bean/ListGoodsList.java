/*
 * Wraps a list of ListGoods under the field SkinQualityGoods.
 */
package jiguang.chat.adapter.bean;

import java.util.List;

public class ListGoodsList {

    List<ListGoods> SkinQualityGoods;

    public List<ListGoods> getSkinQualityGoods() {
        return SkinQualityGoods;
    }

    public void setSkinQualityGoods(List<ListGoods> skinQualityGoods) {
        SkinQualityGoods = skinQualityGoods;
    }

    @Override
    public String toString() {
        // Relies on List.toString. ListGoods has no toString, so each entry prints in the default
        // class-name-and-hash form.
        return "ListGoodsList{" +
                "SkinQualityGoods=" + SkinQualityGoods +
                '}';
    }
}
