/*
 * Shows Recommandgoods as rows of the item_hor_goods layout: title, match percentage,
 * price-capacity text, comment count, grade, a rounded product image and five star views. The held
 * list is the caller's own, and setGoods refills it and redraws. Taps reach two handlers. Each
 * bound item_root opens GoodDetailActivity for that row's mid, while the row view's own listener,
 * the adapter's onClick, forwards the clicked item to an optional OnItemClickListener.
 * getItemViewType returns the layout id that onCreateViewHolder inflates.
 */
package jiguang.chat.adapter.imgoodshorizationvertical;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.prilalix.util.TransactionUtil;

import com.vise.bledemo.R;
import com.vise.bledemo.activity.goodsranklist.gooddetail.GoodDetailActivity;
import com.vise.bledemo.utils.GlideUtils;
import com.vise.bledemo.utils.PutScoreUtil;

import java.util.List;

import jiguang.chat.adapter.bean.recommandgoods.Recommandgoods;

public class IMGoodsHorizationRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements View.OnClickListener {

    private static final String TAG = "GoodsEffectTypeRecyclerViewAdapter";

    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Same list object as the constructor argument, not a copy.
     */
    private List<Recommandgoods> data;//数据源
    private RecyclerView recyclerView;

    public IMGoodsHorizationRecyclerViewAdapter(RecyclerView recyclerView, Context context, List<Recommandgoods> data) {
        this.recyclerView = recyclerView;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.data = data;
    }

    /**
     * Clears before copying, so passing the list that getData returns ends with no rows.
     */
    public void setGoods(List<Recommandgoods> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public List<Recommandgoods> getData() {
        return data;
    }

    /**
     * 创建ViewHolder
     *
     * @param parent
     * @param viewType 决定布局类型 返回值均为 R.layout.xx
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the layout id from getItemViewType and is inflated as is.
        View view = layoutInflater.inflate(viewType, parent, false);
        view.setOnClickListener(this);
        return new TitleViewHolder(view);
    }

    /**
     * 给ViewHolder绑定数据
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Recommandgoods mRecommandgoods = data.get(position);
        TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
        titleViewHolder.tv_product_name.setText(mRecommandgoods.getTitle());
        // A match score of 85 shows as "匹配度85%".
        titleViewHolder.tv_mark_count.setText("匹配度" + mRecommandgoods.getMatchScore() + "%");
        // String concatenation turns a null value into the text "null" rather than throwing.
        titleViewHolder.tv_price.setText("" + mRecommandgoods.getStandardPriceCapacity());
        titleViewHolder.tv_comment_count.setText(mRecommandgoods.getCommentNum() + "条评论");
        titleViewHolder.tv_grade.setText(mRecommandgoods.getGrade() + "分");
        GlideUtils.loadImageCornorDp2Px(context, mRecommandgoods.getImageSrc(), titleViewHolder.im_product_pic, 6);
        // The listener is replaced on every bind, so a recycled holder opens the item now at this
        // position, not the one it showed before.
        titleViewHolder.item_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodDetailActivity.start(context, mRecommandgoods.getMid() + "", 0);
            }
        });
        // The grade string is turned into a float for the stars. If the conversion or setScore
        // throws, the stars are set from 0.0F instead, so a recycled row does not keep the stars
        // of its previous item. For example, grade "4.5" goes through floatTrans("4.5") before
        // setScore.
        try {
            PutScoreUtil putScoreUtil = new PutScoreUtil();
            putScoreUtil.setScore(context, TransactionUtil.floatTrans(mRecommandgoods.getGrade() + ""), ((TitleViewHolder) holder).iv_start_1_good_star, ((TitleViewHolder) holder).iv_start_2_good_star, ((TitleViewHolder) holder).iv_start_3_good_star, ((TitleViewHolder) holder).iv_start_4_good_star, ((TitleViewHolder) holder).iv_start_5_good_star);
        } catch (Exception e) {
            PutScoreUtil putScoreUtil = new PutScoreUtil();
            putScoreUtil.setScore(context, 0.0F, titleViewHolder.iv_start_1_good_star, titleViewHolder.iv_start_2_good_star, titleViewHolder.iv_start_3_good_star, titleViewHolder.iv_start_4_good_star, titleViewHolder.iv_start_5_good_star);
        }
    }

    /**
     * 有多少条item
     *
     * @return
     */
    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * The position is read from recyclerView at click time. A tap on a row that has none, as
     * while the list is being refreshed, is ignored.
     */
    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            int pos = recyclerView.getChildAdapterPosition(v);
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            // Reads from the list that setGoods refills, so the item matches the current data.
            itemClickListener.onItemClick(data.get(pos));
        }
    }

    //***********************************OnItemClickListener***********************************

    private OnItemClickListener itemClickListener;

    /**
     * Passing null clears the listener, which makes onClick do nothing.
     */
    public void setOnItemClickLisnter(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(Recommandgoods goods);
    }


    //***********************************ViewType***********************************

    @Override
    public int getItemViewType(int position) {
        // Every row uses this one layout, so its id doubles as the only view type.
        return R.layout.item_hor_goods;
    }

    //***********************************ViewHolder***********************************

    class TitleViewHolder extends RecyclerView.ViewHolder {
        /**
         * Found once per holder; bind reuses these references for every item the holder shows.
         */
        TextView tv_product_name, tv_comment_count, tv_price, tv_mark_count, tv_grade;
        ImageView im_product_pic, iv_start_1_good_star, iv_start_2_good_star, iv_start_3_good_star, iv_start_4_good_star, iv_start_5_good_star;
        LinearLayout item_root;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_product_name = itemView.findViewById(R.id.tv_product_name);
            tv_comment_count = itemView.findViewById(R.id.tv_comment_count);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_mark_count = itemView.findViewById(R.id.tv_mark_count);
            tv_grade = itemView.findViewById(R.id.tv_grade);
            im_product_pic = itemView.findViewById(R.id.im_product_pic);
            iv_start_1_good_star = itemView.findViewById(R.id.iv_start_1_good_star);
            iv_start_2_good_star = itemView.findViewById(R.id.iv_start_2_good_star);
            iv_start_3_good_star = itemView.findViewById(R.id.iv_start_3_good_star);
            iv_start_4_good_star = itemView.findViewById(R.id.iv_start_4_good_star);
            iv_start_5_good_star = itemView.findViewById(R.id.iv_start_5_good_star);
            item_root = itemView.findViewById(R.id.item_root);
        }
    }
}
