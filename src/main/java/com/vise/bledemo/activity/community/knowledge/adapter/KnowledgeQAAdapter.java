/*
 * Binds each question in a paged list to a row with its title, thumbnail, heat value and answer
 * count. Implementing LoadMoreModule turns on the library's load-more support.
 */
package com.vise.bledemo.activity.community.knowledge.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vise.bledemo.R;
import com.vise.bledemo.bean.qamodule.GetAllQuestionBean;
import com.vise.bledemo.utils.GlideUtils;
import com.vise.bledemo.view.NiceImageView;

import java.util.List;

public class KnowledgeQAAdapter extends BaseQuickAdapter<GetAllQuestionBean, BaseViewHolder> implements LoadMoreModule {
    public KnowledgeQAAdapter(List<GetAllQuestionBean> data) {
        super(R.layout.item_knowledge_qa,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetAllQuestionBean item) {
        TextView tv_title = helper.findView(R.id.tv_title);
        NiceImageView niv_pic = helper.findView(R.id.niv_pic);
        TextView tv_hot_num = helper.findView(R.id.tv_hot_num);
        TextView tv_qa_num = helper.findView(R.id.tv_qa_num);
        ImageView iv_menu = helper.findView(R.id.iv_menu);
        try {
            tv_title.setText(item.getQuestionTitle());
            GlideUtils.loadImage(getContext(), item.getThumbnailPath(), niv_pic);
            // The weight is shown as the heat number followed by its label.
            tv_hot_num.setText(item.getWeight() + "热度");
            // The answer count is shown only when it is above zero, and zero or a negative count
            // hides the view with GONE so it takes no space. Setting VISIBLE in the other branch
            // is needed because a recycled row may have been hidden by an earlier item.
            if (item.getAnswerNum()>0){
                tv_qa_num.setText(item.getAnswerNum() + " 回答");
                tv_qa_num.setVisibility(View.VISIBLE);
            }else {
                tv_qa_num.setVisibility(View.GONE);
            }

        } catch (Exception e) {
        }
    }
}
