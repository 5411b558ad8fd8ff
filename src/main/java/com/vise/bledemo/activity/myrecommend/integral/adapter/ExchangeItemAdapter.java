/*
 * Binds each MineGiftsBean.DataBean to one item_exchange_item row in a list that supports paging
 * through the load-more module. For each row, convert looks up five views and loads the picture
 * through GlideUtils. It then writes the get time followed by the rank name, and shows or hides
 * two marker images according to the used flag.
 */
package com.vise.bledemo.activity.myrecommend.integral.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vise.bledemo.R;
import com.vise.bledemo.bean.MineGiftsBean;
import com.vise.bledemo.utils.GlideUtils;

import java.util.List;

/**
 * The list passed to the constructor becomes the adapter's data, and every row uses the same fixed
 * layout.
 */
public class ExchangeItemAdapter extends BaseQuickAdapter<MineGiftsBean.DataBean, BaseViewHolder>  implements LoadMoreModule {
    public ExchangeItemAdapter(List<MineGiftsBean.DataBean> listData){
        super(R.layout.item_exchange_item,listData);
    }

    @Override
    protected void convert(BaseViewHolder holder, MineGiftsBean.DataBean dataBean) {
        ImageView ivPic=holder.findView(R.id.iv_pic);
        TextView tvTime=holder.findView(R.id.tv_time);
        TextView tvButton=holder.findView(R.id.tv_button);
        ImageView ivIs=holder.findView(R.id.iv_is);
        ImageView ivIs2=holder.findView(R.id.iv_is2);
        try {
            GlideUtils.loadImage(getContext(),dataBean.getPicUrl(),ivPic);
            // The rank name defaults to empty, so a null value or the literal text "null" adds
            // nothing after the time. For example, a time of "T" with a null rank name gives "T"
            // followed by two spaces.
            String rankName="";
            if (dataBean.getRankName()!=null&&!dataBean.getRankName().equals("null")){
                rankName=dataBean.getRankName();
            }
            tvTime.setText(dataBean.getGetTime()+"  "+rankName);
            // Only an isUsed of 0 hides both markers; 1 or any other value shows them. Both
            // branches set both views because a recycled row keeps its last visibility.
            if(dataBean.getIsUsed()==0){
                ivIs.setVisibility(View.GONE);
                ivIs2.setVisibility(View.GONE);
            }else {
                ivIs.setVisibility(View.VISIBLE);
                ivIs2.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){
        }

    }
}
