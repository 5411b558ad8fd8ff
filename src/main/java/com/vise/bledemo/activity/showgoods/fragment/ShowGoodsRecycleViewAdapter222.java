/*
 * Binds each ShowGoodsBean into an R.layout.item_show_goods row through BaseQuickAdapter, which
 * calls convert once per bound row with that row's holder and bean. convert looks up the row's
 * views, loads the poster through GlideUtils, and fills in the name, tag and price. It also wires
 * two click targets: the row root reports the bean to the OnItemClickListener given at
 * construction, and the buy area opens a routing path through GoToWXAydoMall. A synchronized map
 * of soft-referenced bitmaps keyed by path can be read with getSinglePic and emptied with clear.
 */
package com.vise.bledemo.activity.showgoods.fragment;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.showgoods.fragment.bean.ShowGoodsBean;
import com.vise.bledemo.utils.GlideUtils;
import com.vise.bledemo.utils.GoToWXAydoMall;

import java.lang.ref.SoftReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 展示商品网格recyclerview adapter
 */
public class ShowGoodsRecycleViewAdapter222 extends BaseQuickAdapter<ShowGoodsBean, BaseViewHolder> implements LoadMoreModule, View.OnClickListener {
    DateFormat sdf = new SimpleDateFormat("MM/dd");
    /**
     * These fields are reassigned on every convert call, so they refer only to the row currently
     * being bound; the click handlers capture dataBean, not these views.
     */
    ImageView im_product;
    TextView tv_product_name, tv_product_tag, tv_product_price, tv_product_price_unit,
            tv_introduction;
    private RecyclerView recyclerView;
    private final List<ShowGoodsBean> data;
    private int getDataType;
    private OnItemClickListener listener;

    public ShowGoodsRecycleViewAdapter222(List<ShowGoodsBean> data, RecyclerView recyclerView, OnItemClickListener listener) {
        super(R.layout.item_show_goods, data);
        this.recyclerView = recyclerView;
        this.data = data;
        this.setOnItemClickLisnter(listener);
    }


    /**
     * Collections.synchronizedMap serializes single get, containsKey and clear calls. Values are
     * SoftReference, so the garbage collector may drop a bitmap while its key stays in the map.
     */
    private Map<String, SoftReference<Bitmap>> cache = Collections.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());


    /**
     * 根据url获取软引用图片
     */
    public Bitmap getSinglePic(String path) {
        // Returns null both when the path has no entry and when the entry's bitmap has already
        // been reclaimed, so callers must handle null in either case.
        if (!cache.containsKey(path)) {
            return null;
        }
        return cache.get(path).get();
    }

    //释放集合持有的图片引用
    public void clear() {
        cache.clear();
    }


    @Override
    protected void convert(BaseViewHolder helper, ShowGoodsBean dataBean) {

        im_product = helper.findView(R.id.im_product_pic);
        tv_product_name = helper.findView(R.id.tv_product_name);
        tv_product_tag = helper.findView(R.id.tv_product_tag);
        tv_product_price = helper.findView(R.id.tv_product_price);
        tv_product_price_unit = helper.findView(R.id.tv_product_price_unit);
        tv_introduction = helper.findView(R.id.tv_introduction);

        GlideUtils.loadImage(getContext(), dataBean.getGoodsPoster(), im_product);
        tv_product_name.setText(dataBean.getGoodsName());
        tv_product_tag.setText(dataBean.getGoodsTags());
        // A discount price of 0 means no discount, so the full price is shown; any other value
        // shows the discount price in its place.
        tv_product_price.setText(dataBean.getDiscountPrice() == 0 ?
                dataBean.getPrice() + "" : dataBean.getDiscountPrice() + "");
        tv_product_price_unit.setText(dataBean.getDiscountPrice() == 0 ? "" : "");


        //整个条目点击事件
        helper.findView(R.id.lin_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is captured per bind, so a recycled row reports the item it currently
                // shows.
                listener.onItemClick(dataBean);
            }
        });
        //立即购买
        helper.findView(R.id.lin_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the discount routing path and falls back to the plain routing path only
                // when the discount path is null; an empty string still counts as present.
                GoToWXAydoMall.jumpToUp(getContext(),
                        dataBean.getGoodsDiscountRoutingPath() == null ? dataBean.getGoodsRoutingPath()
                                : dataBean.getGoodsDiscountRoutingPath());

            }
        });
    }


    public interface OnItemClickListener {
        void onItemClick(ShowGoodsBean dataBean);
    }

    public void setOnItemClickLisnter(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {

    }
}
