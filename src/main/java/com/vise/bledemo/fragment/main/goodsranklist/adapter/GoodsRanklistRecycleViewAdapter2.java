/*
 * Binds goods-ranking rows for a BaseQuickAdapter list with load-more support, using one layout
 * for every item. convert fills each row from a GoodsRankBean. A goodsId of -1 marks a placeholder
 * row that is hidden and ignores clicks. A non-null comment result shows a comment strip that
 * opens GoodsMonmentCommentActivity, and the layout position picks either a top-three badge or a
 * numbered one. Row clicks go to the listener set through setOnItemClickLisnter; the
 * soft-reference bitmap cache beside this is read and written only through getSinglePic,
 * setSinglePic and clear.
 */
package com.vise.bledemo.fragment.main.goodsranklist.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.imagedemo.ImagePagerActivity;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.goodsranklist.goodsmonmentcomment.GoodsMonmentCommentActivity;
import com.vise.bledemo.database.goodsrank.GoodsRankBean;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.GlideUtils;

import java.lang.ref.SoftReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsRanklistRecycleViewAdapter2 extends BaseQuickAdapter<GoodsRankBean, BaseViewHolder> implements LoadMoreModule {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_NORMAL = 2;
    public static final int TYPE_BANNER = 3;
    /**
     * The same list object given to the base adapter in the constructor, kept in a second field.
     */
    private List<GoodsRankBean> data;

    public interface OnItemClickListener {

        void onItemClick(GoodsRankBean data);
    }

    private OnItemClickListener listener;
    DateFormat sdf = new SimpleDateFormat("MM/dd");

    public GoodsRanklistRecycleViewAdapter2(List<GoodsRankBean> data, RecyclerView recyclerView) {
        super(R.layout.item_goodsganklist_rank1, data);
        this.recyclerView = recyclerView;
        this.data = data;
    }

    /**
     * The synchronized map keeps get and put consistent across threads. Soft references let the
     * garbage collector drop bitmaps under memory pressure while the URL keys stay.
     */
    private Map<String, SoftReference<Bitmap>> cache = Collections.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());

    /**
     * Returns null both for an unknown URL and for a known URL whose bitmap was already collected,
     * because SoftReference.get yields null once the reference is cleared.
     */
    public Bitmap getSinglePic(String url) {
        if (!cache.containsKey(url)) {
            return null;
        } else {
            SoftReference<Bitmap> softReference = cache.get(url);
            return softReference.get();
        }
    }

    /**
     * Wraps the bitmap in a new soft reference, replacing any entry already stored under the same
     * URL.
     */
    public void setSinglePic(String url, Bitmap bitmap) {
        SoftReference<Bitmap> softReference = new SoftReference<>(bitmap);
        cache.put(url, softReference);
    }

    public void clear() {
        cache.clear();
    }

    private RecyclerView recyclerView;

    @Override
    protected void convert(BaseViewHolder holder, GoodsRankBean dataBean) {
        holder.getLayoutPosition();
        // The click listener is set again on every bind because holders are recycled and must
        // point at the bean they currently show.
        holder.findView(R.id.rl_sum).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataBean.getGoodsId() != -1) {
                    listener.onItemClick(dataBean);
                }
            }
        });
        ImageView im_product = (ImageView) holder.findView(R.id.im_product);
        ImageView iv_index = (ImageView) holder.findView(R.id.iv_index);
        TextView im_evaluate_note = (TextView) holder.findView(R.id.tv_comment_count);
        TextView im_evaluate_bag = (TextView) holder.findView(R.id.tv_reference_price);
        TextView im_evaluate_location = (TextView) holder.findView(R.id.tv_safe_grade);
        TextView tv_index = (TextView) holder.findView(R.id.tv_index);
        TextView tv_sportdata = (TextView) holder.findView(R.id.tv_title);
        TextView tv_score = (TextView) holder.findView(R.id.tv_score);
        RelativeLayout rl_genuine = (RelativeLayout) holder.findView(R.id.rl_comment);
        // Visibility is set in both branches because a recycled holder keeps the state of the row
        // it showed last. INVISIBLE, unlike GONE, keeps the placeholder's space in the list.
        if (dataBean.getGoodsId() == -1) {
            holder.findView(R.id.rl_sum).setVisibility(View.INVISIBLE);
            holder.findView(R.id.rl_index).setVisibility(View.INVISIBLE);

        } else {
            holder.findView(R.id.rl_sum).setVisibility(View.VISIBLE);
            holder.findView(R.id.rl_index).setVisibility(View.VISIBLE);
        }
        // The comment strip is hidden when there is no comment result and is otherwise filled with
        // the comment text and a round icon.
        if (dataBean.getCommentResult() == null) {
            rl_genuine.setVisibility(View.GONE);
        } else {
            rl_genuine.setVisibility(View.VISIBLE);
            ((TextView) holder.findView(R.id.tv_comment)).setText("         " + dataBean.getCommentResult().getContent());
            GlideUtils.loadImageCornor(getContext(), dataBean.getCommentResult().getIconUrl(), (ImageView) holder.findView(R.id.im_icon), 100);
            rl_genuine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("rl_comment", "onClick: " + dataBean.getCommentResult().toString());
                    // Passes the comment's id under the LifeSquareId key to the comment screen.
                    getContext().startActivity(new Intent(getContext(), GoodsMonmentCommentActivity.class).putExtra("LifeSquareId", dataBean.getCommentResult().getCommentId()));

                }
            });
        }
        // The empty-string prefix turns numbers and null values into text, so a null title shows
        // as "null".
        tv_sportdata.setText("" + dataBean.getTitle());
        im_evaluate_note.setText("" + dataBean.getCommentNum());
        im_evaluate_bag.setText("" + dataBean.getStandardPriceCapacity());
        im_evaluate_location.setText("" + dataBean.getSafetyNum());
        GlideUtils.loadImage(getContext(), dataBean.getImageSrc(), im_product);
        tv_score.setText("" + dataBean.getGrade());
        // Positions 1 to 3 get their top badge images and hide the number. Any other position
        // shows its own number, e.g. position 4 shows "4" over the good_rank_other badge.
        if (holder.getLayoutPosition() == 1) {
            tv_index.setVisibility(View.GONE);
            GlideUtils.loadImage(getContext(), R.mipmap.good_rank_top1, iv_index);
        } else if (holder.getLayoutPosition() == 2) {
            tv_index.setVisibility(View.GONE);
            GlideUtils.loadImage(getContext(), R.mipmap.good_rank_top2, iv_index);

        } else if (holder.getLayoutPosition() == 3) {
            tv_index.setVisibility(View.GONE);
            GlideUtils.loadImage(getContext(), R.mipmap.good_rank_top3, iv_index);

        } else {
            tv_index.setVisibility(View.VISIBLE);
            tv_index.setText("" + holder.getLayoutPosition());
            GlideUtils.loadImage(getContext(), R.mipmap.good_rank_other, iv_index);

        }

    }

    /**
     * Makes a tap on the view open the image pager at the given index of the image list, with
     * CustomClickListener handling the tap.
     */
    private void toChick(View view, final ArrayList<String> images, final int position) {
        view.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                imageBrower(position, images);
            }
        });
    }

    /**
     * Starts ImagePagerActivity with the URL list under image_urls and the start index under
     * image_index.
     */
    protected void imageBrower(int position, ArrayList<String> urls) {
        Intent intent = new Intent(getContext(), ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        getContext().startActivity(intent);
    }

    /**
     * True only for a non-null, non-empty string: "" and null give false, "a" gives true.
     */
    private boolean isEquals(String targetString) {
        return targetString != null && !targetString.equals("");
    }


    /**
     * The listener stored here is called from the row click handler set in convert.
     */
    public void setOnItemClickLisnter(OnItemClickListener listener) {
        this.listener = listener;
    }
}
