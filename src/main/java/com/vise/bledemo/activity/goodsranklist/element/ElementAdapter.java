/*
 * Renders a list of GoodsCompositionObjects as ingredient rows: index, name, safety score range,
 * function text and up to three status icons. Every row uses R.layout.item_element_white.
 * getItemViewType returns that layout id, so onCreateViewHolder can inflate it directly.
 * onBindViewHolder picks the score format and icons from each item's fields. It also attaches
 * click listeners that pass a fixed code, 0, 1 or 2, to the IElementView given at construction.
 * The list passed in is read directly by getItemCount and onBindViewHolder, so edits to it appear
 * once the adapter is notified.
 */
package com.vise.bledemo.activity.goodsranklist.element;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.vise.bledemo.R;
import com.vise.bledemo.database.element.GoodsCompositionObjects;
import com.vise.bledemo.database.goodsDetail.GoodsChannels;
import com.vise.bledemo.utils.DpDxToolUtil;
import com.vise.bledemo.utils.GlideUtils;

import java.util.List;

public class ElementAdapter extends RecyclerView.Adapter <RecyclerView.ViewHolder> implements LoadMoreModule {

    private static final String TAG = "ArticleV2Adapter";
    private Context context;
    private ElementContract.IElementView homeView;
    private List<GoodsCompositionObjects> data;
    private OnItemClick onItemClick;
    private RequestOptions options_8dp;
    private LayoutInflater layoutInflater;
    /**
     * Codes sent to homeView.click: 0 from the safety icon, 1 from the active-ingredient icon and
     * 2 from the acne-risk icon.
     */
    private int click_iv_safe_rank = 0;
    private int click_iv_active_element = 1;
    private int click_iv_asnc_element = 2;

    /**
     * data must not be null, because its size is logged at once.
     */
    public ElementAdapter(Context context, List<GoodsCompositionObjects> data, ElementContract.IElementView homeView) {
        Log.d(TAG, "ShopAdapter: " + data.size());
        this.data = data;
        this.context = context;
        this.homeView = homeView;
        RequestOptions options = new RequestOptions()
                .error(null);
        // Rounded-corner request options with an 8dp radius converted to pixels, built once per
        // adapter.
        options_8dp = RequestOptions.bitmapTransform(new RoundedCorners(DpDxToolUtil.dip2px(context, 8)));
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.d(TAG, "onBindViewHolder: " + "onCreateViewHolder1");
        View view = layoutInflater.inflate(viewType, parent, false);
        return new Holder(view);
    }


    @Override
    public int getItemViewType(int position) {
        Log.d(TAG, "getItemViewType: " + position);
        // The layout id doubles as the view type, so onCreateViewHolder passes viewType straight
        // to inflate.
        return R.layout.item_element_white;
    }

