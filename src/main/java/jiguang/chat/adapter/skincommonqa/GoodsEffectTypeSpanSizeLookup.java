/*
 * Tells a GridLayoutManager how many columns each item covers, using the isTitle flag of the item
 * at the same position in a list shared with the caller. setGoods refills that list in place.
 */
package jiguang.chat.adapter.skincommonqa;

import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;

import com.vise.bledemo.activity.productground.bean.productground.ProductSquareCategoryList;

import java.util.ArrayList;
import java.util.List;

public class GoodsEffectTypeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    List<ProductSquareCategoryList> mProductSquareCategoryList = new ArrayList<>();

    public GoodsEffectTypeSpanSizeLookup(List<ProductSquareCategoryList> mProductSquareCategoryList) {
        this.mProductSquareCategoryList = mProductSquareCategoryList;
    }

    @Override
    public int getSpanSize(int position) {
        // Ordinary items cover one column; a list of [title, item, item] gives spans 4, 1, 1.
        int i = 1;

        // title rows span the full width of four columns
        if (mProductSquareCategoryList.get(position).isTitle()) {
            i = 4;
        }

        Log.d("GoodsEffectTypeSpanSizeLookup", new StringBuilder().append("position").append(position).append("getSpanSize: ").append(i).toString());
        return i;
    }


    /**
     * Nothing is notified here; the list must stay in step with the adapter's data, because
     * getSpanSize indexes it by adapter position and throws past its end.
     */
    public void setGoods(List<ProductSquareCategoryList> productSquareCategoryListProducts) {
        mProductSquareCategoryList.clear();
        mProductSquareCategoryList.addAll(productSquareCategoryListProducts);
    }
}
