/*
 * Binds each ingredient record to one row of a list built from R.layout.item_element_white, so
 * that each row shows a 1-based index, a name, a coloured safety-score badge, optional active and
 * acne icons, and a purpose text. The constructor stores the context and the view callback that
 * convert reuses for every row. Taps on the two icons and the badge all go to the same view
 * callback, each with a different integer type. The list instance passed in is kept, so callers
 * that change it and notify the adapter see the change in later binds.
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

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vise.bledemo.R;
import com.vise.bledemo.database.element.GoodsCompositionObjects;
import com.vise.bledemo.utils.DpDxToolUtil;
import com.vise.bledemo.utils.GlideUtils;

import java.util.List;

/**
 * Rows are bound by convert, which the base adapter calls once per visible item. Load-more support
 * comes from the LoadMoreModule marker interface.
 */
public class ElementAdapter2 extends BaseQuickAdapter<GoodsCompositionObjects, BaseViewHolder> implements LoadMoreModule {


    private final static String TAG = "ArticleV2Adapter";
    private Context context;
    private List<GoodsCompositionObjects> data;
    /**
     * Type codes passed to IElementView.click so the receiver can tell which part of a row was
     * tapped. click_tv_safe_rank is never assigned, so it holds the int default 0.
     */
    public static int click_iv_active_element=1;
    public static int click_iv_asnc_element=2;
    public static int click_tv_safe_rank;
    /**
     * Receives every tap from every row. ElementFragment passes itself here and forwards each tap
     * to its activity.
     */
    private ElementContract.IElementView homeView;
    private RequestOptions options_8dp;
    private LayoutInflater layoutInflater;
    /**
     * The log call reads data.size(), so a null list throws here, before the fields are set.
     */
    public ElementAdapter2(Context context, List<GoodsCompositionObjects> data, ElementContract.IElementView homeView) {
        super(R.layout.item_element_white, data);
        Log.d(TAG, "ShopAdapter: " + data.size());
        this.data = data;
        this.context = context;
        this.homeView=homeView;
        RequestOptions requestOptions = new RequestOptions()
                .error(null);
        options_8dp=RequestOptions.bitmapTransform(new RoundedCorners(DpDxToolUtil.dip2px(context,8)));
         layoutInflater= LayoutInflater.from(context);

    }



