/*
 * Shows a user's used products as rows with a product image, title, numeric grade, star rating,
 * review text and up to three review pictures. Like the topic adapter, it works on the caller's
 * list in place and uses the layout id item_user_product as its only view type. Everything a row
 * shows is read during binding from one Usedproduct and its goods comment.
 */
package com.vise.bledemo.activity.community.community.usermainpage.usedproduct.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.prilalix.util.TransactionUtil;

import com.vise.bledemo.R;
import com.vise.bledemo.bean.community.userdetailpage.usedproduct.Usedproduct;
import com.vise.bledemo.bean.relativeme.RelativeMe;
import com.vise.bledemo.utils.CustomDialog;
import com.vise.bledemo.utils.GlideUtils;
import com.vise.bledemo.utils.PutScoreUtil;

import java.util.List;

public class UsedProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    String TAG = "RelativeMeRecyclerViewAdapter";
    private Context context;
    private final RecyclerView recyclerView;
    private final LayoutInflater layoutInflater;
    /**
     * This is the caller's list, held rather than copied, and setmRelativeMe changes it in place.
     */
    private final List<Usedproduct> data;
    private OnItemClickListener listener;
    private static final int COMPOSETYPE_ANSWER = -3;//讨论
    private static final int COMPOSETYPE_MONMENT = -2;//动态
    private boolean add_bool = true;
    private CustomDialog dialog;

    public UsedProductAdapter(RecyclerView recyclerView, Context context, List<Usedproduct> data) {
        this.recyclerView = recyclerView;
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.data = data;
    }


    //刷新数据
    public void setmRelativeMe(List<Usedproduct> mRelativeMe) {
        // Clear followed by addAll keeps the same list object, and every row is then rebound.
        this.data.clear();
        this.data.addAll(mRelativeMe);
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the layout id from getItemViewType; it is inflated without attaching so the
        // RecyclerView can place it.
        View view = this.layoutInflater.inflate(viewType, parent, false);
        view.setOnClickListener(this);
        return new UsedProductHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Usedproduct tp = data.get(position);
        UsedProductHolder tth =(UsedProductHolder) holder;
        loadImage(tth.im_product,tp.getImageSrc());
        // Prefixing with "" turns each value into text, so a null title or comment shows as "null"
        // and the grade shows in its string form.
        tth.tv_title.setText(""+tp.getTitle());
        tth.tv_score.setText(""+tp.getGrade());
        tth.tv_comment.setText(""+tp.getGoodsComment().getComment());
        // A new PutScoreUtil is created on each bind; it receives the grade converted by
        // TransactionUtil.floatTrans and the five star views in order from first to fifth.
        PutScoreUtil putScoreUtil = new PutScoreUtil();
        putScoreUtil.setScore(context, TransactionUtil.floatTrans(tp.getGrade()),tth.iv_start_1_good_star,tth.iv_start_2_good_star,tth.iv_start_3_good_star,tth.iv_start_4_good_star,tth.iv_start_5_good_star);
        //图片展示
        if(tp.getGoodsComment().getPictureNum()==0){
            tth.im1.setVisibility(View.GONE);
            tth.im2.setVisibility(View.GONE);
            tth.im3.setVisibility(View.GONE);
        }else if(tp.getGoodsComment().getPictureNum()==1){
            tth.im1.setVisibility(View.VISIBLE);
            loadImage(tth.im1,tp.getGoodsComment().getPicture1());
            tth.im2.setVisibility(View.GONE);
            tth.im3.setVisibility(View.GONE);
        }else if(tp.getGoodsComment().getPictureNum()==2){
            loadImage(tth.im1,tp.getGoodsComment().getPicture1());
            tth.im1.setVisibility(View.VISIBLE);
            loadImage(tth.im2,tp.getGoodsComment().getPicture2());
            tth.im2.setVisibility(View.VISIBLE);
            tth.im3.setVisibility(View.GONE);
        }else{
            loadImage(tth.im1,tp.getGoodsComment().getPicture1());
            loadImage(tth.im2,tp.getGoodsComment().getPicture2());
            loadImage(tth.im3,tp.getGoodsComment().getPicture3());
            tth.im1.setVisibility(View.VISIBLE);
            tth.im2.setVisibility(View.VISIBLE);
            tth.im3.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Loads the given id into the view through GlideUtils with the adapter's context; it is used
     * for the product image and for each review picture.
     */
    private void loadImage(ImageView imageView, String id){
        GlideUtils.loadImage(context,id,imageView);
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }


    @Override
    public void onClick(View v) {
        int position = this.recyclerView.getChildAdapterPosition(v);
    }


    public void setOnItemClickLisnter(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(RelativeMe relativeMe);
    }

    class UsedProductHolder extends RecyclerView.ViewHolder {
        ImageView im_product,im1,im2,im3;
        TextView tv_title,tv_score,tv_comment;
        ImageView iv_start_1_good_star,iv_start_2_good_star,iv_start_3_good_star,iv_start_4_good_star,iv_start_5_good_star;


        /**
         * Looks up every view once per holder so that binding only sets values; these ids must
         * exist in item_user_product.
         */
        public UsedProductHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_score = itemView.findViewById(R.id.tv_score);
            tv_comment = itemView.findViewById(R.id.tv_comment);

            im_product = itemView.findViewById(R.id.im_product);
            im1 = itemView.findViewById(R.id.im1);
            im2 = itemView.findViewById(R.id.im2);
            im3 = itemView.findViewById(R.id.im3);
            iv_start_1_good_star = itemView.findViewById(R.id.iv_start_1_good_star);
            iv_start_2_good_star = itemView.findViewById(R.id.iv_start_2_good_star);
            iv_start_3_good_star = itemView.findViewById(R.id.iv_start_3_good_star);
            iv_start_4_good_star = itemView.findViewById(R.id.iv_start_4_good_star);
            iv_start_5_good_star = itemView.findViewById(R.id.iv_start_5_good_star);
        }
    }


    @Override
    public int getItemViewType(int position) {
        // The same layout id for every position is both the single view type and the resource that
        // onCreateViewHolder inflates.
        return R.layout.item_user_product;
    }

}
