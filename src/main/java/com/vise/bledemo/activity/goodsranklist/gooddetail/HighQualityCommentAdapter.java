/*
 * Lists high-quality comments for a goods detail screen, one row per CommentResult in the list it
 * holds. Each row shows the comment's content, nickname and avatar. Tapping the row reports its
 * bind-time position to the OnItemClick callback, and tapping the detail area opens
 * GoodsMonmentCommentActivity for that comment. Every row's view type is the layout id itself,
 * which onCreateViewHolder inflates directly.
 */
package com.vise.bledemo.activity.goodsranklist.gooddetail;

import android.content.Context;
import android.content.Intent;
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
import com.vise.bledemo.activity.goodsranklist.goodsmonmentcomment.GoodsMonmentCommentActivity;
import com.vise.bledemo.database.goodsDetail.CommentResult;
import com.vise.bledemo.utils.DpDxToolUtil;
import com.vise.bledemo.utils.GlideUtils;

import java.util.List;

public class HighQualityCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements LoadMoreModule {

    private Context context;
    private List<CommentResult> data;
    private LayoutInflater layoutInflater;
    private OnItemClick onItemClick;
    private static final String TAG = "ArticleV2Adapter";


    /**
     * The header and footer views are only stored and announced to the list. getItemCount and
     * binding work on data alone, so no row is built from them.
     */
    private View mHeaderView;
    /**
     * getItemViewType does not return these type constants; view types here are layout resource
     * ids.
     */
    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 2;
    public static final int TYPE_BANNER = 3;

    private View mFooterView;

    RequestOptions roundedOptions = RequestOptions.bitmapTransform(new RoundedCorners(100));
    RequestOptions roundedOptions8dp = null;


    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    public View getFooterView() {
        return mFooterView;
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * data must be non-null. setmList swaps the list without any notify call, so a caller that
     * replaces the list must notify the adapter itself.
     */
    @Override
    public int getItemCount() {
        return data.size();
    }


    public void setmList(List<CommentResult> data) {
        this.data = data;
    }

    public List<CommentResult> getData() {
        return data;
    }


    /**
     * The click callback is stored through setOnItemClick. If it is null, a later row tap throws
     * NullPointerException.
     */
    public HighQualityCommentAdapter(Context context, List<CommentResult> data,OnItemClick onItemClick) {
        this.data = data;
        this.context = context;
        roundedOptions8dp = RequestOptions.bitmapTransform(new RoundedCorners(DpDxToolUtil.dip2px(context, 8)));
        layoutInflater = LayoutInflater.from(context);
        setOnItemClick(onItemClick);

    }

    /**
     * Binds the content, nickname and avatar, then sets both click listeners. The content is
     * joined to an empty string, so a null content shows as "null".
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int p) {

        // Any exception here, such as a failed cast or a bad index, is logged, and the row keeps
        // whatever was set before it.
        try {
            int position = p;
            int type = getItemViewType(position);
            final CommentResult mCommentResult = data.get(position);
            Log.d(TAG, "onBindViewHoldermCommentResult: " +mCommentResult.toString());
            Log.d(TAG, "onBindViewHoldermCommentResult！: " +mCommentResult.getCommentId());

            Holder holder_ = (Holder) holder;
            holder_.tv_content.setText(""+mCommentResult.getContent());

            holder_.tv_username.setText(mCommentResult.getNickName());
            GlideUtils.loadImage(context,mCommentResult.getIconUrl(),holder_.comment_item_logo);
            // The listener captures p, the position at bind time, rather than asking the holder
            // for its current position.
            holder_.lin_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d(TAG, "onClick: holder_.getPosition()1" +p);
                    Log.d(TAG, "onClick: holder_.getPosition()2" +holder.getPosition());
                    onItemClick.setOnItemClick(p);
                }
            });

            holder_.lin_get_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The comment id is passed under the extra key "LifeSquareId".
                    context.startActivity(new Intent(context, GoodsMonmentCommentActivity.class).putExtra("LifeSquareId", mCommentResult.getCommentId()));
                }
            });
        } catch (Exception e) {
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
        // viewType is the layout id returned by getItemViewType, so it is inflated as it is.
        final View view = layoutInflater.inflate(viewType, parent, false);
        return new Holder(view);
    }

    /**
     * Every row uses this same layout.
     */
    @Override
    public int getItemViewType(int position) {
        return R.layout.item_good_nice_high_qualitycommet;
    }

    /**
     * Caches the row's views once so that binding does not look them up again.
     */
    public class Holder extends RecyclerView.ViewHolder {

        public TextView tv_username;
        public TextView tv_content;
        LinearLayout lin_item;

        LinearLayout lin_get_detail;
        ImageView comment_item_logo;

        public Holder(@NonNull View itemView) {
            super(itemView);
            comment_item_logo = (ImageView) itemView.findViewById(R.id.comment_item_logo);
            tv_username = (TextView) itemView.findViewById(R.id.tv_username);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            lin_item = (LinearLayout) itemView.findViewById(R.id.lin_item);
            lin_get_detail = (LinearLayout) itemView.findViewById(R.id.lin_get_detail);


        }
    }

    /**
     * Receives the bind-time position of the tapped row.
     */
    public interface OnItemClick {
        void setOnItemClick(int lifeSquare);

    }
}
