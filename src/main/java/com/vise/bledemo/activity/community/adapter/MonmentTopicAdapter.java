/*
 * Binds a ranked topic list: each row shows the topic name, its weight as a heat count, and a rank
 * marker taken from the row's layout position.
 */
package com.vise.bledemo.activity.community.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vise.bledemo.R;
import com.vise.bledemo.bean.monment.MonmentTopicBean;

import java.util.List;

public class MonmentTopicAdapter extends BaseQuickAdapter<MonmentTopicBean, BaseViewHolder> implements LoadMoreModule {

    public MonmentTopicAdapter(List<MonmentTopicBean> data) {
        super(R.layout.item_monment_topic, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, MonmentTopicBean item) {
        TextView tv_number=helper.findView(R.id.tv_number);
        TextView tv_name=helper.findView(R.id.tv_name);
        TextView tv_hot_num =helper.findView(R.id.tv_hot_num);

        try {
            tv_name.setText(item.getTopicName());
            tv_hot_num.setText(item.getWeight()+" 热度");
            // The first three positions get medal backgrounds with empty text. From position 3 on,
            // the rank is shown as position+1 (position 4 shows "5") and the background is
            // cleared, so a recycled medal row does not keep its drawable.
            switch (helper.getLayoutPosition()){
                case 0:
                    tv_number.setBackgroundResource(R.drawable.diyi);
                    tv_number.setText("");
                    break;
                case 1:
                    tv_number.setBackgroundResource(R.drawable.dier);
                    tv_number.setText("");
                    break;
                case 2:
                    tv_number.setBackgroundResource(R.drawable.disan);
                    tv_number.setText("");
                    break;
                    default:
                    // Appending "" makes a String; passing an int to TextView.setText would be
                    // read as a resource id.
                    tv_number.setText((helper.getLayoutPosition()+1)+"");
                        tv_number.setBackground(null);
                    break;
            }


        }catch (Exception e){

        }


    }



}