    @Override
    protected void convert(BaseViewHolder holder, GoodsCompositionObjects objects) {
        // Any exception while binding is caught and logged, so a bad record leaves that row partly
        // filled instead of stopping the list.
        try {
            LinearLayout lin_sum = (LinearLayout) holder.findView(R.id.lin_sum);
            TextView tv_index = (TextView) holder.findView(R.id.tv_index);
            TextView tv_effect_name = (TextView) holder.findView(R.id.tv_effect_name);
            ImageView iv_active_element = (ImageView) holder.findView(R.id.iv_active_element);
            TextView tv_safe_rank = (TextView) holder.findView(R.id.tv_safe_rank);
            RelativeLayout rl_safe_rank = (RelativeLayout) holder.findView(R.id.rl_safe_rank);
            ImageView iv_asnc_element = (ImageView) holder.findView(R.id.iv_asnc_element);
            TextView tv_purpose = (TextView) holder.findView(R.id.tv_purpose);
            // Rows alternate colours by adapter position: positions 1, 3, 5 are grey and 0, 2, 4
            // are white.
            if (holder.getPosition()%2==1){
                lin_sum.setBackgroundColor(context.getColor(R.color.color_e0e0e0));
            }else{
                lin_sum.setBackgroundColor(context.getColor(R.color.white));
            }
            // The position is 0-based, so the first row shows 1.
            tv_index.setText(""+(holder.getPosition()+1));
            tv_effect_name.setText(""+objects.getCompositionName());
            // A new listener is set on each bind, replacing the one from the record this recycled
            // holder showed before. The listener sends only a type code, not the record or
            // position.
            iv_active_element.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    homeView.click(click_iv_active_element);
                }
            });
            rl_safe_rank.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    homeView.click(click_tv_safe_rank);
                }
            });
            iv_asnc_element.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    homeView.click(click_iv_asnc_element);
                }
            });

            // The colour depends only on the lower limit: below 3 is green, 3 to 6 is orange, and
            // 7 or more is red. For example, a lower limit of 3 with an upper limit of 9 is
            // orange.
            if (objects.getSafetyScoreLowerLimit()<3){
                 rl_safe_rank.setBackgroundDrawable(context.getDrawable(R.drawable.oval_green));
            }else if (objects.getSafetyScoreLowerLimit()<7){
                rl_safe_rank.setBackgroundDrawable(context.getDrawable(R.drawable.oval_orange));
            }else{
                rl_safe_rank.setBackgroundDrawable(context.getDrawable(R.drawable.oval_red));
            }
            int lessSum=objects.getSafetyScoreLowerLimit();
            int maxSum=objects.getSafetyScoreUpperLimit();
            // Scores are shown multiplied by 10. For example, limits 4 and 4 show "40" in a
            // 20dp-wide badge, and limits 2 and 5 show "20-50" in a 40dp badge. The width is set
            // on every bind because recycled rows keep the width of their last record.
            if (lessSum==maxSum){
                tv_safe_rank.setText(String.valueOf(lessSum*10));
                ViewGroup.LayoutParams layoutParams=rl_safe_rank.getLayoutParams();
                layoutParams.width=DpDxToolUtil.dip2px(context,20);
                rl_safe_rank.setLayoutParams(layoutParams);
            }else {
                tv_safe_rank.setText(lessSum*10+"-"+maxSum*10);
                ViewGroup.LayoutParams layoutParams=rl_safe_rank.getLayoutParams();
                layoutParams.width=DpDxToolUtil.dip2px(context,40);
                rl_safe_rank.setLayoutParams(layoutParams);
            }
             // Null, "0", "" and "2" hide the icon with INVISIBLE, which keeps its space so the
             // columns stay aligned. "1", "UVA", "UVB" and "UVAB" each load their own icon. Any
             // other string leaves the view as it was.
             if(objects.getActive()==null||objects.getActive().equals("0")||objects.getActive().equals("")){
                 iv_active_element.setVisibility(View.INVISIBLE);
             }else if(objects.getActive().equals("1")){
                 iv_active_element.setVisibility(View.VISIBLE);
                 GlideUtils.loadImage(context,R.mipmap.goods_ic_uv_ingre,iv_active_element);
            }else if(objects.getActive().equals("2")) {
                 iv_active_element.setVisibility(View.INVISIBLE);
             }else if(objects.getActive().equals("UVA")) {
                 iv_active_element.setVisibility(View.VISIBLE);
                 GlideUtils.loadImage(context,R.mipmap.goods_ic_uva,iv_active_element);
             }else if(objects.getActive().equals("UVB")) {
                 iv_active_element.setVisibility(View.VISIBLE);
                 GlideUtils.loadImage(context,R.mipmap.goods_ic_uvb,iv_active_element);
             }else if(objects.getActive().equals("UVAB")) {
                 iv_active_element.setVisibility(View.VISIBLE);
                 GlideUtils.loadImage(context,R.mipmap.goods_ic_uvab,iv_active_element);
             }
             // Acne risk levels 1 to 3 each load their own icon. Level 0 hides it, and any other
             // level leaves the view unchanged.
             if (objects.getAcneRiskLevel()==0){
                 iv_asnc_element.setVisibility(View.INVISIBLE);
             }else if (objects.getAcneRiskLevel()==1){
                 iv_asnc_element.setVisibility(View.VISIBLE);
                 GlideUtils.loadImage(context,R.mipmap.goods_icon_safe_rank1,iv_asnc_element);
             }else if (objects.getAcneRiskLevel()==2){
                 iv_asnc_element.setVisibility(View.VISIBLE);
                 GlideUtils.loadImage(context,R.mipmap.goods_icon_safe_rank2,iv_asnc_element);
             }else if (objects.getAcneRiskLevel()==3){
                 iv_asnc_element.setVisibility(View.VISIBLE);
                 GlideUtils.loadImage(context,R.mipmap.goods_icon_safe_rank3,iv_asnc_element);
             }
             // Joining with an empty string turns the list into text, so a null list shows as the
             // word null.
             tv_purpose.setText(""+objects.getFunctionList());

        } catch (Exception e) {
            Log.d(TAG, "convert exception: " + e.toString());
        }
    }

}
