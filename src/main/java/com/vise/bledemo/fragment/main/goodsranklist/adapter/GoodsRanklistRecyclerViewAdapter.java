/*
 * A plain RecyclerView adapter over GoodsRankBean rows. The view type of each position is the
 * layout resource to inflate, so the first three positions get their own layouts and all later
 * positions share a fourth. Every inflated row gets this adapter as its click listener. onClick
 * maps the tapped view back to an adapter position through the RecyclerView passed to the
 * constructor and hands the matching bean to the listener set by setOnItemClickLisnter.
 */
package com.vise.bledemo.fragment.main.goodsranklist.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.vise.bledemo.R;
import com.vise.bledemo.database.goodsrank.GoodsRankBean;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

public class GoodsRanklistRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private Context context;
    private LayoutInflater layoutInflater;
    private List<GoodsRankBean> data;
    private OnItemClickListener listener;
    RequestOptions roundedOptions;
    DateFormat sdf = new SimpleDateFormat("MM/dd HH:mm");

    public GoodsRanklistRecyclerViewAdapter(RecyclerView recyclerView, Context context, List<GoodsRankBean> data) {
        RequestOptions error = new RequestOptions().error((Drawable) null);
        this.roundedOptions = RequestOptions.bitmapTransform(new RoundedCorners(200));
        this.recyclerView = recyclerView;
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.data = data;
    }

    /**
     * Refills the list passed to the constructor in place instead of swapping references, so the
     * caller's list changes too. Passing that same list object would empty it before addAll runs.
     * notifyDataSetChanged then rebinds every row.
     */
    public void setGoodsRanklistYeaterdayRankBeans(List<GoodsRankBean> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }


    class MultiViewHolder extends RecyclerView.ViewHolder

    {
        public MultiViewHolder(View view) {
            super(view);
        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is a layout id from getItemViewType. It is inflated with attachToRoot false
        // because RecyclerView attaches the row itself.
        View view = layoutInflater.inflate(viewType, parent, false);
        view.setOnClickListener(this);   // 添加点击事件
        return new MultiViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GoodsRankBean dataBean = data.get(position);
    }

    @Override
    public int getItemCount() {
        Log.d("getItemCount", "getItemCount: " + data.size());
        return data.size();
    }

    @Override
    public void onClick(View v) {
        if (null != listener) {
            // getChildAdapterPosition returns NO_POSITION for a view whose position is not known,
            // for example while it is being removed. Returning early avoids calling data.get with
            // -1.
            int itemPosition = recyclerView.getChildAdapterPosition(v);
            if (itemPosition == RecyclerView.NO_POSITION) {
                return;
            }
            listener.onItemClick(data.get(itemPosition));
        }
    }

    public interface OnItemClickListener {

        void onItemClick(GoodsRankBean data);
    }

    public void setOnItemClickLisnter(OnItemClickListener listener) {
        this.listener = listener;
    }

    // the view type is the layout resource inflated in onCreateViewHolder
    @Override
    public int getItemViewType(int position) {
        // For example, position 0 maps to rank1, position 2 to rank3, and position 5 to
        // rank_other. Because each layout is its own view type, RecyclerView only reuses a row for
        // a position that needs the same layout.
        if (position == 0) {
            return R.layout.item_goodsganklist_rank1;
        } else if (position == 1) {
            return R.layout.item_goodsganklist_rank2;
        } else if (position == 2) {
            return R.layout.item_goodsganklist_rank3;
        } else {
            return R.layout.item_goodsganklist_rank_other;
        }
    }

    private RecyclerView recyclerView;
}
