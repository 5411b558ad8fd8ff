/*
 * Binds each practice course in a paged list to a row with a cover image, the course name, and one
 * summary line of duration, action count, author and number of people who have trained.
 * Implementing LoadMoreModule turns on the library's load-more support.
 */
package com.vise.bledemo.activity.community.knowledge.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vise.bledemo.R;
import com.vise.bledemo.bean.KnowledgePracticeCurriculumBean;
import com.vise.bledemo.utils.GlideUtils;

import java.util.List;

public class KnowledgePracticeCurriculumAdapter extends BaseQuickAdapter<KnowledgePracticeCurriculumBean.DataBean, BaseViewHolder> implements LoadMoreModule {
    public KnowledgePracticeCurriculumAdapter(List<KnowledgePracticeCurriculumBean.DataBean> data) {
        super(R.layout.item_knowledge_practice_curriculum,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KnowledgePracticeCurriculumBean.DataBean item) {
        TextView tv_title = helper.findView(R.id.tv_title);
        ImageView iv_pic = helper.findView(R.id.iv_pic);
        TextView tv_content = helper.findView(R.id.tv_content);
        try {
            // The image is loaded with the image view's own context.
            GlideUtils.loadImage(iv_pic.getContext(), item.getCoursePicUrl(), iv_pic);
            tv_title.setText(item.getCourseName());
            // A missing author is replaced by a fixed default and written back into the item, so
            // later binds of the same item also see the default.
            if (item.getAuthorName() == null) {
                item.setAuthorName(" Nuvora官方课");
            }
            // The expected time is taken as seconds and shown as total minutes:seconds.
            // Example: 90 is shown as "01:30".
            long exceptedSeconds = item.getExceptedTime();
            tv_content.setText("课程时长" + String.format("%02d:%02d", exceptedSeconds / 60, exceptedSeconds % 60) + " · 动作数"
                    + item.getActionCount() + "  · " + item.getAuthorName() + " · " + item.getTrainingNum() + "人训练过");
        } catch (Exception e) {
        }

    }
}
