/*
 * Shows a list of BasicBean items as single text rows. It implements LoadMoreModule, which turns
 * on the adapter library's load-more support.
 */
package jiguang.chat.aydo.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vise.bledemo.R;

import java.util.List;

import jiguang.chat.aydo.bean.BasicBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BriefSkinTypeAdapter extends BaseQuickAdapter<BasicBean, BaseViewHolder> implements LoadMoreModule {

    public BriefSkinTypeAdapter(@Nullable List<BasicBean> data) {
        super(R.layout.item_brief_skin_type, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, BasicBean itemBean) {
        TextView tv_content = (TextView) baseViewHolder.findView(R.id.tv_content);
        // Title and content are joined with two spaces. For example, title "Oily" and content
        // "T-zone" give "Oily  T-zone". A null part is printed as the text null by Java string
        // joining.
        tv_content.setText(itemBean.getTitle() + "  " + itemBean.getContent());
    }

}
