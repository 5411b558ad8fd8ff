/*
 * Binds practice course items into item_every_one_practice rows with an official badge.
 * BaseQuickAdapter calls convert per bound row, and LoadMoreModule allows paging more items into
 * the list.
 */
package com.vise.bledemo.activity.curriculum.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vise.bledemo.R;
import com.vise.bledemo.bean.EveryOnePracticeBean;
import com.vise.bledemo.utils.GlideUtils;
import com.vise.bledemo.view.NiceImageView;

import java.util.List;
import java.util.Locale;

public class EveryOnePracticeAdapter extends BaseQuickAdapter<EveryOnePracticeBean.DataBean, BaseViewHolder> implements LoadMoreModule {

    public EveryOnePracticeAdapter(List<EveryOnePracticeBean.DataBean> data) {
        super(R.layout.item_every_one_practice, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, EveryOnePracticeBean.DataBean item) {
        TextView tvTitle = (TextView) holder.findView(R.id.tv_title);
        NiceImageView nivPic = (NiceImageView) holder.findView(R.id.niv_pic);
        TextView tvName = (TextView) holder.findView(R.id.tv_name);
        TextView tvNum = (TextView) holder.findView(R.id.tv_num);
        TextView tvTime = (TextView) holder.findView(R.id.tv_time);
        ImageView ivIsOfficial = (ImageView) holder.findView(R.id.iv_is_official);
        try {
            GlideUtils.loadImage(nivPic.getContext(), item.getPicUrl(), nivPic);
            tvTitle.setText(item.getCourseName());
            tvName.setText(item.getNickName());
            tvNum.setText(item.getUserNum()+"");
            // Course duration is in seconds and only minutes and seconds are shown: 3725 seconds
            // gives 62 minutes, which wraps to 2, so the text reads "02:05".
            tvTime.setText(String.format(Locale.US, "%02d:%02d", (item.getCourseDuration() / 60) % 60, item.getCourseDuration() % 60));
            // Only the value 1 marks an official course; any other value hides the badge.
            if(item.getIsOfficial() == 1){
                ivIsOfficial.setVisibility(View.VISIBLE);
            } else {
                // Rows are reused, so the badge must be reset here; INVISIBLE, unlike GONE, keeps
                // its space so the row layout does not shift.
                ivIsOfficial.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e){

        }
    }
}
