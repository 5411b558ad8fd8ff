/*
 * Binds SearchGiftListBean.DataBean items to item_integral rows in a list that supports load-more
 * paging. For each row, convert sets the score text with a fixed suffix and loads the picture into
 * a NiceImageView through GlideUtils. The open flag then chooses which of two view pairs is
 * visible: the background and plain text pair, or the score and integral labels.
 */
package com.vise.bledemo.activity.myrecommend.integral.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vise.bledemo.R;
import com.vise.bledemo.bean.SearchGiftListBean;
import com.vise.bledemo.utils.GlideUtils;
import com.vise.bledemo.view.NiceImageView;

import java.util.List;

public class  IntegralAdapter extends BaseQuickAdapter<SearchGiftListBean.DataBean, BaseViewHolder>  implements LoadMoreModule {
    public IntegralAdapter(List<SearchGiftListBean.DataBean> listData){
        super(R.layout.item_integral,listData);
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchGiftListBean.DataBean dataBean) {
        NiceImageView ivPic=holder.findView(R.id.iv_pic);
        TextView tvBg=holder.findView(R.id.tv_bg);
        TextView tv=holder.findView(R.id.tv);
        TextView tvScore=holder.findView(R.id.tv_score);
        TextView tvIntergral=holder.findView(R.id.tv_intergral);
        try {
            // The score text is written before the visibility choice, so it is already in place
            // whenever its view is later shown.
            tvScore.setText(dataBean.getScore()+"分");
            GlideUtils.loadImage(getContext(),dataBean.getPicUrl(),ivPic);
            // Only an isOpen of 1 shows the score pair; 0, 2 or any other value shows tv_bg and tv
            // instead. Each branch sets all four views because rows are recycled.
            if (dataBean.getIsOpen()!=1){
                tvBg.setVisibility(View.VISIBLE);
                tv.setVisibility(View.VISIBLE);
                tvScore.setVisibility(View.GONE);
                tvIntergral.setVisibility(View.GONE);
            }else {
                tvBg.setVisibility(View.GONE);
                tv.setVisibility(View.GONE);
                tvScore.setVisibility(View.VISIBLE);
                tvIntergral.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){
        }
    }
}
