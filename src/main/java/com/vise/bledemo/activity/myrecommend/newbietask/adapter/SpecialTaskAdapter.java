/*
 * Binds qualified-task entries into rows, with the same logic as the daily-task adapter.
 * Completion selects the highlighted or low-lit icon and the completed or pending badge. Score,
 * title and introduction are then written as text, and any exception is caught and ignored.
 */
package com.vise.bledemo.activity.myrecommend.newbietask.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vise.bledemo.R;
import com.vise.bledemo.bean.SearchAllTaskBean;
import com.vise.bledemo.utils.GlideUtils;

import java.util.List;

public class SpecialTaskAdapter extends BaseQuickAdapter<SearchAllTaskBean.DataBean.QualifiedTaskListBean, BaseViewHolder> {
    public SpecialTaskAdapter(List<SearchAllTaskBean.DataBean.QualifiedTaskListBean> data) {
        // Reuses the daily-task row layout, so both adapters depend on the same view IDs.
        super(R.layout.item_daily_task, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchAllTaskBean.DataBean.QualifiedTaskListBean item) {
        ImageView iv_pic = helper.findView(R.id.iv_pic);
        TextView tv_name = helper.findView(R.id.tv_name);
        TextView tv_content = helper.findView(R.id.tv_content);
        TextView tv_experience = helper.findView(R.id.tv_experience);
        TextView tv_success = helper.findView(R.id.tv_success);
        try {
            // Only 1 counts as complete; any other value shows the pending badge and low-lit icon.
            if (item.getIsComplete() == 1) {
                GlideUtils.loadImage(iv_pic.getContext(), item.getTaskIconHighlight(), iv_pic);
                tv_success.setText("已完成");
                tv_success.setTextColor(getContext().getColor(R.color.white));
                tv_success.setBackgroundResource(R.drawable.solid_90a5ff_13);
            } else {
                GlideUtils.loadImage(iv_pic.getContext(), item.getTaskIconLowlight(), iv_pic);
                tv_success.setText("待完成");
                tv_success.setTextColor(getContext().getColor(R.color.color_90A5FF));
                tv_success.setBackgroundResource(R.drawable.solid_e9edff_13);
            }
            // Score gets a leading plus, for example 3 becomes "+3".
            tv_experience.setText("+" + item.getTaskScore());
            tv_name.setText(item.getTaskTitle());
            tv_content.setText(item.getTaskIntroduce());
        }catch (Exception e){

        }

    }
}
