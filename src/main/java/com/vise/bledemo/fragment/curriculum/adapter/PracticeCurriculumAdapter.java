/*
 * Binds each recently practised course to one row of item_practice_curriculum in a list that can
 * load more pages. The base adapter inflates the row layout and calls convert once for each
 * visible item. convert looks up six views and fills them from the bean. Any exception while
 * filling is swallowed, so a bad item leaves its row partly filled instead of stopping the list.
 */
package com.vise.bledemo.fragment.curriculum.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vise.bledemo.R;
import com.vise.bledemo.bean.RecentlPracticeBean;
import com.vise.bledemo.utils.GlideUtils;

import java.util.List;
import java.util.Locale;

public class PracticeCurriculumAdapter extends BaseQuickAdapter<RecentlPracticeBean.DataBean, BaseViewHolder> implements LoadMoreModule {
    public PracticeCurriculumAdapter(@Nullable List<RecentlPracticeBean.DataBean> data) {
        super(R.layout.item_practice_curriculum, data);

    }


    /**
     * Fills one row with the cover image, practice count, duration, course name, author and
     * practice date, in that order.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder holder, RecentlPracticeBean.DataBean item) {
        ImageView iv_pic = holder.findView(R.id.iv_pic);
        TextView tv_number = holder.findView(R.id.tv_number);
        TextView tv_time = holder.findView(R.id.tv_time);
        TextView tv_title = holder.findView(R.id.tv_title);
        TextView tv_name = holder.findView(R.id.tv_name);
        TextView tv_date = holder.findView(R.id.tv_date);
        try {
            GlideUtils.loadImage(iv_pic.getContext(),item.getPicUrl(),iv_pic);
            // Appending "" hands setText a String; if the count is an int, TextView.setText(int)
            // would treat it as a string resource id instead.
            tv_number.setText(item.getTrainingNum()+"");
            // Duration is in seconds and shows as "mm:ss". For example, 95 shows as 01:35. There
            // is no hour field, so 3700 shows as 01:40.
            tv_time.setText(String.format(Locale.US, "%02d:%02d", (item.getCourseDuration() / 60) % 60, item.getCourseDuration() % 60));
            tv_title.setText(item.getCourseName());
            // A null nickname falls back to the fixed official-course caption.
            tv_name.setText(item.getNickName()==null?"AYDO官方课":item.getNickName());
            // insertTime is read as epoch milliseconds and shown as a date only, for example
            // 2021/03/07, with no clock time.
            tv_date.setText(TimeUtils.millis2String(item.getInsertTime(), "yyyy/MM/dd"));
        }catch (Exception e){

        }
    }

}
