/*
 * Binds collected video rows: the poster through GlideUtils, then the title, author nickname and
 * play count, and the duration as minutes and seconds formatted with the default locale.
 */
package com.vise.bledemo.activity.community.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vise.bledemo.R;
import com.vise.bledemo.bean.VideoCollectionBean;
import com.vise.bledemo.utils.GlideUtils;
import com.vise.bledemo.view.NiceImageView;

import java.util.List;
import java.util.Locale;

public class VideoCollectionAdapter extends BaseQuickAdapter<VideoCollectionBean.DataBean, BaseViewHolder> implements LoadMoreModule {

    public VideoCollectionAdapter(List<VideoCollectionBean.DataBean> data) {
        super(R.layout.item_video_collection, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, VideoCollectionBean.DataBean item) {
        TextView tv_title=helper.findView(R.id.tv_title);
        NiceImageView niv_pic=helper.findView(R.id.niv_pic);
        TextView tv_name=helper.findView(R.id.tv_name);
        TextView tv_num =helper.findView(R.id.tv_num);
        TextView tv_time=helper.findView(R.id.tv_time);
        // The try covers all fields, so an exception from one getter skips the rest and leaves
        // those views as the recycled row had them.
        try {
            GlideUtils.loadImage(niv_pic.getContext(),item.getPoster(),niv_pic);
            tv_title.setText(item.getVideoTitle());
            tv_name.setText(item.getNickName());
            // Appending "" turns the count into a String; passing an int to TextView.setText would
            // be read as a string resource id.
            tv_num.setText(item.getPlayNum()+"");
            // The duration is in seconds and is split into minutes and seconds for formatting. "mm:ss"
            // drops hours, e.g. 125 shows "02:05" and 3725 also shows "02:05".
            long duration = item.getDuration();
            tv_time.setText(String.format(Locale.getDefault(), "%02d:%02d", duration / 60 % 60, duration % 60));
        }catch (Exception e){

        }


    }



}
