/*
 * Binds medal entries into item_badge rows, each showing the medal name and a picture chosen by
 * how many of that medal are held. A count above zero loads getMedalIcon and shows the count; zero
 * or less loads getMedalUrl and hides it. Both images skip Glide's memory and disk caches, so each
 * bind fetches the picture again.
 */
package com.vise.bledemo.activity.report.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vise.bledemo.R;
import com.vise.bledemo.bean.SearchAllMedalBean;

import java.util.List;

public class BadgeAdapter extends BaseQuickAdapter<SearchAllMedalBean.DataBean.MedalResultListBean, BaseViewHolder> {


    public BadgeAdapter(List<SearchAllMedalBean.DataBean.MedalResultListBean> data) {
        super(R.layout.item_badge, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchAllMedalBean.DataBean.MedalResultListBean item) {

        ImageView iv_pic = helper.findView(R.id.iv_pic);
        TextView tv_num = helper.findView(R.id.tv_num);
        TextView tv_name = helper.findView(R.id.tv_name);

        // Any exception while binding is caught and dropped, which can leave a row partly filled.
        try {
            if (item.getMedalNum() > 0) {
                Glide.with(getContext()).load(item.getMedalIcon())
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(iv_pic);
                //显示数量
                tv_num.setVisibility(View.VISIBLE);
                // Visibility is set in both branches because rows are recycled; a count of 3 shows
                // "x3".
                tv_num.setText("x"+item.getMedalNum());
            } else {
                Glide.with(getContext()).load(item.getMedalUrl())
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(iv_pic);
                //隐藏数量
                tv_num.setVisibility(View.GONE);
            }

            tv_name.setText(item.getMedalName());
        } catch (Exception e) {

        }


    }
}
