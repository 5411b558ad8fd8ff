/*
 * Binds one row per daily summary. Each row shows the date text after its first hyphen, the drink
 * count against a fixed 1500 ml goal, and the total in ml. A reached or missed label and matching
 * icon are picked by whether the total reaches 1500. An exception in binding stops the remaining
 * steps for that row only.
 */
package com.vise.bledemo.activity.setting.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.setting.bean.DrinkWaterRecordDayBean;

import java.util.List;

public class DrinkWaterRecordDayAdapter extends BaseQuickAdapter<DrinkWaterRecordDayBean, BaseViewHolder> {

    public DrinkWaterRecordDayAdapter(List<DrinkWaterRecordDayBean> data) {
        super(R.layout.item_drink_water_record_day, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DrinkWaterRecordDayBean bean) {
        ImageView ivPic = holder.findView(R.id.iv_pic);
        TextView tvIsOk = holder.findView(R.id.tv_is_ok);
        TextView tvTime = holder.findView(R.id.tv_time);
        TextView tvNum = holder.findView(R.id.tv_num);
        TextView tvDrinkNumber = holder.findView(R.id.tv_drink_number);
        try {
            String time = bean.getTime();
            // Shows the text after the first '-': "aaaa-bb-cc" becomes "bb-cc". With no hyphen,
            // indexOf returns -1, so substring(0) shows the whole string.
            tvTime.setText(time.substring(time.indexOf("-") + 1));
            tvNum.setText("目标1500ml 共喝水" + bean.getDrinkWaterNumber() + "次");
            tvDrinkNumber.setText(bean.getDrinkWaterTotal() + "ml");
            // A total of 1500 or more counts as met.
            if (bean.getDrinkWaterTotal() >= 1500) {
                tvIsOk.setText("已达标");
                ivPic.setBackgroundResource(R.drawable.icon_yidabiao_def);
            } else {
                tvIsOk.setText("未达标");
                ivPic.setBackgroundResource(R.drawable.icon_weidabiao_def);
            }
        } catch (Exception e) {
        }
    }
}
