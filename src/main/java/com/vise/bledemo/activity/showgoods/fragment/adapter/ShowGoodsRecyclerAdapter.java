/*
 * Renders ShowGoodsBean items as rows of R.layout.item_show_goods in a plain RecyclerView adapter.
 * getItemViewType returns that layout id, and onCreateViewHolder inflates whatever id it receives
 * and caches the row's views in a ShowGoodsHolder. onBindViewHolder then fills the holder from the
 * bean at that position in the shared list. Row and buy taps are forwarded with the bean to the
 * OnItemClickListener. The package-level formatPrice helper is also used by
 * ShowGoods2RecyclerAdapter to print prices.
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
import com.vise.bledemo.utils.CustomDialog;
import com.vise.bledemo.utils.GlideUtils;

import java.util.List;

/**
 * 展示商品网格recyclerview adapter
 */
public class ShowGoodsRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    String TAG = "rl";
    private final RecyclerView recyclerView;
    private final LayoutInflater layoutInflater;
    /**
     * The list is held by reference and read on every count and bind, so changes to it need an
     * adapter notification.
     */
    private final List<ShowGoodsBean> data;
    /**
     * Both click handlers call this directly, so it must be set through setOnItemClickLisnter
     * before any row is tapped.
     */
    private OnItemClickListener listener;
    private Context context;

    public ShowGoodsRecyclerAdapter(RecyclerView recyclerView, Context context, List<ShowGoodsBean> data) {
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
        // Inflates the layout id received as viewType, which getItemViewType sets to
        // R.layout.item_show_goods.
        view = layoutInflater.inflate(viewType, parent, false);
        myViewHolder = new ShowGoodsRecyclerAdapter.ShowGoodsHolder(view);
        view.setOnClickListener(this);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Exceptions during binding are logged and dropped, so a bad bean leaves a partly bound
        // row instead of stopping the list.
        try {
            Log.d(TAG, "onBindViewHolder: position");
            getItemViewType(position);
            ShowGoodsBean dataBean = data.get(position);

            ShowGoodsHolder viewHolder = (ShowGoodsHolder) holder;
            loadImage(viewHolder.im_product, dataBean.getGoodsPoster());
            viewHolder.tv_product_name.setText(dataBean.getGoodsTitle());
            viewHolder.tv_product_name.getPaint().setFakeBoldText(true);
            viewHolder.tv_product_tag.setText(dataBean.getGoodsTags());

            // A discount price of 0 means no discount: for example, a price of 100 with a discount
            // price of 0 shows "100", and a price of 100 with a discount price of 79.5 shows
            // "79.5".
            viewHolder.tv_product_price.setText(dataBean.getDiscountPrice() == 0 ?
                    formatPrice(dataBean.getPrice()) : formatPrice(dataBean.getDiscountPrice()));
            viewHolder.tv_product_price.getPaint().setFakeBoldText(true);

            viewHolder.tv_product_price_unit.setText("￥");

            // The struck-through original price is set on every bind, even when there is no
            // discount and it matches the displayed price.
            viewHolder.tv_product_price_pre.setText("￥" + formatPrice(dataBean.getPrice()));
            viewHolder.tv_product_price_pre.getPaint().setFlags(viewHolder.tv_product_price_pre.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);


            viewHolder.tv_introduction.setText(dataBean.getGoodsDesc() + "");
            // A null description becomes the text "null" through the concatenation above, but the
            // view is then hidden, as it is for an empty description.
            if (dataBean.getGoodsDesc() == null || dataBean.getGoodsDesc().equals("")) {
                viewHolder.tv_introduction.setVisibility(View.GONE);
            } else {
                viewHolder.tv_introduction.setVisibility(View.VISIBLE);
            }


            // Listeners are rebuilt on each bind so they capture this position's bean, replacing
            // the listeners from the holder's previous item.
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

        } catch (Exception e) {
            Log.d(TAG, "onBindViewHolder: " + e.toString());
            e.printStackTrace();
        }

    }

    /**
     * Whole numbers lose their decimal part through the cast to long: 12.0 gives "12", and 12.5
     * gives "12.5". Infinite values skip the cast and print as "Infinity". NaN fails the equality
     * check and prints "NaN". Whole values beyond the long range are clamped to Long.MAX_VALUE or
     * Long.MIN_VALUE by the cast.
     */
    static String formatPrice(double value) {
        if (!Double.isInfinite(value) && value == Math.floor(value)) {
            return String.valueOf((long) value);
        }
        return String.valueOf(value);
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
        // Every position gets the same layout id, so all rows share one view type, and
        // onCreateViewHolder inflates this id directly.
        return R.layout.item_show_goods;
    }

    private CustomDialog dialog;

    @Override
    public void onClick(View v) {

    }

    //普通购买
    class ShowGoodsHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the looked-up child views of one row so that each rebind reuses them; fields stay
         * null for ids the layout lacks.
         */
        LinearLayout lin_root, lin_buy;
        ImageView im_product;
        TextView tv_product_name, tv_product_tag, tv_product_price, tv_product_price_unit,
                tv_introduction, tv_product_price_pre;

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
            tv_product_price_pre = itemView.findViewById(R.id.tv_product_price_pre);

        }
    }

}
