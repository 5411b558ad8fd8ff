/*
 * Shows searched products in a RecyclerView, one row layout per item, and opens a product detail
 * screen when a row is tapped. onCreateViewHolder inflates the layout id returned by
 * getItemViewType and registers the adapter itself as each row's click listener. onBindViewHolder
 * fills the holder's views from the SearchProductBean at that position, loads the picture through
 * GlideUtils, lights the five star images from the grade, and makes a long press on the picture
 * copy the product's mid. onClick turns the tapped row view back into a list position through the
 * RecyclerView given to the constructor.
 */
package com.vise.bledemo.activity.search.searchproduct.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.prilalix.util.TransactionUtil;

import com.vise.bledemo.R;
import com.vise.bledemo.activity.goodsranklist.gooddetail.GoodDetailActivity;
import com.vise.bledemo.bean.relativeme.RelativeMe;
import com.vise.bledemo.database.searchproduct.SearchProductBean;
import com.vise.bledemo.utils.ClipboardUtils;
import com.vise.bledemo.utils.CustomDialog;
import com.vise.bledemo.utils.GlideUtils;
import com.vise.bledemo.utils.PutScoreUtil;

import java.util.List;

public class SearchProductRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    String TAG = "rl";
    /**
     * The list is stored as passed, not copied, so the caller owns it and must notify the adapter
     * after changing it; getItemCount and binding read it directly.
     */
    private final List<SearchProductBean> data;
    /**
     * Kept only so onClick can turn a clicked row view into its adapter position.
     */
    private final RecyclerView recyclerView;
    private final LayoutInflater layoutInflater;
    private final static int COMPOSETYPE_MONMENT=-2;//动态
    private final static int COMPOSETYPE_ANSWER=-3;//回答
    private Context context;
    private CustomDialog dialog;
    private OnItemClickListener listener;
    private boolean add_bool=true;

    public SearchProductRecyclerAdapter(RecyclerView recyclerView, Context context, List<SearchProductBean> data) {
        this.recyclerView = recyclerView;
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.data = data;
    }

    /**
     * Every row reports the same layout id as its view type, so onCreateViewHolder can inflate
     * viewType directly; a second kind of row would need its own id here and a matching holder.
     */
    @Override
    public int getItemViewType(int position) {
        return R.layout.item_search_product;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false lets the inflated row take the parent's layout params without attaching
        // it, since RecyclerView adds the view itself.
        View v = layoutInflater.inflate(viewType, parent, false);
        Log.d(TAG, "onCreateViewHolder: ");
        // The listener is set once per created view, not per bind; because views are recycled, the
        // position is looked up at click time in onClick instead of being captured here.
        v.setOnClickListener(this);
        return new SearchProductHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final int viewtype=getItemViewType(position);
        final SearchProductBean mSearchProductBean = data.get(position);
        Log.d(TAG, "onBindViewHolder: mSearchProductBean.toString()"+mSearchProductBean.toString());


        // The cast holds because onCreateViewHolder only ever builds SearchProductHolder.
        final SearchProductHolder mSearchProductHolder = (SearchProductHolder) holder;

        //内容图片---
        loadImage(mSearchProductHolder.im_product, mSearchProductBean.getImageSrc() + "");
        //长按商品图片复制商品id---
        mSearchProductHolder.im_product.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // The listener is set again on every bind, so a recycled row copies the mid of the
                // product it now shows, not one it showed before.
                new ClipboardUtils().dosth(context,mSearchProductBean.getMid()+"");
                // Returning false reports the long press as not consumed.
                return false;
            }
        });

        //商品名称--
        mSearchProductHolder.tv_title.setText(mSearchProductBean.getTitle()+"");
        //评论数--
        mSearchProductHolder.tv_comment_count.setText(mSearchProductBean.getCommentNum()+"");
        //评分--
        mSearchProductHolder.tv_grade.setText(mSearchProductBean.getGrade()+"分"+"    ");

        //参考价格--
        mSearchProductHolder.tv_reference_price.setText(mSearchProductBean.getStandardPriceCapacity()+"");

        //星级设置--
        PutScoreUtil mPutScoreUtil=new PutScoreUtil();
        // The grade goes through string concatenation and TransactionUtil.floatTrans to become the
        // Float that setScore takes; if getGrade returns null, the text parsed is "null".
        Float allGrade= TransactionUtil.floatTrans(mSearchProductBean.getGrade()+"");
        // The five star views are passed in order from first to fifth, matching the star positions
        // in the row layout.
        mPutScoreUtil.setScore(context,allGrade,
                (ImageView) mSearchProductHolder.iv_start_1_good_star,
                (ImageView) mSearchProductHolder.iv_start_2_good_star,
                (ImageView) mSearchProductHolder.iv_start_3_good_star,
                (ImageView) mSearchProductHolder.iv_start_4_good_star,
                (ImageView) mSearchProductHolder.iv_start_5_good_star);
        //安心指数--
        mSearchProductHolder.tv_safe_grade.setText(mSearchProductBean.getSafetyNum()+"");
    }

    /**
     * Thin wrapper that hands the adapter's context to GlideUtils; callers append "" to the
     * source, so a null image source arrives here as the text "null".
     */
    private void loadImage(ImageView view, String url){
        GlideUtils.loadImage(context,url,view);
    }

    @Override
    public int getItemCount() {
        // Follows the shared list's size; an empty list shows no rows.
        return data.size();
    }

    @Override
    public void onClick(View v){
        // A view that is not currently bound to a position, for example during a layout change,
        // yields NO_POSITION, and the click is dropped instead of indexing the list with -1.
        int index=recyclerView.getChildPosition(v);
        if (index == RecyclerView.NO_POSITION) {
            return;
        }
        // The product's mid travels under the key "mid"; the context from the constructor must be
        // able to start activities, which an Activity can without extra intent flags.
        context.startActivity(new Intent(context, GoodDetailActivity.class).putExtra("mid",data.get(index).getMid()));
    }

    public void setOnItemClickLisnter(OnItemClickListener listener){
        this.listener=listener;
    }

    public interface OnItemClickListener{
        void onItemClick(RelativeMe data);
    }

    /**
     * 搜索到的商品
     */
    class SearchProductHolder extends RecyclerView.ViewHolder{

        ImageView im_product;//-----搜索到的商品图片
        TextView tv_title;//--------搜索到的商品名称
        TextView tv_comment_count;//--评论数
        TextView tv_grade;//--------分数
        ImageView iv_start_1_good_star;//---搜索到的商品分数----第一颗星星
        ImageView iv_start_2_good_star;//---搜索到的商品分数----第二颗星星
        ImageView iv_start_3_good_star;//---搜索到的商品分数----第三颗星星
        ImageView iv_start_4_good_star;//---搜索到的商品分数----第四颗星星
        ImageView iv_start_5_good_star;//---搜索到的商品分数----第五颗星星
        TextView tv_safe_grade;//--------安心指数
        TextView tv_index;//------商品排序---
        TextView tv_reference_price;//----------搜索到的商品---商品参考价格
        LinearLayout lin_sum;

        /**
         * Each view is looked up once when the holder is built, so binding a recycled row does no
         * findViewById work.
         */
        public SearchProductHolder(View itemView) {
            super(itemView);

            //搜索到的商品---
            //商品图片
            im_product=itemView.findViewById(R.id.im_product);
            //商品名称
            tv_title=itemView.findViewById(R.id.tv_title);
            //商品评论数

            tv_comment_count=itemView.findViewById(R.id.tv_comment_count);
            //商品分数
            tv_grade=itemView.findViewById(R.id.tv_grade);
            //商品参考价格
            tv_reference_price=itemView.findViewById(R.id.tv_reference_price);

            //商品的星级设置-----
            iv_start_1_good_star=itemView.findViewById(R.id.iv_start_1_good_star);
            iv_start_2_good_star=itemView.findViewById(R.id.iv_start_2_good_star);
            iv_start_3_good_star=itemView.findViewById(R.id.iv_start_3_good_star);
            iv_start_4_good_star=itemView.findViewById(R.id.iv_start_4_good_star);
            iv_start_5_good_star=itemView.findViewById(R.id.iv_start_5_good_star);

            //商品安心指数
            tv_safe_grade=itemView.findViewById(R.id.tv_safe_grade);

            //商品排序
            tv_index=itemView.findViewById(R.id.tv_index);
        }
    }

}
