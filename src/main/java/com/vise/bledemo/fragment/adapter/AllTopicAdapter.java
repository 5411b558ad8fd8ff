/*
 * Binds topics into a list with load-more support, each row showing the topic name, its weight
 * followed by a heat label, and a rank image for the top three layout positions.
 */
package com.vise.bledemo.fragment.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vise.bledemo.R;
import com.vise.bledemo.bean.monment.MonmentTopicBean;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class AllTopicAdapter extends BaseQuickAdapter<MonmentTopicBean, BaseViewHolder> implements LoadMoreModule {

    public AllTopicAdapter(List<MonmentTopicBean> data) {
        super(R.layout.item_all_topic, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, MonmentTopicBean dataBean) {
        ImageView iv_number = baseViewHolder.findView(R.id.iv_number);
        TextView tv_name = baseViewHolder.findView(R.id.tv_name);
        TextView tv_hot_num = baseViewHolder.findView(R.id.tv_hot_num);
        try {
            tv_name.setText(dataBean.getTopicName());
            // The weight is concatenated with a space and the label, so a weight of 42 displays as
            // 42 followed by the label.
            tv_hot_num.setText(dataBean.getWeight() + " 热度");
            // Only layout positions 0, 1 and 2 set a rank image. From position 3 on, iv_number is
            // cleared.
            switch (baseViewHolder.getLayoutPosition()) {
                case 0:
                    iv_number.setImageResource(R.drawable.diyi);
                    break;
                case 1:
                    iv_number.setImageResource(R.drawable.dier);
                    break;
                case 2:
                    iv_number.setImageResource(R.drawable.disan);
                    break;
                // Clearing is needed because holders are recycled: a holder that showed the
                // first-rank image would otherwise keep it when rebound to a later row.
                default:
                    iv_number.setImageDrawable(null);
                    break;
            }
        } catch (Exception e) {
        }
    }


}
