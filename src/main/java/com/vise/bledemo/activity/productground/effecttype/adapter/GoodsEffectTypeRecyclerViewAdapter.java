/*
 * Feeds a RecyclerView with category rows where each row is either a heading or an entry, chosen
 * by its isTitle() flag. getItemViewType returns the layout resource id itself, so
 * onCreateViewHolder inflates that id directly and picks the holder type from it, and
 * onBindViewHolder writes the row name into that holder's text view. Every click goes through one
 * shared handler that maps the clicked view back to an adapter position using the RecyclerView
 * given to the constructor, drops heading rows, and passes entry rows to the registered
 * OnItemClickListener.
 */
package com.vise.bledemo.activity.productground.effecttype.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vise.bledemo.R;
import com.vise.bledemo.activity.productground.bean.productground.ProductSquareCategoryList;

import java.util.List;

/**
 * Adapter for a list that mixes title rows and entry rows. Each row's isTitle() flag picks its
 * layout, and clicks on entry rows reach the listener; a title row has no category id to open.
 */
public class GoodsEffectTypeRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  implements View.OnClickListener {
    private static final String TAG="GoodsEffectTypeRecyclerViewAdapter";
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Held by reference, so setGoods also changes the list the caller passed to the constructor.
     */
    private List<ProductSquareCategoryList> data;
    private OnItemClickListener listener;
    private RecyclerView recyclerView;

    public GoodsEffectTypeRecyclerViewAdapter(RecyclerView rv,Context context, List<ProductSquareCategoryList> data) {
        this.recyclerView=rv;
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.data=data;
    }

    /**
     * Replaces all rows in place and redraws everything; a span lookup indexed by the same
     * positions must get the same rows, or its positions drift out of step with this adapter.
     */
    public void setGoods(List<ProductSquareCategoryList> goods) {
        data.clear();
        data.addAll(goods);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=layoutInflater.inflate(viewType,parent,false);
        // The adapter is the single click listener for every row; onClick ignores title rows.
        view.setOnClickListener(this);
        // Any view type other than the entry layout gets a TitleViewHolder, so a new layout id
        // returned by getItemViewType needs its own branch here.
        if (viewType==R.layout.item_good_effect_type){
            return new MultiViewHolder(view);
        }else {
            return new TitleViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        ProductSquareCategoryList titleList = data.get(position);
        // Switches on the same layout ids getItemViewType returns; an id matching neither case
        // leaves the holder unbound.
        switch (getItemViewType(position)) {
            case R.layout.item_good_effect_type:
                Log.d(TAG, "onBindViewHolder:1 "+titleList.getName());
                ((MultiViewHolder)holder).textView.setText(titleList.getName());
                break;
            case R.layout.item_good_effect_title:
                Log.d(TAG, "onBindViewHolder:2 "+titleList.getName());


                ((TitleViewHolder)holder).textView.setText(titleList.getName());


                break;
            default:
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (data.get(position).isTitle()) {
            return R.layout.item_good_effect_title;
        } else {
            return R.layout.item_good_effect_type;
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onClick(View v) {
        if (listener!=null){
            // NO_POSITION comes back when the view is no longer bound to an adapter position, for
            // example while it is being removed, so indexing data with it would fail.
            int pos=recyclerView.getChildAdapterPosition(v);
            if (pos == RecyclerView.NO_POSITION || data.get(pos).isTitle()) {
                return;
            }
            listener.onItemClick(data.get(pos));
        }
    }

    /**
     * 自定义的ViewHolder，持有每个Item的的所有界面元素
     */
    class MultiViewHolder extends  RecyclerView.ViewHolder {
        public TextView textView;

        public MultiViewHolder(View view) {
            super(view);
            // Both holder types look up the same view id, so both layouts must contain a TextView
            // with that id.
            textView  = (TextView)view.findViewById(R.id.tv_tiem_title);

        }
    }
    class TitleViewHolder extends  RecyclerView.ViewHolder{
        public TextView textView;

        public TitleViewHolder(View view) {
            super(view);
            textView = (TextView) view.findViewById(R.id.tv_tiem_title);

        }
    }

    //自定义ItemClickListener
    public interface OnItemClickListener{
        void onItemClick(ProductSquareCategoryList goodsEffectTypeBean);
    }
    /**
     * Passing null turns clicks into no-ops, since onClick checks the listener first.
     */
    public void setOnItemClickLisnter(OnItemClickListener listener){
        this.listener = listener;
    }
}
