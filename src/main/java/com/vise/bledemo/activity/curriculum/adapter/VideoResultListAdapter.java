/*
 * Binds the videos of one course into item_video_result cells showing poster, duration and title,
 * with a spacer before the first cell only. Unlike the other adapters here it does not implement
 * LoadMoreModule.
 */
package com.vise.bledemo.activity.curriculum.adapter;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vise.bledemo.R;
import com.vise.bledemo.bean.CourseInfoBean;
import com.vise.bledemo.utils.GlideUtils;
import com.vise.bledemo.view.NiceImageView;

import java.util.List;
import java.util.Locale;

public class VideoResultListAdapter extends BaseQuickAdapter<CourseInfoBean.DataBean.VideoResultListBean, BaseViewHolder> {

    public VideoResultListAdapter(List<CourseInfoBean.DataBean.VideoResultListBean> data) {
        super(R.layout.item_video_result, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CourseInfoBean.DataBean.VideoResultListBean item) {
        Space space = (Space) holder.findView(R.id.space);
        NiceImageView nivPic = (NiceImageView) holder.findView(R.id.niv_pic);
        TextView tvTime = (TextView) holder.findView(R.id.tv_time);
        TextView tvName = (TextView) holder.findView(R.id.tv_name);
        try {
            // Leading spacer only before the first item
            if(holder.getLayoutPosition() == 0){
                space.setVisibility(View.VISIBLE);
            } else {
                // Recycled holders are reused at other positions, so the spacer must be hidden
                // again here; GONE also frees the space it took.
                space.setVisibility(View.GONE);
            }
            GlideUtils.loadImage(nivPic.getContext(), item.getPoster(), nivPic);
            // Only minutes and seconds are shown: 4000 seconds is 66 minutes, wrapping to 6, and
            // 40 seconds, so "06:40".
            tvTime.setText(String.format(Locale.US, "%02d:%02d", (item.getDuration() / 60) % 60, item.getDuration() % 60));
            tvName.setText(item.getVideoTitle());
        } catch (Exception e){

        }
    }
}
