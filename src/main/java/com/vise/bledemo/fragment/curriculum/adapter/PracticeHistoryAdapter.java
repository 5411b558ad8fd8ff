/*
 * Binds each practice-history entry to one row of item_practice_history in a list that can load
 * more pages. The base adapter calls convert for each visible item. convert fills a rounded image,
 * a name, a ready-made time string, the course title, and a training-time label. Any exception
 * while binding is swallowed, leaving that row partly filled.
 */
package com.vise.bledemo.fragment.curriculum.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vise.bledemo.R;
import com.vise.bledemo.bean.PracticeHistoryBean;
import com.vise.bledemo.utils.GlideUtils;
import com.vise.bledemo.view.NiceImageView;

import java.util.List;
import java.util.Locale;

public class PracticeHistoryAdapter extends BaseQuickAdapter<PracticeHistoryBean.DataBean, BaseViewHolder> implements LoadMoreModule {
    public PracticeHistoryAdapter(@Nullable List<PracticeHistoryBean.DataBean> data) {
        super(R.layout.item_practice_history, data);
    }

    /**
     * Looks up the five views first, then fills them inside the try so that a failure in one
     * setter skips the setters after it.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder holder, PracticeHistoryBean.DataBean item) {
        NiceImageView niv_pic = holder.findView(R.id.niv_pic);
        TextView tv_name = holder.findView(R.id.tv_name);
        TextView tv_title = holder.findView(R.id.tv_title);
        TextView tv_time = holder.findView(R.id.tv_time);
        TextView tv_practice_time = holder.findView(R.id.tv_practice_time);

        try {
            GlideUtils.loadImage(niv_pic.getContext(), item.getPicUrl(), niv_pic);
            // The nickname is shown as it is, with no fallback text when it is null.
            tv_name.setText(item.getNickName());
            // insertTimeX is already text and is shown unformatted.
            tv_time.setText(item.getInsertTimeX());
            tv_title.setText(item.getCourseName());
            // Training time is in seconds, so 75 shows as 01:15, and from one hour up as "h:mm:ss".
            // The caption goes on a second line below the time.
            long totalSeconds = item.getTrainingTime();
            // Integer division drops the leftover seconds, so 3725 gives 1 hour, then 3725 % 3600
            // / 60 = 2 minutes and 3725 % 60 = 5 seconds, which shows as 1:02:05.
            long hours = totalSeconds / 3600;
            tv_practice_time.setText((hours > 0
                    ? String.format(Locale.US, "%d:%02d:%02d", hours, totalSeconds % 3600 / 60, totalSeconds % 60)
                    : String.format(Locale.US, "%02d:%02d", totalSeconds / 60, totalSeconds % 60)) + "\n训练时长");
        } catch (Exception e) {

        }
    }
}
