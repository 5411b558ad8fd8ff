/*
 * Tells a GridLayoutManager how many columns each row spans by asking the item at that position in
 * a list it shares with the adapter.
 */
package com.vise.bledemo.activity.community.knowledge.knowledage2;

import androidx.recyclerview.widget.GridLayoutManager;

import com.vise.bledemo.activity.community.knowledge.knowledage2.bean.KnowledgeItem;

import java.util.List;

public class HomeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private final List<KnowledgeItem> data;

    public HomeSpanSizeLookup(List<KnowledgeItem> data) {

        this.data = data;
    }

    @Override
    public int getSpanSize(int position) {
        // Title items return 4, which fills a whole row in a 4-column grid; entries take 1.
        return data.get(position).getSpanSize();
    }

    public void setGoods(List<KnowledgeItem> data) {
        this.data.clear();
        this.data.addAll(data);
    }
}
