/*
 * Binds video course rows with poster, title, author, play count and a minutes:seconds duration;
 * LoadMoreModule lets the owning list page in more rows. Exceptions during binding are swallowed,
 * leaving the row as far as binding got.
 */
package com.vise.bledemo.activity.community.knowledge.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vise.bledemo.R;
import com.vise.bledemo.bean.KnowledgeCurriculumBean;
import com.vise.bledemo.utils.GlideUtils;
import com.vise.bledemo.view.NiceImageView;

import java.util.List;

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

            // The poster load uses the image view's own context rather than the adapter's
            // getContext().
            GlideUtils.loadImage(niv_pic.getContext(),item.getPoster(),niv_pic);

            tv_title.setText(item.getVideoTitle());
            tv_name.setText(item.getAuthorName());
            // The play count is concatenated onto "" so setText gets a string; a bare int would be
            // treated as a string resource id.
            tv_num.setText(""+item.getPlayNum());
            // Duration is in seconds and is shown as total minutes:seconds, so 125 shows "02:05"
            // and 3725 shows "62:05".
            long duration = item.getDuration();
            // Minutes are never wrapped into hours, and %02d only pads to at least two digits, so
            // 6000 seconds shows "100:00".
            tv_time.setText(String.format("%02d:%02d", duration / 60, duration % 60));
        }catch (Exception e){

        }
    }
}
