/*
 * Binds watched-video items into the item_every_one_practice layout, reading poster, video title,
 * nickname, play count, duration and an official flag. convert runs per bound row; LoadMoreModule
 * enables load-more paging.
 */
package com.vise.bledemo.activity.curriculum.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vise.bledemo.R;
import com.vise.bledemo.bean.EveryOneWatchingBean;
import com.vise.bledemo.utils.GlideUtils;
import com.vise.bledemo.view.NiceImageView;

import java.util.List;
import java.util.Locale;

public class EveryOneWatchingAdapter extends BaseQuickAdapter<EveryOneWatchingBean.DataBean, BaseViewHolder>  implements LoadMoreModule {

    public EveryOneWatchingAdapter(List<EveryOneWatchingBean.DataBean> data) {
        // Reusing the practice layout means both adapters rely on the same view ids, so renaming
        // one in that layout affects both lists.
        super(R.layout.item_every_one_practice, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, EveryOneWatchingBean.DataBean item) {
        TextView tvTitle = (TextView) holder.findView(R.id.tv_title);
        NiceImageView nivPic = (NiceImageView) holder.findView(R.id.niv_pic);
        TextView tvName = (TextView) holder.findView(R.id.tv_name);
        TextView tvNum = (TextView) holder.findView(R.id.tv_num);
        TextView tvTime = (TextView) holder.findView(R.id.tv_time);
        ImageView ivIsOfficial = (ImageView) holder.findView(R.id.iv_is_official);
        try {
            GlideUtils.loadImage(nivPic.getContext(), item.getPoster(), nivPic);
            tvTitle.setText(item.getVideoTitle());
            tvName.setText(item.getNickName());
            tvNum.setText(item.getPlayNum()+"");
            // Duration is in seconds, shown as minutes and seconds with minutes wrapping at 60: 59
            // gives "00:59", 3600 gives "00:00".
            tvTime.setText(String.format(Locale.US, "%02d:%02d", (item.getDuration() / 60) % 60, item.getDuration() % 60));
            if(item.getIsOfficial() == 1){
                ivIsOfficial.setVisibility(View.VISIBLE);
            } else {
                // Setting INVISIBLE in the else branch clears a badge left by the row's previous
                // item while keeping its space.
                ivIsOfficial.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e){

        }
    }
}
