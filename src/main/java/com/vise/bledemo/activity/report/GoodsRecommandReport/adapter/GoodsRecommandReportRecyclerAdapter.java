/*
 * Binds a list of recommended skin-care goods into rows that all use one layout, each showing step
 * number, step name, title, grade with stars, price split from its unit, safety count,
 * introduction and picture. A tap on a row is routed through the adapter's own onClick, which maps
 * the view back to its position with the RecyclerView given to the constructor and opens the goods
 * detail screen. A tap on the buy area opens that item's Android buy link through GoToWXAydoMall.
 * The list given to the constructor is the one kept and refilled in place by setmRelativeMe, so
 * the caller's list changes with it.
 */
package com.vise.bledemo.activity.report.GoodsRecommandReport.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.prilalix.common.givelike.mvp.DataPresent;
import cn.prilalix.util.TransactionUtil;

import com.vise.bledemo.R;
import com.vise.bledemo.activity.goodsranklist.gooddetail.GoodDetailActivity;
import com.vise.bledemo.bean.goodsrecommand.SkinQualityGoods;
import com.vise.bledemo.bean.relativeme.RelativeMe;
import com.vise.bledemo.utils.CustomDialog;
import com.vise.bledemo.utils.GlideUtils;
import com.vise.bledemo.utils.GoToWXAydoMall;
import com.vise.bledemo.utils.PutScoreUtil;
import com.vise.bledemo.utils.UserInfo;

import java.util.List;

