/*
 * Binds each CollectionGoodlist to a row showing up to five circular-cropped product images, a
 * title, a subtitle and a product count, and reports taps on a row to an OnItemClickListener.
 * There is one view type: getItemViewType returns the row layout id, which onCreateViewHolder
 * inflates directly. The adapter reads the list it was given, so changes the caller makes show up
 * after a notify call. The adapter itself is the click listener of every row and maps the tapped
 * view back to its position.
 */
package com.vise.bledemo.fragment.community.CollectionGoodlistFragment.adapter;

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
import com.vise.bledemo.fragment.community.CollectionGoodlistFragment.bean.CollectionGoodlist;
import com.vise.bledemo.utils.CustomDialog;
import com.vise.bledemo.utils.glide.CircleCropTransform;

import java.util.List;

public class GoodsListRecyclerAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private final RecyclerView recyclerView;
    private final LayoutInflater layoutInflater;
    private CustomDialog dialog;
    String TAG = "rl";

    private List<CollectionGoodlist> data;
    private Context context;
    private OnItemClickListener listener;

    public GoodsListRecyclerAdapter2(RecyclerView recyclerView, Context mContext, List<CollectionGoodlist> data) {
        this.recyclerView = recyclerView;
        this.context = mContext;
        this.layoutInflater = LayoutInflater.from(context);
        this.data = data;
        // The listener field is still null at this point, so no item clicks are delivered until
        // the caller calls setOnItemClickLisnter.
        setOnItemClickLisnter(listener);
    }

    @Override
    public int getItemViewType(int position) {

        // The layout resource id doubles as the view type, so every row uses
        // item_goods_ground_list.
        return R.layout.item_goods_ground_list;
    }

    @Override

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = layoutInflater.inflate(viewType, parent, false);

        // One shared listener, this adapter, handles clicks for every inflated row.
        view.setOnClickListener(this);
        return new ShowGoodsHolder(view);

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        try {

            CollectionGoodlist entity = data.get(position);

            // May be null. A null list hides every image slot and the rest of the row is still
            // bound.
            List<String> prodImgUrlList = data.get(position).getProdImgUrlList();

            final ShowGoodsHolder viewHolder = (ShowGoodsHolder) holder;
            try {
                // Slots 0 to 4 map to im1 to im5. For example, a list of three URLs shows im1 to
                // im3 and hides im4 and im5.
                loadImageViewWhiteCircleLine(prodImgUrlList, 0, viewHolder.im1);

                loadImageViewWhiteCircleLine(prodImgUrlList, 1, viewHolder.im2);

                loadImageViewWhiteCircleLine(prodImgUrlList, 2, viewHolder.im3);

                loadImageViewWhiteCircleLine(prodImgUrlList, 3, viewHolder.im4);

                loadImageViewWhiteCircleLine(prodImgUrlList, 4, viewHolder.im5);

                // Shows the item's count inside a fixed text template.
                viewHolder.tv_goods_count.setText("查看全部" + entity.getCount() + "款产品");

                // Joining with an empty string makes a String from the value, so a null subtitle
                // or title appears as the text "null" instead of throwing.
                viewHolder.tv_subtitle.setText(entity.getSubtitle()+"");
                viewHolder.tv_title.setText(entity.getTitle()+"");


            } catch (Exception e) {
                // A failure while binding one row is logged and the rest of the list keeps
                // working.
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

    @Override
    public void onClick(View v) {
        // Maps the tapped row view back to its position in data.
        int position = recyclerView.getChildPosition(v);

        // Taps are ignored until a listener has been set.
        if (listener != null) {
            listener.onItemClick(data.get(position));
        }
    }

    private void loadImageViewWhiteCircleLine(List<String> prodImgUrlList, int i, ImageView imageView) {
        // A slot is hidden when the list is null or too short. For example, with two URLs, i = 2
        // gives size 2 <= 2, so im3 is hidden.
        if (prodImgUrlList == null || prodImgUrlList.size() <= i) {
            imageView.setVisibility(View.GONE);
            return;
        }
        // The slot is set visible again because holders are recycled, and a view hidden for a
        // shorter row would otherwise stay hidden.
        imageView.setVisibility(View.VISIBLE);
        // Each image gets a circular crop through the project's CircleCropTransform with a gray
        // colour argument.
        RequestOptions requestOptions2 = RequestOptions.bitmapTransform(new CircleCropTransform(0, 1.0F, Color.GRAY));
        Glide.with(context)
                .load(prodImgUrlList.get(i))
                .apply(requestOptions2)
                .into(imageView);
    }

    /**
     * Looks up the row's views once per inflated view so binding does not search the layout again.
     */
    class ShowGoodsHolder extends RecyclerView.ViewHolder {
        LinearLayout lin_root;

        ImageView im1;
        ImageView im2;
        ImageView im3;
        ImageView im4;
        ImageView im5;



        TextView tv_subtitle;
        TextView tv_title;
        TextView tv_goods_count;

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

    public void setOnItemClickLisnter(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the fragment to open the detail screen for the tapped item.
     */
    public interface OnItemClickListener {
        void onItemClick(CollectionGoodlist item);
    }
}
