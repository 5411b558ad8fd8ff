/*
 * Renders ProductSquareDataBookList entries as cards with a title, a subtitle, a "view all N
 * products" line and up to five thumbnails loaded with Glide. Each card is inflated from one
 * layout and held by ShowGoodsHolder. Thumbnails beyond the length of an entry's image list are
 * hidden, so an entry with two URLs shows im1 and im2 and hides im3 to im5. Taps reach the
 * registered OnItemClickListener through a listener set on each card's lin_root at bind time; the
 * adapter's own onClick does nothing.
 */
package com.vise.bledemo.activity.productground.adapter;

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

public class GoodsListRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{
    private final LayoutInflater layoutInflater;
    private final RecyclerView recyclerView;
    private final List<ProductSquareDataBookList> data;
    private Context context;
    private CustomDialog dialog;

    private OnItemClickListener listener;

    /**
     * Tag for the outer catch in onBindViewHolder; the inner catch logs under the literal "TAG".
     */
    String TAG = "rl";

    public GoodsListRecyclerAdapter(RecyclerView recyclerView, Context context, List<ProductSquareDataBookList> data) {
        this.recyclerView = recyclerView;
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.data = data;
        // The listener field still holds its default null here, so no listener is set yet; callers
        // register one through setOnItemClickLisnter.
        setOnItemClickLisnter(listener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(viewType, parent, false);

        // Attaches the adapter's empty onClick; card taps are handled by lin_root's listener set
        // in onBindViewHolder.
        view.setOnClickListener(this);
        return new ShowGoodsHolder(view);
    }
    //以布局资源id作为条目类型
    @Override
    public int getItemViewType(int position) {
        return R.layout.item_goods_ground_list;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding errors are only logged. An exception at any step leaves the rest of that row
        // unbound.
        try {
            ProductSquareDataBookList mData = data.get(position);
            List<String> prodImgUrlList = data.get(position).getProdImgUrlList();
            ShowGoodsHolder goodsHolder = (ShowGoodsHolder) holder;
            try {
                // Each call fills one slot from the URL at the same index, or hides that slot when
                // the list is null or too short.
                loadImageViewWhiteCircleLine(prodImgUrlList, 0, goodsHolder.im1);
                loadImageViewWhiteCircleLine(prodImgUrlList, 1, goodsHolder.im2);
                loadImageViewWhiteCircleLine(prodImgUrlList, 2, goodsHolder.im3);
                loadImageViewWhiteCircleLine(prodImgUrlList, 3, goodsHolder.im4);
                loadImageViewWhiteCircleLine(prodImgUrlList, 4, goodsHolder.im5);
                // For a count of 12 the text reads "查看全部12款产品".
                goodsHolder.tv_goods_count.setText("查看全部" + mData.getCount() + "款产品");
                // Concatenating with "" turns a null subtitle into the text "null" instead of
                // throwing.
                goodsHolder.tv_subtitle.setText("" + mData.getSubtitle());
                goodsHolder.tv_title.setText("" + mData.getTitle());
                // A new listener is set on every bind, replacing the one a recycled card carried,
                // so a tap always reports the entry now bound to it.
                goodsHolder.lin_root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener field is read when the card is tapped, not when it is
                        // bound, so a listener set after binding still applies.
                        listener.onItemClick(mData);
                    }
                });
            } catch (Exception e) {
                Log.e("TAG", "getDataSuc: " + e.toString());
            }
        } catch (Exception e) {
            Log.d(TAG, "onBindViewHolder: " + e.toString());
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    public interface OnItemClickListener {
        void onItemClick(ProductSquareDataBookList data);
    }

    class ShowGoodsHolder extends RecyclerView.ViewHolder {

        LinearLayout lin_root;
        ImageView im1, im2, im3, im4, im5;
        TextView tv_subtitle, tv_title,tv_goods_count;

        public ShowGoodsHolder(View view) {
            super(view);
            lin_root = view.findViewById(R.id.lin_root);
            im1 = view.findViewById(R.id.im1);
            im2 = view.findViewById(R.id.im2);
            im3 = view.findViewById(R.id.im3);
            im4 = view.findViewById(R.id.im4);
            im5 = view.findViewById(R.id.im5);
            tv_subtitle = view.findViewById(R.id.tv_subtitle);
            tv_title = view.findViewById(R.id.tv_title);
            tv_goods_count = view.findViewById(R.id.tv_goods_count);
        }
    }

    private void loadImageViewWhiteCircleLine(List<String> data, int position, ImageView imageView) {
        // The slot is set to GONE so it takes no space in the card.
        if (data == null || data.size() <= position) {
            imageView.setVisibility(View.GONE);
            return;
        }
        // Must be reset to VISIBLE, because a recycled view may have been hidden for an earlier
        // entry with fewer images.
        imageView.setVisibility(View.VISIBLE);
        // Glide applies the project's CircleCropTransform, built here with Color.GRAY, as the
        // bitmap transformation.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(
                new CircleCropTransform(0,
                        1.0f, Color.GRAY));

        // Glide.with(context) ties the request to that context's lifecycle, and into(imageView)
        // cancels any earlier load on the same view, so a recycled slot does not end up showing
        // another entry's image.
        Glide.with(context).load(data.get(position)).apply(requestOptions).into(imageView);
    }

    // 条目点击由lin_root的监听处理
    @Override
    public void onClick(final View v) {
    }

    /**
     * Replaces any earlier listener; the click handler set at bind time reads whatever is stored
     * here when the tap happens.
     */
    public void setOnItemClickLisnter(OnItemClickListener listener) {
        this.listener = listener;
    }
}
