/*
 * Binds drink records into a timeline list: each row shows the record's time as HH:mm, a fixed
 * drink-type label and the amount in ml. The first row hides its top connector line, and the row
 * at index size - 1 hides its bottom line, so size must track the list length. Two toggles show
 * modify or delete icons on every row. Turning one on turns the other off, and each toggle rebinds
 * all rows.
 */
package com.vise.bledemo.activity.setting.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vise.bledemo.R;
import com.vise.bledemo.database.DrinkRecordModel;

import java.util.List;

public class DrinkWaterRecordAdapter extends BaseQuickAdapter<DrinkRecordModel, BaseViewHolder> {
    /**
     * Row count that convert treats as the list length. It is set by the two-argument constructor
     * or updateData and lowered by remove. With the one-argument constructor it stays 0, so no
     * position equals size - 1 = -1 and every bottom line stays visible.
     */
    private int size;
    private boolean showModifyVisible = false;
    private boolean showDeleteVisible = false;

    public DrinkWaterRecordAdapter(List<DrinkRecordModel> data) {
        super(R.layout.item_drink_water_record, data);
    }

    public DrinkWaterRecordAdapter(List<DrinkRecordModel> data, int size) {
        super(R.layout.item_drink_water_record, data);
        this.size = size;
    }

    /**
     * size is set before the new list goes in, so rows bound by this refresh already see the new
     * last index.
     */
    public void updateData(List<DrinkRecordModel> data, int size) {
        this.size = size;
        setNewInstance(data);
        notifyDataSetChanged();
    }

    @Override
    public void remove(DrinkRecordModel model) {
        // Keeps size - 1 on the new last row: with 4 rows size goes from 4 to 3, and the row now
        // at index 2 hides its bottom line.
        size--;
        super.remove(model);
    }

    public boolean isShowModifyVisible() {
        return showModifyVisible;
    }

    public boolean isShowDeleteVisible() {
        return showDeleteVisible;
    }

    /**
     * Flips the modify icons. Enabling them clears delete mode, while disabling them leaves delete
     * mode off.
     */
    public void setModifyVisible() {
        showModifyVisible = !showModifyVisible;
        if (showModifyVisible) {
            showDeleteVisible = false;
        }
        notifyDataSetChanged();
    }

    public void setDeleteVisible() {
        showDeleteVisible = !showDeleteVisible;
        if (showDeleteVisible) {
            showModifyVisible = false;
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, DrinkRecordModel bean) {
        View topLine = holder.findView(R.id.top_line);
        ImageView ivPic = holder.findView(R.id.iv_pic);
        View bottomLine = holder.findView(R.id.bottom_line);
        TextView tvTime = holder.findView(R.id.tv_time);
        TextView tvDrinkType = holder.findView(R.id.tv_drink_type);
        TextView tvDrinkNumber = holder.findView(R.id.tv_drink_number);
        ImageView ivModify = holder.findView(R.id.iv_modify);
        ImageView ivDelete = holder.findView(R.id.iv_delete);
        if (showModifyVisible) {
            ivModify.setVisibility(View.VISIBLE);
        } else {
            ivModify.setVisibility(View.GONE);
        }

        if (showDeleteVisible) {
            ivDelete.setVisibility(View.VISIBLE);
        } else {
            ivDelete.setVisibility(View.GONE);
        }

        try {
            if (holder.getLayoutPosition() == 0) {
                topLine.setVisibility(View.INVISIBLE);
            } else {
                topLine.setVisibility(View.VISIBLE);
            }
            // For example, with size 3 only the row at layout position 2 hides its bottom line.
            if (holder.getLayoutPosition() == size - 1) {
                bottomLine.setVisibility(View.INVISIBLE);
            } else {
                bottomLine.setVisibility(View.VISIBLE);
            }
            // timestamp is treated as seconds and scaled to milliseconds. The 1000L makes the
            // product a long, so a large seconds value cannot overflow int.
            tvTime.setText(TimeUtils.millis2String(bean.timestamp * 1000L, "HH:mm"));
            tvDrinkType.setText("白水");
            tvDrinkNumber.setText(bean.beverage_water_content + "ml");
        } catch (Exception e) {
        }
    }
}
