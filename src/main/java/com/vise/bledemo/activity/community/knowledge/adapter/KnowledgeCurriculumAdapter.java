package com.vise.bledemo.activity.community.knowledge.adapter;

import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vise.bledemo.R;
import com.vise.bledemo.bean.KnowledgeCurriculumBean;
import com.vise.bledemo.utils.GlideUtils;
import com.vise.bledemo.view.NiceImageView;

import java.util.List;

/**
 * Binds one course video row: poster, title, author, play count and duration.
 */
public class KnowledgeCurriculumAdapter extends BaseQuickAdapter<KnowledgeCurriculumBean.DataBean, BaseViewHolder> implements LoadMoreModule {

    public KnowledgeCurriculumAdapter(List<KnowledgeCurriculumBean.DataBean> data) {
        super(R.layout.item_knowledge_curriculum,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, KnowledgeCurriculumBean.DataBean item) {
        TextView tv_title = (TextView) holder.findView(R.id.tv_title);
        NiceImageView niv_pic = (NiceImageView) holder.findView(R.id.niv_pic);
        TextView tv_name = (TextView) holder.findView(R.id.tv_name);
        TextView tv_num = (TextView) holder.findView(R.id.tv_num);
        TextView tv_time = (TextView) holder.findView(R.id.tv_time);
        try{

            GlideUtils.loadImage(niv_pic.getContext(),item.getPoster(),niv_pic);

            tv_title.setText(item.getVideoTitle());
            tv_name.setText(item.getAuthorName());
            tv_num.setText(""+item.getPlayNum());
            // Duration is in seconds; multiplying by 1000 gives the milliseconds the formatter
            // takes, so 125 shows "02:05". The pattern has no hour field, so it suits durations
            // under an hour.
            tv_time.setText(TimeUtils.millis2String(item.getDuration()*1000,"mm:ss"));
        }catch (Exception e){

        }
    }
}
