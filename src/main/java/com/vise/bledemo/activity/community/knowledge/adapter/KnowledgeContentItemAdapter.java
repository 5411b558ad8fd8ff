/*
 * Binds the nested article rows under a knowledge category: the article title and one summary
 * line. That line joins the view count, the collection count and the author nickname, so 30 views
 * and 4 collections give "30次浏览 4收藏 · " followed by the nickname. A null item leaves the row
 * untouched, and any exception is swallowed.
 */
package com.vise.bledemo.activity.community.knowledge.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vise.bledemo.R;
import com.vise.bledemo.bean.article.ArticleBeanV2;

import java.util.List;

public class KnowledgeContentItemAdapter extends BaseQuickAdapter<ArticleBeanV2, BaseViewHolder> {

    public KnowledgeContentItemAdapter(List<ArticleBeanV2> data) {
        super(R.layout.item_knowledge_content, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ArticleBeanV2 item) {
        TextView tv_title = (TextView) holder.findView(R.id.tv_title);
        TextView tv_num = (TextView) holder.findView(R.id.tv_num);
        try {
            if (item != null) {
                tv_title.setText(item.getTitle());
                tv_num.setText(item.getViewNum() + "次浏览 " + item.getCollectionNum() + "收藏 · " + item.getNickName());
            }
        } catch (Exception e) {
        }
    }
}
