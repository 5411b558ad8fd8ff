/*
 * Binds each ArticleBeanV2 to an item_user_qa_usual row by writing its title into tv_title, and
 * takes part in BaseQuickAdapter's load-more support by implementing LoadMoreModule.
 */
package com.vise.bledemo.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vise.bledemo.R;
import com.vise.bledemo.bean.article.ArticleBeanV2;

import java.util.List;

public class UserQaUsualAdapter extends BaseQuickAdapter<ArticleBeanV2, BaseViewHolder> implements LoadMoreModule {

    public UserQaUsualAdapter(List<ArticleBeanV2> list){
        super(R.layout.item_user_qa_usual,list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleBeanV2 item) {
        // The title is set on every bind, so a recycled row never keeps an older article's title.
        TextView tv = (TextView) helper.findView(R.id.tv_title);
        tv.setText(item.getTitle());
    }
}
