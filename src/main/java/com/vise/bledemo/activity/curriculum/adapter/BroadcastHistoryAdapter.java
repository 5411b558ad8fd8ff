/*
 * Binds each video item of a paged list into a broadcast history row. BaseQuickAdapter calls
 * convert once per bound row with a reused holder, and LoadMoreModule lets the host attach
 * load-more paging to the same list.
 */
package com.vise.bledemo.activity.curriculum.adapter;

import android.util.Log;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vise.bledemo.R;
import com.vise.bledemo.bean.RecommendedVideoBean;
import com.vise.bledemo.utils.GlideUtils;
import com.vise.bledemo.view.NiceImageView;

import java.util.List;
import java.util.Locale;

public class BroadcastHistoryAdapter extends BaseQuickAdapter<RecommendedVideoBean.DataBean, BaseViewHolder> implements LoadMoreModule {

    public BroadcastHistoryAdapter(List<RecommendedVideoBean.DataBean> data) {
        // The layout resource passed here decides which view ids convert can find.
        super(R.layout.item_broadcast_history, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, RecommendedVideoBean.DataBean item) {
        TextView tvTitle = (TextView) holder.findView(R.id.tv_title);
        NiceImageView nivPic = (NiceImageView) holder.findView(R.id.niv_pic);
        TextView tvName = (TextView) holder.findView(R.id.tv_name);
        TextView tvNum = (TextView) holder.findView(R.id.tv_num);
        TextView tvTime = (TextView) holder.findView(R.id.tv_time);
        try {
            GlideUtils.loadImage(nivPic.getContext(), item.getPoster(), nivPic);
            tvTitle.setText(item.getVideoTitle());
            tvName.setText(item.getNickName());
            // Appending "" turns the count into a String, so setText shows the number instead of
            // reading it as a string resource id.
            tvNum.setText(item.getPlayNum()+"");
            // Duration is in seconds. For example, 125 shows "02:05".
            // Minutes wrap after an hour.
            tvTime.setText(String.format(Locale.US, "%02d:%02d", (item.getDuration() / 60) % 60, item.getDuration() % 60));
        } catch (Exception e){
            // Any failure while binding logs the error and blanks every view, so a recycled row
            // never keeps the previous item's picture or text.
            Log.e("BroadcastHistoryAdapter", "bind row failed", e);
            nivPic.setImageDrawable(null);
            tvTitle.setText("");
            tvName.setText("");
            tvNum.setText("");
            tvTime.setText("");
        }
    }
}
