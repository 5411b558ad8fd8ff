/*
 * Binds the videos of one course into menu rows through BaseQuickAdapter, which calls convert for
 * each bound row; LoadMoreModule adds load-more paging support to the list.
 */
package com.vise.bledemo.activity.curriculum.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vise.bledemo.R;
import com.vise.bledemo.bean.CourseInfoBean;
import com.vise.bledemo.utils.GlideUtils;
import com.vise.bledemo.view.NiceImageView;

import java.util.List;
import java.util.Locale;

public class CurriculumMenuAdapter extends BaseQuickAdapter<CourseInfoBean.DataBean.VideoResultListBean, BaseViewHolder> implements LoadMoreModule {

    public CurriculumMenuAdapter(List<CourseInfoBean.DataBean.VideoResultListBean> data) {
        // item_curriculum_menu must contain tv_title, niv_pic, tv_num and tv_time, since convert
        // casts each lookup to a fixed view type.
        super(R.layout.item_curriculum_menu, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CourseInfoBean.DataBean.VideoResultListBean item) {
        // Unlike the broadcast history row, this row has no name field.
        TextView tvTitle = (TextView) holder.findView(R.id.tv_title);
        NiceImageView nivPic = (NiceImageView) holder.findView(R.id.niv_pic);
        TextView tvNum = (TextView) holder.findView(R.id.tv_num);
        TextView tvTime = (TextView) holder.findView(R.id.tv_time);
        try {
            GlideUtils.loadImage(nivPic.getContext(), item.getPoster(), nivPic);
            tvTitle.setText(item.getVideoTitle());
            // The empty-string concatenation makes setText receive text, not an int it would treat
            // as a resource id.
            tvNum.setText(item.getPlayNum()+"");
            // Seconds show as "mm:ss", so 125 shows "02:05". Minutes wrap after an hour.
            tvTime.setText(String.format(Locale.US, "%02d:%02d", (item.getDuration() / 60) % 60, item.getDuration() % 60));
        } catch (Exception e){

        }
    }
}
