/*
 * Binds course list items into item_official_curriculum rows with a picture, title, one joined
 * summary line and a user count; convert runs per bound row and LoadMoreModule enables load-more
 * paging.
 */
package com.vise.bledemo.activity.curriculum.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vise.bledemo.R;
import com.vise.bledemo.bean.CourseListBean;
import com.vise.bledemo.utils.GlideUtils;

import java.util.List;
import java.util.Locale;

public class OfficialCurriculumAdapter extends BaseQuickAdapter<CourseListBean.DataBean, BaseViewHolder>  implements LoadMoreModule {

    public OfficialCurriculumAdapter(List<CourseListBean.DataBean> data) {
        super(R.layout.item_official_curriculum, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CourseListBean.DataBean item) {
        TextView tvTitle = (TextView) holder.findView(R.id.tv_title);
        ImageView ivPic = (ImageView) holder.findView(R.id.iv_pic);
        TextView tvContent = (TextView) holder.findView(R.id.tv_content);
        TextView tvNum = (TextView) holder.findView(R.id.tv_num);
        try {
            GlideUtils.loadImage(ivPic.getContext(), item.getPicUrl(), ivPic);
            tvTitle.setText(item.getCourseName());
            if(item.getNickName() == null){
                // A missing nickname is replaced by a fixed label and stored back on the item, so
                // the item itself changes and later binds skip this branch.
                item.setNickName(" AYDO官方课");
            }
            // The summary joins duration, action count and nickname with " · " separators; a
            // duration of 95 seconds appears as "01:35".
            tvContent.setText("课程时长"+String.format(Locale.US, "%02d:%02d", (item.getCourseDuration() / 60) % 60, item.getCourseDuration() % 60)+" · 动作数"+item.getActionCount()+"  · "+item.getNickName()+" · ");
            tvNum.setText(item.getUserNum()+"");
        } catch (Exception e){

        }
    }
}
