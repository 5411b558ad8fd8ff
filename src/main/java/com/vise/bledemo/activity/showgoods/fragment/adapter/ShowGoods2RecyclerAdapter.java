/*
 * Renders ShowGoodsBean items as rows of R.layout.item_show_goods2 in a plain RecyclerView adapter
 * with a discount layout: a current price, a struck-through original price, and a coupon badge for
 * the difference. getItemViewType hands the layout resource id itself to onCreateViewHolder, which
 * inflates it and wraps it in a ShowGoodsHolder that caches the child views. onBindViewHolder
 * reads the bean at the given position from the shared list, fills the holder, and attaches row
 * and buy click handlers that forward the bean to the OnItemClickListener. Prices go through
 * ShowGoodsRecyclerAdapter.formatPrice, so whole amounts drop their decimal part.
 */
package com.vise.bledemo.activity.showgoods.fragment.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vise.bledemo.R;
import com.vise.bledemo.activity.showgoods.fragment.bean.ShowGoodsBean;
import com.vise.bledemo.utils.GlideUtils;

import java.util.List;

/**
 * 展示商品网格recyclerview adapter
 */
public class ShowGoods2RecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    String TAG = "rl";
    private final RecyclerView recyclerView;
    private final LayoutInflater layoutInflater;
    /**
     * The list is held by reference, and getItemCount and onBindViewHolder read it directly, so
     * the owner must notify the adapter after changing it.
     */
    private final List<ShowGoodsBean> data;
    /**
     * Both click handlers call this directly, so it must be set through setOnItemClickLisnter
     * before any row is tapped.
     */
    private OnItemClickListener listener;
    private Context context;


    public ShowGoods2RecyclerAdapter(RecyclerView recyclerView, Context context, List<ShowGoodsBean> data) {
        this.recyclerView = recyclerView;
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.data = data;
        this.setOnItemClickLisnter(listener);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        RecyclerView.ViewHolder myViewHolder = null;
        // viewType is a layout resource id, not an index, because getItemViewType returns
        // R.layout.item_show_goods2 for every position.
        view = layoutInflater.inflate(viewType, parent, false);
        myViewHolder = new ShowGoods2RecyclerAdapter.ShowGoodsHolder(view);
        // The adapter's own onClick has an empty body, so this listener does nothing by itself.
        view.setOnClickListener(this);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Any exception during binding is logged and swallowed. The row is then left partly
        // filled, holding whatever was set before the failure or values left over from a recycled
        // row.
        try {
            Log.d(TAG, "onBindViewHolder: position");
            getItemViewType(position);
            ShowGoodsBean dataBean = data.get(position);


            ShowGoodsHolder viewHolder = (ShowGoodsHolder) holder;
            loadImage(viewHolder.im_product, dataBean.getGoodsPoster());
            viewHolder.tv_product_name.setText(dataBean.getGoodsTitle());
            viewHolder.tv_product_name.getPaint().setFakeBoldText(true);

            // The discount price is shown when one exists, otherwise the full price. For example,
            // a price of 100 with a discount price of 79.5 shows "79.5", and a price of 100 with a
            // discount price of 0 shows "100".
            viewHolder.tv_product_price.setText(dataBean.getDiscountPrice() == 0 ?
                    ShowGoodsRecyclerAdapter.formatPrice(dataBean.getPrice()) : ShowGoodsRecyclerAdapter.formatPrice(dataBean.getDiscountPrice()));
            viewHolder.tv_product_price.getPaint().setFakeBoldText(true);

            // The original price appears only when a discount exists and is prefixed with ￥. With
            // no discount the text is empty, so the strike-through set below has nothing to draw.
            viewHolder.tv_product_price_pre.setText((dataBean.getDiscountPrice() == 0 ? "" : "￥" + ShowGoodsRecyclerAdapter.formatPrice(dataBean.getPrice())) + "");
            viewHolder.tv_product_price_pre.getPaint().setFakeBoldText(true);
            // ORs the strike-through flag into the paint's existing flags; repeating this on a
            // recycled holder leaves the flags unchanged.
            viewHolder.tv_product_price_pre.getPaint().setFlags(viewHolder.tv_product_price_pre.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            viewHolder.tv_introduction.setText(dataBean.getGoodsDesc() + "");

            // New listeners are created on each bind so they capture the current bean, replacing
            // the listeners a recycled holder carried before.
            viewHolder.lin_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(dataBean);
                }
            });

            viewHolder.lin_buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemBuyClick(dataBean);
                }
            });

            viewHolder.tv_price_tv.getPaint().setFakeBoldText(true);

            //优惠券显示
            if (dataBean.getDiscountPrice() == 0) {
                viewHolder.lin_ticket_price.setVisibility(View.GONE);
            } else {
                viewHolder.lin_ticket_price.setVisibility(View.VISIBLE);
                viewHolder.tv_ticket_price.setText((int) (dataBean.getPrice() - dataBean.getDiscountPrice()) + "元");
            }

            //商品标签
            if (dataBean.getGoodsTags() != null && !dataBean.getGoodsTags().equals("")) {
                viewHolder.tv_product_tag.setVisibility(View.VISIBLE);
                viewHolder.tv_product_tag.setText(dataBean.getGoodsTags());
            } else {
                viewHolder.tv_product_tag.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log.d(TAG, "onBindViewHolder: " + e.toString());
            e.printStackTrace();
        }

    }

    private void loadImage(ImageView iv_bb, String imgUrl) {
        GlideUtils.loadImage(context, imgUrl, iv_bb);
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnItemClickListener {
        void onItemClick(ShowGoodsBean dataBean);

        void onItemBuyClick(ShowGoodsBean dataBean);
    }

    public void setOnItemClickLisnter(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same layout id, so all rows share one view type and one holder
        // class.
        return R.layout.item_show_goods2;
    }


    @Override
    public void onClick(View v) {

    }

    //普通购买
    class ShowGoodsHolder extends RecyclerView.ViewHolder {
        LinearLayout lin_root, lin_buy, lin_ticket_price;
        ImageView im_product;
        TextView tv_product_name, tv_product_tag, tv_product_price, tv_product_price_unit,
                tv_introduction, tv_product_price_pre, tv_price_tv, tv_ticket_price;


        public ShowGoodsHolder(View itemView) {
            super(itemView);
            lin_root = itemView.findViewById(R.id.lin_root);
            lin_buy = itemView.findViewById(R.id.lin_buy);
            im_product = itemView.findViewById(R.id.im_product_pic);
            tv_product_name = itemView.findViewById(R.id.tv_product_name);
            tv_product_tag = itemView.findViewById(R.id.tv_product_tag);
            tv_product_price = itemView.findViewById(R.id.tv_product_price);
            tv_product_price_unit = itemView.findViewById(R.id.tv_product_price_unit);
            tv_introduction = itemView.findViewById(R.id.tv_introduction);
            tv_price_tv = itemView.findViewById(R.id.tv_price_tv);

            tv_product_price_pre = itemView.findViewById(R.id.tv_product_price_pre);
            tv_ticket_price = itemView.findViewById(R.id.tv_ticket_price);
            lin_ticket_price = itemView.findViewById(R.id.lin_ticket_price);
        }
    }

}
