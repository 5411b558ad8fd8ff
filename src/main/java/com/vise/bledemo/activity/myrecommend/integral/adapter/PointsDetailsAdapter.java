/*
 * Binds SearchPointsRecordBean.DataBean items to item_points_details rows in a list that supports
 * load-more paging. Each row shows the type name as its title, the insert time as its content and
 * the integral string as its number, and the number's color is picked from its sign.
 */
package com.vise.bledemo.activity.myrecommend.integral.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vise.bledemo.R;
import com.vise.bledemo.bean.SearchPointsRecordBean;

import java.util.List;

public class PointsDetailsAdapter extends BaseQuickAdapter<SearchPointsRecordBean.DataBean, BaseViewHolder>  implements LoadMoreModule {
    public PointsDetailsAdapter(List<SearchPointsRecordBean.DataBean> listData){
        super(R.layout.item_points_details,listData);
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchPointsRecordBean.DataBean dataBean) {
        TextView tvTitle=holder.findView(R.id.tv_title);
        TextView tvContent=holder.findView(R.id.tv_content);
        TextView tvNumber=holder.findView(R.id.tv_number);
        try {
            tvTitle.setText(dataBean.getTypeName());
            tvContent.setText(dataBean.getInsertTimeX());
            tvNumber.setText(dataBean.getIntegral()+"");
            // The sign is found by looking for a minus anywhere in the string, so "-5" gets
            // color_90A5FF and "5" gets color_373737. A null integral throws here, and the catch
            // means no color is set for that row.
            if (dataBean.getIntegral().contains("-")){
                tvNumber.setTextColor(getContext().getColor(R.color.color_90A5FF));
            }else {
                tvNumber.setTextColor(getContext().getColor(R.color.color_373737));
            }
        }catch (Exception e){
        }
    }
}
