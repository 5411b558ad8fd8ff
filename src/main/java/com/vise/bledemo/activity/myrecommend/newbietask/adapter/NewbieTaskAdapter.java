/*
 * Binds newbie-task entries into item_newbie_task rows, using each entry's completion flag to
 * choose the card background, the claim icon, the experience text colour and the task picture. The
 * task picture is not loaded from a URL: the title is matched against four fixed titles by one of
 * two helpers, one per state, each mapping a title to a local drawable. The same title is also
 * shown as the row's label. Any exception during binding is caught and ignored.
 */
package com.vise.bledemo.activity.myrecommend.newbietask.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vise.bledemo.R;
import com.vise.bledemo.bean.SearchAllTaskBean;

import java.util.List;

public class NewbieTaskAdapter extends BaseQuickAdapter<SearchAllTaskBean.DataBean.NewbieTaskListBean, BaseViewHolder> {
    public NewbieTaskAdapter(List<SearchAllTaskBean.DataBean.NewbieTaskListBean> data) {
        super(R.layout.item_newbie_task, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchAllTaskBean.DataBean.NewbieTaskListBean item) {
        LinearLayout ll_bg = helper.findView(R.id.ll_bg);
        TextView tv_experience = helper.findView(R.id.tv_experience);
        ImageView tv_is_do = helper.findView(R.id.tv_is_do);
        ImageView iv_pic = helper.findView(R.id.iv_pic);
        TextView tv_dianji = helper.findView(R.id.tv_dianji);
        try {
            String taskTitle = item.getTaskTitle();
            // Only 1 means complete; every other value gets the pending background, icon and the
            // F9B51D text colour.
            if (item.getIsComplete() == 1) {
                ll_bg.setBackgroundResource(R.drawable.jifengkuan_lan);
                tv_is_do.setBackgroundResource(R.drawable.jifenlingqu_h);

                tv_experience.setTextColor(getContext().getColor(R.color.white));
                showSuccessPic(iv_pic, taskTitle);
            } else {
                ll_bg.setBackgroundResource(R.drawable.jifengkuan_1);
                tv_is_do.setBackgroundResource(R.drawable.jifenweiling_h1);
                tv_experience.setTextColor(getContext().getColor(R.color.color_F9B51D));
                showNoSuccessPic(iv_pic, taskTitle);
            }
            // Experience is shown with a plus sign, so 10 appears as "+10".
            tv_experience.setText("+" + item.getTaskExperience());
            tv_dianji.setText(taskTitle);
        } catch (Exception e) {
        }

    }

    /**
     * Maps the four known titles to their completed-state drawables. A null title or any other
     * text matches nothing, so the view keeps whatever background it already had.
     */
    private void showSuccessPic(ImageView iv_pic, String title) {
        if ("点击测肤".equals(title)) {
            iv_pic.setBackgroundResource(R.drawable.cefuannui_l);
        } else if ("完善资料".equals(title)) {
            iv_pic.setBackgroundResource(R.drawable.gernziliao_l);
        } else if ("观看课程".equals(title)) {
            iv_pic.setBackgroundResource(R.drawable.guankanshiping_l);
        } else if ("肤质问卷".equals(title)) {
            iv_pic.setBackgroundResource(R.drawable.tianxiewe3njuan_l);
        }
    }

    /**
     * Pending-state counterpart of showSuccessPic, using the same four titles in the same order.
     * Any title added to one helper needs a match here, or that task shows no picture in this
     * state.
     */
    private void showNoSuccessPic(ImageView iv_pic, String title) {
        if ("点击测肤".equals(title)) {
            iv_pic.setBackgroundResource(R.drawable.cefuannui_h);
        } else if ("完善资料".equals(title)) {
            iv_pic.setBackgroundResource(R.drawable.gernziliao_h);
        } else if ("观看课程".equals(title)) {
            iv_pic.setBackgroundResource(R.drawable.guankanshiping_h);
        } else if ("肤质问卷".equals(title)) {
            iv_pic.setBackgroundResource(R.drawable.tianxiewe3njuan_h);
        }
    }
}
