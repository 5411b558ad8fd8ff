/*
 * Binds topic rows for a load-more list, showing only each topic's name in the item_conversation
 * layout.
 */
package com.vise.bledemo.activity.community.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.community.bean.ConversationBean;

import java.util.List;

public class ConversationAdapter extends BaseQuickAdapter<ConversationBean.DataBean, BaseViewHolder> implements LoadMoreModule {

    public ConversationAdapter(List<ConversationBean.DataBean> data) {
        super(R.layout.item_conversation, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, ConversationBean.DataBean item) {
        TextView tv_title=helper.findView(R.id.tv_title);
        TextView tv_join=helper.findView(R.id.tv_join);
        // An exception from the item is caught and ignored, so the title keeps whatever the
        // recycled view last showed.
        try {
            tv_title.setText(item.getTopicName());

        }catch (Exception e){

        }


    }



}
