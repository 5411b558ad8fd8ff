/*
 * Binds a list of product-square entries to rows of one layout, showing up to five product images
 * per row plus count, subtitle and title text. Each row view uses the adapter itself as its click
 * listener. onClick maps the tapped view back to its position and hands that entry to the
 * registered OnItemClickListener. Image slots are shown or hidden on every bind, so a recycled row
 * never keeps images from an earlier entry.
 */
package com.vise.bledemo.activity.productground.goodslist.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.productground.bean.productground.ProductSquareDataBookList;
import com.vise.bledemo.utils.CustomDialog;
import com.vise.bledemo.utils.glide.CircleCropTransform;

import java.util.List;

public class GoodsListRecyclerAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private final List<ProductSquareDataBookList> data;
    private final LayoutInflater layoutInflater;
    String TAG = "rl";

    private OnItemClickListener listener;

    private final RecyclerView recyclerView;
    private Context context;

    private CustomDialog dialog;

    public GoodsListRecyclerAdapter2(RecyclerView recyclerView, Context context, List<ProductSquareDataBookList> adviceDetailsItemBeans) {
        this.recyclerView = recyclerView;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.data = adviceDetailsItemBeans;
        setOnItemClickLisnter(listener);
    }

    @Override
    public int getItemViewType(int position) {
        // The layout resource id doubles as the view type, so onCreateViewHolder can inflate it
        // directly; every position gets the same type.
        return R.layout.item_goods_ground_list;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = layoutInflater.inflate(viewType, viewGroup, false);
        // The position is resolved when the click happens rather than captured here, so it stays
        // correct after rows are recycled or moved.
        view.setOnClickListener(this);
        return new ShowGoodsHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            //数据对象
            ProductSquareDataBookList listBean = data.get(position);
            // If this list is null, every image slot is hidden and the text is still updated.
            List<String> prodImgUrlList = data.get(position).getProdImgUrlList();
            ShowGoodsHolder vh = (ShowGoodsHolder) holder;
            //数据加载进View
            try {

                // Indexes 0 to 4 map to im1 to im5. With three URLs, im1 to im3 show images and
                // im4 and im5 become GONE. URLs past the fifth are never shown.
                loadImageViewWhiteCircleLine(prodImgUrlList,0,vh.im1);
                loadImageViewWhiteCircleLine(prodImgUrlList,1,vh.im2);
                loadImageViewWhiteCircleLine(prodImgUrlList,2,vh.im3);
                loadImageViewWhiteCircleLine(prodImgUrlList,3,vh.im4);
                loadImageViewWhiteCircleLine(prodImgUrlList,4,vh.im5);

                vh.tv_goods_count.setText("查看全部" + listBean.getCount() + "款产品");
                // Concatenating with an empty string hands setText a String; a null subtitle or
                // title is displayed as the text null.
                vh.tv_subtitle.setText(listBean.getSubtitle() + "");
                vh.tv_title.setText(listBean.getTitle() + "");

            }  catch (Exception e) {
                Log.e("TAG", "getDataSuc: " + e.toString());
            }
        } catch (Exception e) {
            Log.d(TAG, "onBindViewHolder: " + e.toString());
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The list given to the constructor is read directly, so it must not be null, and later
        // changes to it appear only after the owner notifies the adapter.
        return data.size();
    }

    class ShowGoodsHolder extends RecyclerView.ViewHolder {
        //自定义ViewHolder继承RecyclerView的ViewHolder类
        LinearLayout lin_root;
        ImageView im1, im2, im3, im4, im5;
        TextView tv_goods_count, tv_subtitle, tv_title;

        public ShowGoodsHolder(View view) {
            super(view);
            lin_root = view.findViewById(R.id.lin_root);
            im1 = view.findViewById(R.id.im1);
            im2 = view.findViewById(R.id.im2);
            im3 = view.findViewById(R.id.im3);
            im4 = view.findViewById(R.id.im4);
            im5 = view.findViewById(R.id.im5);
            tv_subtitle = (TextView) view.findViewById(R.id.tv_subtitle);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_goods_count = (TextView) view.findViewById(R.id.tv_goods_count);
        }
    }

    @Override
    public void onClick(View view) {
        int position = recyclerView.getChildPosition(view);
        // A view with no adapter position yields NO_POSITION, and such a click is dropped.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Without a registered listener a click does nothing.
        if (listener != null) {
            listener.onItemClick(data.get(position));
        }

    }

    /**
     * 如果存在 就加载进ImageView并设为可见 如果不存在就设为不可见
     * @param urlList
     * @param index
     * @param imageView
     */
    private void loadImageViewWhiteCircleLine(List<String>urlList,int index,ImageView imageView){
        // With a list of size 2, index 2 meets size()<=index and the slot is hidden; GONE also
        // removes the slot's space from the row.
        if(urlList==null||urlList.size()<=index){
            imageView.setVisibility(View.GONE);
            return;
        }
        // Visibility is set back to VISIBLE because a recycled view may have been hidden by an
        // earlier bind.
        imageView.setVisibility(View.VISIBLE);
        RequestOptions options = RequestOptions.bitmapTransform(new CircleCropTransform(0, 1.0f, Color.GRAY));
        Glide.with(context).load(urlList.get(index)).apply(options).into(imageView);
    }


    public interface OnItemClickListener {
        void onItemClick(ProductSquareDataBookList bean);
    }

    /**
     * Replaces any earlier listener; passing null turns click callbacks off.
     */
    public void setOnItemClickLisnter(OnItemClickListener listner) {
        this.listener = listner;
    }
}
