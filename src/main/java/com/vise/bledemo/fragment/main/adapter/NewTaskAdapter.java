/*
 * Lists newbie tasks, each with its title and an icon chosen by both title and completion.
 * Completion picks the drawable set: the '_l' set when isComplete is 1, and the '_h' set for any
 * other value. The title then picks the icon within that set by matching one of four fixed
 * strings.
 */
package com.vise.bledemo.fragment.main.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vise.bledemo.R;
import com.vise.bledemo.bean.SearchNewbieTaskBean;

import java.util.List;

public class NewTaskAdapter extends BaseQuickAdapter<SearchNewbieTaskBean.DataBean, BaseViewHolder> {


    public NewTaskAdapter(List<SearchNewbieTaskBean.DataBean> data) {
        super(R.layout.item_new_task, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, SearchNewbieTaskBean.DataBean item) {
        ImageView ivPic = helper.findView(R.id.iv_pic);
        TextView tvName = helper.findView(R.id.tv_name);
        try {
            String taskTitle = item.getTaskTitle();
            // Any value other than 1, including 0 or an unexpected code, counts as not complete.
            if (item.getIsComplete() == 1) {
                showSuccessPic(ivPic, taskTitle);
            } else {
                showNoSuccessPic(ivPic, taskTitle);
            }
            // The title text is set even when it matches no icon.
            tvName.setText(taskTitle);
        } catch (Exception e) {

        }

    }

    private void showSuccessPic(ImageView ivPic, String taskTitle) {

        // equals is called on the literal, so a null title just matches nothing; an unmatched
        // title sets no background, and a recycled row keeps its earlier icon.
        if ("点击测肤".equals(taskTitle)) {
            ivPic.setBackgroundResource(R.drawable.cefuannui_l);
        } else if ("完善资料".equals(taskTitle)) {
            ivPic.setBackgroundResource(R.drawable.gernziliao_l);
        } else if ("观看课程".equals(taskTitle)) {
            ivPic.setBackgroundResource(R.drawable.guankanshiping_l);
        } else if ("肤质问卷".equals(taskTitle)) {
            ivPic.setBackgroundResource(R.drawable.tianxiewe3njuan_l);
        }

    }

    private void showNoSuccessPic(ImageView ivPic, String taskTitle) {

        // The same four titles as the completed set, each mapped to its '_h' drawable.
        if ("点击测肤".equals(taskTitle)) {
            ivPic.setBackgroundResource(R.drawable.cefuannui_h);
        } else if ("完善资料".equals(taskTitle)) {
            ivPic.setBackgroundResource(R.drawable.gernziliao_h);
        } else if ("观看课程".equals(taskTitle)) {
            ivPic.setBackgroundResource(R.drawable.guankanshiping_h);
        } else if ("肤质问卷".equals(taskTitle)) {
            ivPic.setBackgroundResource(R.drawable.tianxiewe3njuan_h);
        }
    }
}
