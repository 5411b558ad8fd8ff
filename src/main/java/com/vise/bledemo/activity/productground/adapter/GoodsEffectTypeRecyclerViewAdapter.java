/*
 * Shows a list of ProductSquareCategoryList entries as single-text rows, each inflated from one
 * layout and bound through TitleViewHolder. The list given to the constructor is kept as the
 * backing list, not copied, and setGoods refills that same list in place before redrawing every
 * row. Row clicks all go to the adapter itself, which maps the tapped view back to its adapter
 * position through the RecyclerView passed in and hands that entry to the registered
 * OnItemClickListener.
 */
package com.vise.bledemo.activity.productground.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vise.bledemo.R;
import com.vise.bledemo.activity.productground.bean.productground.ProductSquareCategoryList;

import java.util.List;

public class GoodsEffectTypeRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{
    private LayoutInflater layoutInflater;
    private RecyclerView recyclerView;
    private List<ProductSquareCategoryList> data;
    private Context context;

    private OnItemClickListener listener;

    /**
     * Empties and refills the constructor's list in place, so the caller's own list changes with
     * it; notifyDataSetChanged then rebinds every visible row.
     */
    public void setGoods(List<ProductSquareCategoryList> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public GoodsEffectTypeRecyclerViewAdapter(RecyclerView recyclerView, Context context, List<ProductSquareCategoryList> data) {
        this.recyclerView = recyclerView;
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType holds a layout resource id, as returned by getItemViewType, so it can be
        // inflated directly.
        View view = layoutInflater.inflate(viewType, parent, false);

        // One listener, this adapter, serves every row; which row was tapped is worked out later
        // in onClick.
        view.setOnClickListener(this);
        return new TitleViewHolder(view);
    }

    //以布局资源id作为条目类型
    @Override
    public int getItemViewType(int position) {
        return R.layout.item_good_effect_type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProductSquareCategoryList mData = data.get(position);
        // getItemViewType returns this layout for every position, so the check always passes and
        // the cast to TitleViewHolder holds.
        if(getItemViewType(position) == R.layout.item_good_effect_type){
            TitleViewHolder multiViewHolder = (TitleViewHolder) holder;
            multiViewHolder.textView.setText(mData.getName());
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnItemClickListener {
        void onItemClick(ProductSquareCategoryList data);
    }

    /**
     * 多布局的 ViewHolder
     */
    class MultiViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public ImageView imageView;

        public MultiViewHolder(View view) {
            super(view);
            textView = (TextView) view.findViewById(R.id.tv_title);
            imageView = (ImageView) view.findViewById(R.id.im);
        }
    }
    /**
     * Holds the one TextView (tv_tiem_title) of an item_good_effect_type row, filled with the
     * entry's name.
     */
    class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public TitleViewHolder(View view) {
            super(view);
            textView = (TextView) view.findViewById(R.id.tv_tiem_title);
        }
    }

    /**
     * 条目点击事件监听
     */
    // 实现条目的点击事件.
    @Override
    public void onClick(final View v) {
        // Taps that come before any listener is registered are dropped.
        if (listener != null) {
            // 获取当前的item position.
            int position = recyclerView.getChildAdapterPosition(v);
            // NO_POSITION means the view is not bound to an adapter position at the moment, for
            // instance while being removed, so the tap is ignored and no index is read.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            final ProductSquareCategoryList data = this.data.get(position);
            listener.onItemClick(data);
        }
    }

    /**
     * Replaces any earlier listener; passing null turns click forwarding off.
     */
    public void setOnItemClickLisnter(OnItemClickListener listener) {
        this.listener = listener;
    }
}
