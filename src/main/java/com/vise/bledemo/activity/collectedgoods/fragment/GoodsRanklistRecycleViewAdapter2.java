/*
 * Binds collected-goods rows for a ranked list. Each row gets a title, comment count, reference
 * price, safety number, product image, five-star grade and a rank badge chosen by its position.
 * Taps on a row's lin_sum view go to an OnItemClickListener that the owning fragment supplies. The
 * adapter also takes on the load-more module its owner drives, keeps a keyed soft-reference bitmap
 * cache, and has a helper that opens an image pager at a given index.
 */
package com.vise.bledemo.activity.collectedgoods.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.prilalix.util.TransactionUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.imagedemo.ImagePagerActivity;
import com.vise.bledemo.R;
import com.vise.bledemo.database.goodsrank.GoodsRankBean;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.GlideUtils;
import com.vise.bledemo.utils.PutScoreUtil;

import java.lang.ref.SoftReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsRanklistRecycleViewAdapter2 extends BaseQuickAdapter<GoodsRankBean, com.chad.library.adapter.base.viewholder.BaseViewHolder> implements LoadMoreModule, View.OnClickListener {
    private int getDataType;
    private OnItemClickListener listener;
    private RecyclerView recyclerView;
    private List<GoodsRankBean> data;
    /**
     * Month/day pattern with no year.
     */
    DateFormat sdf = new SimpleDateFormat("MM/dd");


    /**
     * The row layout and the list go to BaseQuickAdapter. The listener is stored through the
     * setter, and convert relies on it for row taps.
     */
    public GoodsRanklistRecycleViewAdapter2(List<GoodsRankBean> data, RecyclerView recyclerView, OnItemClickListener listener) {
        super(R.layout.item_goodsganklist_rank1_collection, data);
        this.recyclerView = recyclerView;
        this.data = data;
        this.setOnItemClickLisnter(listener);
    }


    // 防止内存溢出，使用软引用
    private Map<String, SoftReference<Bitmap>> cache = Collections.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());

    /**
     * Returns null both when the key was never stored and when its bitmap has already been
     * reclaimed, so callers must handle null in either case.
     */
    public Bitmap getSinglePic(String key) {
        if (!cache.containsKey(key)) {
            return null;
        }
        return cache.get(key).get();
    }

    /**
     * Overwrites any bitmap already stored under the same key.
     */
    public void setSinglePic(String key, Bitmap value) {
        cache.put(key, new SoftReference<Bitmap>(value));
    }


    /**
     * Empties only the bitmap cache; the row data is untouched.
     */
    public void clear() {
        cache.clear();
    }

    @Override
    protected void convert(com.chad.library.adapter.base.viewholder.BaseViewHolder holder, GoodsRankBean dataBean) {


        // Read once and used below to choose the rank badge; position 0 is rank 1.
        int layoutPosition = holder.getLayoutPosition();

        // The listener is set again on every bind because holders are reused, so a click reports
        // the bean bound now. The listener must be non-null by the time a row is tapped.
        holder.findView(R.id.lin_sum).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(dataBean);
            }
        });


        ImageView ivStart1 = (ImageView) holder.findView(R.id.iv_start_1_good_star);
        ImageView ivStart2 = (ImageView) holder.findView(R.id.iv_start_2_good_star);
        ImageView ivStart3 = (ImageView) holder.findView(R.id.iv_start_3_good_star);
        ImageView ivStart4 = (ImageView) holder.findView(R.id.iv_start_4_good_star);
        ImageView ivStart5 = (ImageView) holder.findView(R.id.iv_start_5_good_star);

        // The grade is converted to a float by TransactionUtil and passed with the five star views
        // to PutScoreUtil, which sets them for this row.
        PutScoreUtil save = new PutScoreUtil();
        save.setScore(getContext(), TransactionUtil.floatTrans(dataBean.getGrade()), ivStart1, ivStart2, ivStart3, ivStart4, ivStart5);


        Log.d("TAG@@@@", "convert: " + holder.getLayoutPosition());
        Log.d("TAG@@@@", "@@@@convert: " + layoutPosition);


        RelativeLayout rlComment = (RelativeLayout) holder.findView(R.id.rl_comment);
        ImageView ivProduct = (ImageView) holder.findView(R.id.im_product);

        ImageView ivIndex = (ImageView) holder.findView(R.id.iv_index);

        ImageView ivIcon = (ImageView) holder.findView(R.id.im_icon);

        TextView tvTitle = (TextView) holder.findView(R.id.tv_title);
        TextView tvCommentCount = (TextView) holder.findView(R.id.tv_comment_count);
        TextView tvReferencePrice = (TextView) holder.findView(R.id.tv_reference_price);
        TextView tvSafeGrade = (TextView) holder.findView(R.id.tv_safe_grade);

        TextView textView = (TextView) holder.findView(R.id.tv_index);

        // Concatenating with an empty string gives setText text whatever type each getter returns.
        tvCommentCount.setText(dataBean.getCommentNum() + "");
        tvReferencePrice.setText(dataBean.getStandardPriceCapacity() + "");
        tvSafeGrade.setText(dataBean.getSafetyNum() + "");
        GlideUtils.loadImage(getContext(), dataBean.getImageSrc(), ivProduct);
        tvTitle.setText(dataBean.getTitle() + "");


        // Positions 0 to 2 get the top-1 to top-3 images and hide the number text. Any later
        // position shows its 1-based rank over the generic badge; for example, position 3 shows
        // "4". Every branch sets the text visibility, because a recycled holder may come from
        // another branch.
        switch (layoutPosition) {
            case 0:
                Log.d("TAG@@@@#########", "convert: " + holder.getLayoutPosition());
                textView.setVisibility(View.GONE);
                GlideUtils.loadImage(getContext(), R.mipmap.good_rank_top1, ivIndex);
                break;
            case 1:
                Log.d("TAG@@@@#########", "convert: " + holder.getLayoutPosition());
                textView.setVisibility(View.GONE);
                GlideUtils.loadImage(getContext(), R.mipmap.good_rank_top2, ivIndex);
                break;
            case 2:
                Log.d("TAG@@@@#########", "convert: " + holder.getLayoutPosition());
                textView.setVisibility(View.GONE);
                GlideUtils.loadImage(getContext(), R.mipmap.good_rank_top3, ivIndex);
                break;
            default:
                Log.d("TAG@@@@#########", "convert: " + holder.getLayoutPosition());
                textView.setVisibility(View.VISIBLE);
                textView.setText(holder.getLayoutPosition() + 1 + "");
                GlideUtils.loadImage(getContext(), R.mipmap.good_rank_other, ivIndex);
                break;

        }

    }

    /**
     * Attaches a CustomClickListener that opens the image pager at position within list.
     */
    private void toChick(View view, final ArrayList<String> list, final int position) {

        view.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View view) {
                imageBrower(position, list);
            }
        });

    }

    /**
     * Sends the URL list and starting index as "image_urls" and "image_index", and starts the
     * pager from the adapter's context.
     */
    protected void imageBrower(int position, ArrayList<String> urls2) {
        Intent intent = new Intent(getContext(), ImagePagerActivity.class);
        intent.putExtra("image_urls", urls2);
        intent.putExtra("image_index", position);
        getContext().startActivity(intent);
    }


    /**
     * True only for a non-null, non-empty string.
     */
    private boolean isEquals(String startDate) {
        return startDate != null && !startDate.equals("");
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Implemented by the fragment, which opens the detail screen for the tapped bean.
     */
    public interface OnItemClickListener {
        void onItemClick(GoodsRankBean bean);
    }

    /**
     * Replaces the stored listener; because the constructor already calls this, a later call
     * overrides the listener given there.
     */
    public void setOnItemClickLisnter(OnItemClickListener listener) {
        this.listener = listener;
    }
}
