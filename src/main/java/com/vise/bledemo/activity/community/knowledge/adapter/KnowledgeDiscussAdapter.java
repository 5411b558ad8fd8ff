/*
 * Binds each discussion comment in a paged list to one row showing avatar, nickname, like count,
 * comment text, time, and a like icon that depends on whether the current user has liked it.
 * Implementing LoadMoreModule turns on the adapter library's load-more support, so later pages can
 * be appended to the same list.
 */
package com.vise.bledemo.activity.community.knowledge.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vise.bledemo.R;
import com.vise.bledemo.bean.KnowledgeDiscussBean;
import com.vise.bledemo.utils.GlideUtils;
import com.vise.bledemo.view.NiceImageView;

import java.util.List;

public class KnowledgeDiscussAdapter extends BaseQuickAdapter<KnowledgeDiscussBean.DataBean, BaseViewHolder> implements LoadMoreModule  {
    public KnowledgeDiscussAdapter(List<KnowledgeDiscussBean.DataBean> data) {
        super(R.layout.item_knowledge_discuss,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KnowledgeDiscussBean.DataBean item) {
        NiceImageView niv_pic = helper.findView(R.id.niv_pic);
        TextView tv_name = helper.findView(R.id.tv_name);
        ImageView iv_follow = helper.findView(R.id.iv_follow);
        TextView tv_follow_num = helper.findView(R.id.tv_follow_num);
        TextView tv_time = helper.findView(R.id.tv_time);
        TextView tv_content = helper.findView(R.id.tv_content);
        try {
            GlideUtils.loadImage(getContext(), item.getIconUrl(), niv_pic);
            tv_name.setText(item.getNickName());
            // Appending "" turns the count into a string, since a bare int passed to setText would
            // be read as a string resource id.
            tv_follow_num.setText(item.getGiveLikeNum() + "");
            tv_content.setText(item.getCommentContent());
            tv_time.setText(item.getInsertTimeX());

            // Only the value 1 selects the _h icon, and 0 or any other value gets the _n icon.
            // Setting the icon in both branches stops a recycled row from keeping the previous
            // item's icon.
            if (item.getIsMineGiveLike() == 1){
                iv_follow.setImageResource(R.mipmap.icon_like_small_h);
            }else {
                iv_follow.setImageResource(R.mipmap.icon_like_small_n);
            }

        } catch (Exception e) {
        }

    }
}
