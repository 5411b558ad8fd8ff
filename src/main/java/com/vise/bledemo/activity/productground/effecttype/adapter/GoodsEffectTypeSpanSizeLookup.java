/*
 * Tells a GridLayoutManager how many spans each position takes: heading rows take 4 and entry rows
 * 1. In a 4-span grid, rows [heading, a, b, c, d, e] lay out as the heading alone, then a to d,
 * then e.
 */
package com.vise.bledemo.activity.productground.effecttype.adapter;

import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;

import com.vise.bledemo.activity.productground.bean.productground.ProductSquareCategoryList;

import java.util.ArrayList;
import java.util.List;

public class GoodsEffectTypeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    List<ProductSquareCategoryList> mProductSquareCategoryList = new ArrayList<>();

    public GoodsEffectTypeSpanSizeLookup(List<ProductSquareCategoryList> list) {
        super();

        mProductSquareCategoryList = list;
    }

    @Override
    public int getSpanSize(int position) {
        // Indexes by adapter position, so this list must hold the adapter's rows in the same
        // order.
        int spanSize = (mProductSquareCategoryList.get(position).isTitle()) ? 4 : 1;

        Log.d("GoodsEffectTypeSpanSizeLookup", "position"+position+"getSpanSize: "+spanSize);
        return spanSize;
    }

    public void  setGoods(List<ProductSquareCategoryList> data) {
        mProductSquareCategoryList.clear();
        mProductSquareCategoryList.addAll(data);
    }
}
