/*
 * Binds each course to a row showing its picture through GlideUtils, its lesson count, its
 * duration as minutes and seconds, its name, and how many users have practiced it. Counts are
 * joined to fixed suffix texts.
 */
package com.vise.bledemo.fragment.main.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vise.bledemo.R;
import com.vise.bledemo.bean.CourseListBean;
import com.vise.bledemo.utils.GlideUtils;

import java.util.List;
import java.util.Locale;

/**
 * @explain　课程列表适配器
 */
public class CourseListPicAdapter2 extends BaseQuickAdapter<CourseListBean.DataBean, BaseViewHolder> {

    public CourseListPicAdapter2(List<CourseListBean.DataBean> data) {
        super(R.layout.item_course_list_pic2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseListBean.DataBean item) {
        ImageView ivPic = helper.findView(R.id.iv_pic);
        TextView tvNumSection = helper.findView(R.id.tv_num_section);
        TextView tvTime = helper.findView(R.id.tv_time);
        TextView tvTitle = helper.findView(R.id.tv_title);
        TextView tvNumber = helper.findView(R.id.tv_number);
        ImageView ivMenu = helper.findView(R.id.iv_menu);
        // All setters share one try, so a failure partway through, such as a null picture view,
        // leaves the remaining fields of the row unfilled.
        try {
            GlideUtils.loadImage(ivPic.getContext(), item.getPicUrl(), ivPic);
            // The int is concatenated into a String; passing an int straight to setText would be
            // read as a string resource id.
            tvNumSection.setText(item.getActionCount() + "节课程");
            // Duration is in seconds and shows as "mm:ss". For example, 125 shows as 02:05.
            // Minutes count within the hour, so hours are not shown.
            tvTime.setText(String.format(Locale.US, "%02d:%02d", (item.getCourseDuration() / 60) % 60, item.getCourseDuration() % 60));
            tvTitle.setText(item.getCourseName());
            // Same concatenation as the lesson count; a count of 0 still shows the suffix.
            tvNumber.setText(item.getUserNum() + "人已练");
        } catch (Exception e) {

        }

    }
}
