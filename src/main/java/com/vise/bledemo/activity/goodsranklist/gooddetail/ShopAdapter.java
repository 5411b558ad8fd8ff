/*
 * Lists a goods item's purchase channels, choosing each row's layout from the channel type and
 * passing the tapped channel to an OnItemClick callback. getItemViewType returns a layout id.
 * onCreateViewHolder inflates that id and picks the holder class from it, and onBindViewHolder
 * fills the row by the same id. Only the standard layout shows price, title and image; the other
 * layout gets just a click listener.
 */
package com.vise.bledemo.activity.goodsranklist.gooddetail;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.vise.bledemo.R;
import com.vise.bledemo.database.goodsDetail.GoodsChannels;
import com.vise.bledemo.utils.DpDxToolUtil;
import com.vise.bledemo.utils.GlideUtils;

import java.util.List;

public class ShopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements LoadMoreModule {
    private Context context;
    private List<GoodsChannels> data;
    private LayoutInflater layoutInflater;
    private OnItemClick onItemClick;
    private static final String TAG = "ArticleV2Adapter";

    /**
     * These type constants are not used as view types; getItemViewType returns layout ids instead.
     */
    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 2;
    public static final int TYPE_BANNER = 3;

    RequestOptions roundedOptions = RequestOptions.bitmapTransform(new RoundedCorners(100));
    private RequestOptions roundedOptions8dp;

    /**
     * A channel with channelType 1 gets item_good_shop_recycle_detail_2, and any other value gets
     * the standard layout. For example, channel types [1, 2] give the second layout for row 0 and
     * the standard one for row 1.
     */
    @Override
    public int getItemViewType(int position) {
        Log.d(TAG, "getItemViewType: " + position);
        if (data.get(position).getChannelType() == 1) {
            return R.layout.item_good_shop_recycle_detail_2;
        } else
            return R.layout.item_good_shop_recycle_detail;
    }


    /**
     * data must be non-null. The constructor already reads its size, so a null list fails there.
     */
    @Override
    public int getItemCount() {

        Log.d(TAG, "ShopAdapterqqq: " + data.size());
        return data.size();


    }


    public ShopAdapter(Context context, List<GoodsChannels> data) {
        Log.d(TAG, "ShopAdapter: " + data.size());
        this.data = data;
        this.context = context;
        roundedOptions8dp = RequestOptions.bitmapTransform(new RoundedCorners(DpDxToolUtil.dip2px(context, 8)));
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * The type is recomputed from the position, so it matches the holder that onCreateViewHolder
     * built for the same row as long as the data has not changed in between.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int p) {
        Log.d(TAG, "onBindViewHolder: " + p);
        try {
            int position = p;
            Log.d(TAG, "onBindViewHolder: " + position);
            int type = getItemViewType(position);
            final GoodsChannels mGoodsChannels = data.get(position);

            switch (type) {
                case R.layout.item_good_shop_recycle_detail:
                    Holder holder_ = (Holder) holder;
                    // Joining the price to an empty string turns it into text; for example, a
                    // price of 59.9 shows as "59.9".
                    holder_.tv_price_in_shop.setText("" + mGoodsChannels.getPrice());
                    holder_.tv_product_name.setText(mGoodsChannels.getGoodsShopTitle());
                    GlideUtils.loadImage(context, mGoodsChannels.getImgSrc(), holder_.iv_shop_icon);
                    holder_.lin_shop_item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // onItemClick must be set before a tap, or this throws
                            // NullPointerException. The try in onBindViewHolder does not cover the
                            // listener when it runs later.
                            onItemClick.setOnItemClick(mGoodsChannels);
                        }
                    });
                    break;
                case R.layout.item_good_shop_recycle_detail_2:
                    // This layout binds no data; the whole row is the click target.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onItemClick.setOnItemClick(mGoodsChannels);
                        }
                    });
                    break;
                default:
                    break;
            }

        } catch (Exception e) {
            // Exceptions while binding are logged, and the row is left partly filled.
            Log.d("ktag", getClass() + "onBindViewHolder e:" + e.toString());
            e.printStackTrace();
        }
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Log.d(TAG, "onBindViewHolder: onCreateViewHolder1");
        final View view = layoutInflater.inflate(viewType, parent, false);
        // The standard layout gets Holder with its views; every other layout id gets
        // SigleViewHolder.
        switch (viewType) {
            case R.layout.item_good_shop_recycle_detail:
                return new Holder(view);
            default:
                return new SigleViewHolder(view);

        }

    }

    public class Holder extends RecyclerView.ViewHolder {

        public TextView tv_price_in_shop;
        public TextView tv_product_name;
        LinearLayout lin_shop_item;

        ImageView iv_shop_icon;

        public Holder(@NonNull View itemView) {
            super(itemView);
            iv_shop_icon = (ImageView) itemView.findViewById(R.id.iv_shop_icon);
            tv_price_in_shop = (TextView) itemView.findViewById(R.id.tv_price_in_shop);
            tv_product_name = (TextView) itemView.findViewById(R.id.tv_product_name);

            lin_shop_item = (LinearLayout) itemView.findViewById(R.id.lin_shop_item);
        }
    }


    /**
     * Holds no view references, because its layout only needs a click on the whole row.
     */
    class SigleViewHolder extends RecyclerView.ViewHolder {
        public SigleViewHolder(@NonNull View itemView) {
            super(itemView);

        }
    }

    /**
     * Receives the GoodsChannels item of the tapped row.
     */
    public interface OnItemClick {
        void setOnItemClick(GoodsChannels goodsChannels);

    }
}
