/*
 * Binds one detection record into a nested row. The timestamp gives the day as MM/dd and the time
 * as HH:mm, the total score gets the 分 suffix, and skinstatus picks the label text and its colour
 * style.
 */
package com.vise.bledemo.database;

import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vise.bledemo.R;

import java.util.List;

public class SkinDayRecordContentAdapter extends BaseQuickAdapter<AllFaceInfo, BaseViewHolder> {
    public SkinDayRecordContentAdapter(List<AllFaceInfo> data) {
        super(R.layout.item_skin_day_record_content, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllFaceInfo allFaceInfo) {
        TextView tv_day = (TextView) helper.findView(R.id.tv_day);
        TextView tv_time = (TextView) helper.findView(R.id.tv_time);
        ImageView iv_pic = (ImageView) helper.findView(R.id.iv_pic);
        TextView tv_num = (TextView) helper.findView(R.id.tv_num);
        TextView tv_type = (TextView) helper.findView(R.id.tv_type);
        // getTimeStamp() is read as milliseconds since the epoch and formatted twice with
        // different patterns.
        tv_day.setText(TimeUtils.millis2String(allFaceInfo.getTimeStamp(), "MM/dd"));
        tv_time.setText(TimeUtils.millis2String(allFaceInfo.getTimeStamp(), "HH:mm"));
        tv_num.setText(allFaceInfo.getTotalScore()+ "分");

        // Status 1 and every unlisted value, such as 0 or a negative number, share the blue label.
        // Statuses 2, 3 and 4 share the sandy-brown style and differ only in text. Each branch
        // sets text, colour and background together, so a recycled row never keeps the style of a
        // previous record.
        int skinstatus = allFaceInfo.getSkinstatus();
        switch (skinstatus){
            case 1:
                tv_type.setText("洗脸后");
                tv_type.setTextColor(getContext().getResources().getColor(R.color.blue_));
                tv_type.setBackgroundResource(R.drawable.bg_ckr_yuanjiao);
                break;
            case 2:
                tv_type.setText("皮肤管理");
                tv_type.setTextColor(getContext().getResources().getColor(R.color.sandybrown));
                tv_type.setBackgroundResource(R.drawable.bg_ckr_yuanjiao_yellow);
                break;
            case 3:
                tv_type.setText("医美恢复");
                tv_type.setTextColor(getContext().getResources().getColor(R.color.sandybrown));
                tv_type.setBackgroundResource(R.drawable.bg_ckr_yuanjiao_yellow);
                break;
            case 4:
                tv_type.setText("其它");
                tv_type.setTextColor(getContext().getResources().getColor(R.color.sandybrown));
                tv_type.setBackgroundResource(R.drawable.bg_ckr_yuanjiao_yellow);
                break;
            default:
                tv_type.setText("洗脸后");
                tv_type.setTextColor(getContext().getResources().getColor(R.color.blue_));
                tv_type.setBackgroundResource(R.drawable.bg_ckr_yuanjiao);
                break;
        }
    }
}