    @Override
    public int getItemCount() {
        Log.d(TAG, "ShopAdapterqqq: " + data.size());
        return data.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Log.d(TAG, "onBindViewHolder: " + position);
        // Any exception while binding is logged and swallowed, which leaves the row with whatever
        // was set before the failure.
        try {
            Log.d(TAG, "onBindViewHolder: " + position);
            int viewType = getItemViewType(position);
            GoodsCompositionObjects list_product = this.data.get(position);
            Holder holderV2 = (Holder) holder;

            // Odd positions get the e0e0e0 background and even positions get white, giving striped
            // rows. Both branches set a colour because holders are reused across positions.
            if(position % 2 == 1){      // 1、代表奇数  0、代表偶数
                ((Holder) holder).lin_sum.setBackgroundColor(context.getColor(R.color.color_e0e0e0));
            }else {
                ((Holder) holder).lin_sum.setBackgroundColor(context.getColor(R.color.white));
            }

            // Shown 1-based, so position 0 displays 1.
            holderV2.tv_index.setText(""+(position+1));
            holderV2.tv_effect_name.setText(""+list_product.getCompositionName());

            // Attached on every bind; a click reports code 1.
            holderV2.iv_active_element.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    homeView.click(click_iv_active_element);
                }
            });

            // Equal limits show one number in a 20dp box. Otherwise both limits show as low-high
            // in a 40dp box; for example, limits 1 and 3 give 1-3.
            if (list_product.getSafetyScoreLowerLimit()==list_product.getSafetyScoreUpperLimit()){
                holderV2.tv_safe_rank.setText(""+list_product.getSafetyScoreLowerLimit());

                // 获取布局参数
                ViewGroup.LayoutParams params_rl_safe_rank = ((Holder) holder).rl_safe_rank.getLayoutParams();
                params_rl_safe_rank.width = DpDxToolUtil.dip2px(context, 20);
                ((Holder) holder).rl_safe_rank.setLayoutParams(params_rl_safe_rank);

            }else {
                holderV2.tv_safe_rank.setText(list_product.getSafetyScoreLowerLimit()+"-"+list_product.getSafetyScoreUpperLimit());

                // 获取布局参数
                ViewGroup.LayoutParams params_rl_safe_rank = ((Holder) holder).rl_safe_rank.getLayoutParams();
                params_rl_safe_rank.width = DpDxToolUtil.dip2px(context, 40);
                ((Holder) holder).rl_safe_rank.setLayoutParams(params_rl_safe_rank);

            }

            // The safety icon gets a listener reporting code 0 only when active is "0". A null
            // active value throws here, and the catch below handles it, leaving the rest of the
            // row unbound.
            if(list_product.getActive().equals("0")){
                holderV2.iv_safe_element.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        homeView.click(click_iv_safe_rank);
                    }
                });
            }

            // Active "0" hides the icon but keeps its space, and "1", "2" and "3" each load a
            // different icon. Any other value leaves the icon as the reused holder last had it.
            if(list_product.getActive().equals("0")){
                holderV2.iv_active_element.setVisibility(View.INVISIBLE);
            }else if(list_product.getActive().equals("1")){
                holderV2.iv_active_element.setVisibility(View.VISIBLE);
                GlideUtils.loadImage(context, R.mipmap.icon_active_element, holderV2.iv_active_element);
            }else if(list_product.getActive().equals("2")){
                holderV2.iv_active_element.setVisibility(View.VISIBLE);
                GlideUtils.loadImage(context, R.mipmap.icon_uva, holderV2.iv_active_element);
            }else if(list_product.getActive().equals("3")){
                holderV2.iv_active_element.setVisibility(View.VISIBLE);
                GlideUtils.loadImage(context, R.mipmap.icon_uvb, holderV2.iv_active_element);
            }

            // The acne-risk icon gets a listener reporting code 2 only when the level is nonzero.
            if(list_product.getAcneRiskLevel()!=0){
                holderV2.iv_asnc_element.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        homeView.click(click_iv_asnc_element);
                    }
                });
            }

            // Level 0 hides the icon but keeps its space, and levels 1 to 3 each load their own
            // icon. Any other level leaves the icon unchanged.
            if(list_product.getAcneRiskLevel()==0){
                holderV2.iv_asnc_element.setVisibility(View.INVISIBLE);
            }else if(list_product.getAcneRiskLevel()==1){
                holderV2.iv_asnc_element.setVisibility(View.VISIBLE);
                GlideUtils.loadImage(context, R.mipmap.icon_safe_rank1, holderV2.iv_asnc_element);
            }else if(list_product.getAcneRiskLevel()==2){
                holderV2.iv_asnc_element.setVisibility(View.VISIBLE);
                GlideUtils.loadImage(context, R.mipmap.icon_safe_rank2, holderV2.iv_asnc_element);
            }else if(list_product.getAcneRiskLevel()==3){
                holderV2.iv_asnc_element.setVisibility(View.VISIBLE);
                GlideUtils.loadImage(context, R.mipmap.icon_safe_rank3, holderV2.iv_asnc_element);
            }

            // Concatenation shows the string form of whatever getFunctionList returns, or null if
            // it returns null.
            holderV2.tv_purpose.setText(""+list_product.getFunctionList());

        } catch (Exception e) {
            Log.d("ktag", String.valueOf(getClass()) + "onBindViewHolder e:" + e.toString());
            e.printStackTrace();
        }
    }


    /**
     * Looks up each row view once when the holder is created, so binding does not search the
     * layout again.
     */
    public class Holder extends RecyclerView.ViewHolder {


        public TextView tv_index;
        LinearLayout lin_sum;
        public TextView tv_effect_name;
        RelativeLayout rl_safe_rank;
        public TextView tv_safe_rank;
        public TextView tv_purpose;
        ImageView iv_safe_element;
        ImageView iv_active_element;
        ImageView iv_asnc_element;

        public Holder(View itemView) {
            super(itemView);
            tv_index = itemView.findViewById(R.id.tv_index);
            lin_sum = itemView.findViewById(R.id.lin_sum);

            tv_effect_name = itemView.findViewById(R.id.tv_effect_name);
            rl_safe_rank = itemView.findViewById(R.id.rl_safe_rank);
            tv_safe_rank = itemView.findViewById(R.id.tv_safe_rank);
            tv_purpose = itemView.findViewById(R.id.tv_purpose);

            iv_safe_element = itemView.findViewById(R.id.iv_safe_element);
            iv_active_element = itemView.findViewById(R.id.iv_active_element);
            iv_asnc_element = itemView.findViewById(R.id.iv_asnc_element);

        }
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        void setOnItemClick(GoodsChannels item);
    }


}
