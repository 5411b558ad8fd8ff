/*
 * Binds each recommended video to a row with its poster, title, author nickname, play count,
 * duration and like count. LoadMoreModule lets the list append further pages. Counts are joined to
 * fixed suffix texts.
 */
package com.vise.bledemo.fragment.main.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vise.bledemo.R;
import com.vise.bledemo.bean.RecommendedVideoBean;
import com.vise.bledemo.utils.GlideUtils;
import com.vise.bledemo.view.NiceImageView;

import java.util.List;
import java.util.Locale;

/**
 * @explain　推荐视频列表适配器
 */
public class CurriculumListAdapter extends BaseQuickAdapter<RecommendedVideoBean.DataBean, BaseViewHolder> implements LoadMoreModule {

    public CurriculumListAdapter(List<RecommendedVideoBean.DataBean> data) {
        super(R.layout.item_curriculum_list2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendedVideoBean.DataBean item) {
        TextView tvTitle = helper.findView(R.id.tv_title);
        NiceImageView nivPic = helper.findView(R.id.niv_pic);
        TextView tvName = helper.findView(R.id.tv_name);
        TextView tvNum = helper.findView(R.id.tv_num);
        TextView tvTime = helper.findView(R.id.tv_time);
        TextView tvFabulous = helper.findView(R.id.tv_fabulous);

        // All setters share one try, so one failure leaves the rest of the row showing the
        // recycled holder's old values.
        try {
            GlideUtils.loadImage(nivPic.getContext(), item.getPoster(), nivPic);
            tvTitle.setText(item.getVideoTitle());
            tvName.setText(item.getNickName());
            // Concatenation yields a String; a bare int would be taken as a string resource id.
            tvNum.setText(item.getPlayNum() + "次播放");
            // Duration is in seconds. For example, 95 shows as 01:35. Minutes count within the
            // hour, so hours are not shown.
            tvTime.setText(String.format(Locale.US, "%02d:%02d", (item.getDuration() / 60) % 60, item.getDuration() % 60));
            // The like count follows the same concatenation, so 0 shows with its suffix.
            tvFabulous.setText(item.getGiveLikeNum() + "点赞");
        } catch (Exception e) {

        }

    }
}