public class GoodsRecommandReportRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    String TAG="RelativeMeRecyclerViewAdapter";
    private static final int COMPOSETYPE_MONMENT=-2;
    private static final int COMPOSETYPE_ANSWER=-3;
    private Context context;
    /**
     * The very list object passed in, never copied; setmRelativeMe and getItemCount work on it
     * directly.
     */
    private final List<SkinQualityGoods> data;
    private final LayoutInflater layoutInflater;
    private OnItemClickListener listener;
    private boolean add_bool=true;
    private String userId;
    DataPresent dataPresent;
    private CustomDialog dialog;
    /**
     * Kept so onClick can turn a clicked row view back into its adapter position.
     */
    private final RecyclerView recyclerView;

    public GoodsRecommandReportRecyclerAdapter(RecyclerView recyclerView, Context context, List<SkinQualityGoods> data) {
        this.recyclerView=recyclerView;
        this.context=context;
        layoutInflater=LayoutInflater.from(context);
        this.data=data;
        dataPresent=new DataPresent();
        userId= new UserInfo(context).getUser_id();
    }

    /**
     * Clears and then refills the kept list before redrawing everything; if the argument is that
     * same list, clear runs first and it ends up empty.
     */
    public void setmRelativeMe(List<SkinQualityGoods> data){
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the layout resource id returned by getItemViewType, so it can be inflated
        // directly.
        View view = layoutInflater.inflate(viewType, parent, false);
        // One listener, this adapter, serves every row; the item is found at click time rather
        // than captured here, so it stays right after rows are recycled.
        view.setOnClickListener(this);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType=getItemViewType(position);
        SkinQualityGoods mSkinQualityGoods = data.get(position);
        Holder myHolder=((Holder) holder);
        // Appending "" turns numbers into text, and a null value shows as the text "null".
        myHolder.tv_step_index.setText(mSkinQualityGoods.getStep()+"");
        myHolder.tv_step_name.setText(mSkinQualityGoods.getStepName()+"");
        myHolder.tv_product_name.setText(mSkinQualityGoods.getTitle()+"");
        myHolder.tv_comment_count.setText(mSkinQualityGoods.getGrade()+"分");
        myHolder.tv_product_price.setText(mSkinQualityGoods.getStandardPriceCapacity()+"");
        myHolder.tv_product_safe_num.setText(mSkinQualityGoods.getSafetyNum()+"安全性");
        myHolder.tv_introduction.setText(mSkinQualityGoods.getContent()+"");
        GlideUtils.loadImage(context,mSkinQualityGoods.getImageSrc(),myHolder.im_product_pic);

        // Set again on every bind so a recycled row opens the link of the item it now shows, not
        // the one it showed before.
        myHolder.lin_buy.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                GoToWXAydoMall.jumpToUp(context, mSkinQualityGoods.getAndroidBuyLink()+"");
            }
        });

        //把分数添加到显示
        PutScoreUtil putScoreUtil=new PutScoreUtil();
        // The grade, converted by TransactionUtil.floatTrans, fills the five star images in the
        // order they are passed.
        putScoreUtil.setScore(context, TransactionUtil.floatTrans(mSkinQualityGoods.getGrade()),myHolder.iv_start_1_good_star,myHolder.iv_start_2_good_star,myHolder.iv_start_3_good_star,myHolder.iv_start_4_good_star
                ,myHolder.iv_start_5_good_star);

        // Splits price and unit at "/": "199/50ml" shows "199" with unit "/50ml". Without a slash
        // the full text set above stays, and the unit view is left empty.
        myHolder.tv_product_price_unit.setText("");
        if (mSkinQualityGoods.getStandardPriceCapacity()!=null){
            // Only the first two parts are shown: "99/30ml/pc" shows "99" and "/30ml", while
            // "199/" splits to one part (trailing empty parts are dropped) and keeps the full
            // text.
            String[] s=mSkinQualityGoods.getStandardPriceCapacity().split("/");
            if (s.length>1){
                myHolder.tv_product_price.setText(s[0]+"");
                myHolder.tv_product_price_unit.setText("/"+s[1]);
            }
        }
    }

    private void loadImageCircle(ImageView imageView, String url) {
        GlideUtils.loadImageCircle(context,url,imageView);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onClick(View view) {
        // Gives NO_POSITION when the view is not bound to an adapter item, for example while items
        // are being removed, so nothing is opened then.
        int indexFromAdapter=recyclerView.getChildAdapterPosition(view);
        if (indexFromAdapter==RecyclerView.NO_POSITION){
            return;
        }
        Intent intent=new Intent(context, GoodDetailActivity.class);
        // The detail screen receives the goods id under the key "goodId".
        intent.putExtra("goodId",data.get(indexFromAdapter).getGoodsId());
        context.startActivity(intent);
    }

    public void setOnItemClickLisnter(OnItemClickListener listener){
        this.listener=listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position returns the same layout id, so there is a single view type and
        // onCreateViewHolder inflates this layout.
        return R.layout.item_goods_recommand;
    }

    //回调接口
    public interface OnItemClickListener{
        void onItemClick(RelativeMe relativeMe);
    }

    /**
     * Looks up each child view once when the row is created, so binding only sets values.
     */
    class Holder extends RecyclerView.ViewHolder {

        TextView tv_step_index;
        TextView tv_step_name;
        TextView tv_product_name;
        TextView tv_comment_count;
        TextView tv_product_price;
        TextView tv_product_price_unit;
        TextView tv_product_safe_num;
        TextView tv_introduction;
        ImageView im_product_pic;
        LinearLayout lin_buy;
        ImageView iv_start_1_good_star;
        ImageView iv_start_2_good_star;
        ImageView iv_start_3_good_star;
        ImageView iv_start_4_good_star;
        ImageView iv_start_5_good_star;

        public Holder(@NonNull View itemView) {
            super(itemView);

            tv_step_index=itemView.findViewById(R.id.tv_step_index);
            tv_step_name=itemView.findViewById(R.id.tv_step_name);
            tv_product_name=itemView.findViewById(R.id.tv_product_name);
            tv_comment_count=itemView.findViewById(R.id.tv_comment_count);
            tv_product_price=itemView.findViewById(R.id.tv_product_price);
            tv_product_price_unit=itemView.findViewById(R.id.tv_product_price_unit);
            tv_product_safe_num=itemView.findViewById(R.id.tv_product_safe_num);
            tv_introduction=itemView.findViewById(R.id.tv_introduction);
            im_product_pic=itemView.findViewById(R.id.im_product_pic);
            lin_buy=itemView.findViewById(R.id.lin_buy);

            // The five star views, handed in this order to PutScoreUtil.setScore during binding.
            iv_start_1_good_star=itemView.findViewById(R.id.iv_start_1_good_star);
            iv_start_2_good_star=itemView.findViewById(R.id.iv_start_2_good_star);
            iv_start_3_good_star=itemView.findViewById(R.id.iv_start_3_good_star);
            iv_start_4_good_star=itemView.findViewById(R.id.iv_start_4_good_star);
            iv_start_5_good_star=itemView.findViewById(R.id.iv_start_5_good_star);
        }
    }
}
