/*
 * Supplies overlay pager pages by inflating the goods-detail comment item layout, and hands Glide
 * request options (empty by default) to BaseOverlayPageAdapter.
 */
package com.vise.bledemo.activity.productground.goodslistdetail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bumptech.glide.request.RequestOptions;
import com.vise.bledemo.R;

public class SimpleOverlayAdapter extends BaseOverlayPageAdapter {

    private LayoutInflater mInflater;

    public SimpleOverlayAdapter(Context context) {
        super(context, new RequestOptions());
        mInflater = LayoutInflater.from(context);
    }

    public SimpleOverlayAdapter(Context context, RequestOptions options) {
        super(context, options);
        mInflater = LayoutInflater.from(context);
    }


    @Override
    protected View itemView() {
        // A null parent means the root's XML layout params are dropped, and each call makes a new
        // view.
        return mInflater.inflate(R.layout.item_goodsdetail_comment, null);
    }


}
