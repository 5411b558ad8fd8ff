/*
 * Shows a list in which each entry is either a category section or an empty placeholder, picked by
 * the item's own item type through the multi-item adapter. A section gets a title and banner image
 * from its category number, plus a nested vertical list of its articles bound by KnowledgeAdapter.
 * Tapping an article starts KnowLedgeDetailActivity with that article's knowledge id.
 */
package com.vise.bledemo.activity.community.knowledge.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.community.knowledge.KnowLedgeDetailActivity;
import com.vise.bledemo.bean.KnowledgeListBean;
import com.vise.bledemo.utils.CustomQuickItemClickListener;

import java.util.List;

/**
 * name: KnowledgeItemAdapter
 */
public class KnowledgeItemAdapter extends BaseMultiItemQuickAdapter<KnowledgeListBean.ListBean, BaseViewHolder>  {

    /**
     * These are the view-type keys registered with addItemType. convert switches on the same
     * numbers written as literals, so the two must stay equal.
     */
    private int Type_one = 0;
    private int Type_empty = 1;

    public KnowledgeItemAdapter(List<KnowledgeListBean.ListBean> data) {
        super(data);
        // An item type of 0 uses the section layout and 1 uses the empty placeholder layout.
        addItemType(Type_one,R.layout.item_knowledge_item);
        addItemType(Type_empty,R.layout.item_knowledge_empty);
    }

    @Override
    protected void convert(BaseViewHolder helper, KnowledgeListBean.ListBean item) {
        try {
            switch (helper.getItemViewType()){
                case 0:
                    ImageView iv_top = helper.findView(R.id.iv_top);
                    TextView tv_name = helper.findView(R.id.tv_name);
                    RecyclerView rv_list = helper.findView(R.id.rv_list);

                    // Categories 0 to 4 each set both the title and the image. Any other value
                    // leaves whatever the recycled view showed last.
                    switch (item.getType()){
                        case 0: tv_name.setText("关注");iv_top.setImageResource(R.drawable.zsksy_guanzhu);break;
                        case 1: tv_name.setText("基础护肤");iv_top.setImageResource(R.drawable.szksy_hufuliuc);break;
                        case 2: tv_name.setText("皮肤问题");iv_top.setImageResource(R.drawable.zskdy_w);break;
                        case 3: tv_name.setText("护肤成分");iv_top.setImageResource(R.drawable.zsksy_vhenfeng);break;
                        case 4: tv_name.setText("精选");iv_top.setImageResource(R.drawable.zsksy_tuijian);break;
                    }
                    // A new nested adapter and layout manager are built on every bind, so a
                    // recycled row always lists its current item's articles.
                    KnowledgeAdapter knowledgeAdapter = new KnowledgeAdapter(item.getListContentBeans());
                    rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
                    rv_list.setAdapter(knowledgeAdapter);

                    // 点击跳转事件
                    knowledgeAdapter.setOnItemClickListener(new CustomQuickItemClickListener() {
                        @Override
                        public void onSingleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                            // Here position indexes the nested adapter's own data, not the outer
                            // list.
                            KnowLedgeDetailActivity.start(getContext(),knowledgeAdapter.getData().get(position).getKnowledgeId());
                        }
                    });

                    break;
                // The empty placeholder needs no binding because its layout alone is shown.
                case 1:

                    break;
            }
        } catch (Exception e) {
        }

    }
}
