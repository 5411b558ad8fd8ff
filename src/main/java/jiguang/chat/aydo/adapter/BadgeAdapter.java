/*
 * Shows one grid cell per medal from a medal list. For each row, the binding code checks the
 * medal's count. A medal with a count above zero shows its icon image and a count label such as
 * x3. Any other medal shows its url image and hides the count label.
 */
package jiguang.chat.aydo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vise.bledemo.R;

import java.util.List;

import jiguang.chat.aydo.bean.SearchAllMedalBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 勋章的adapter
 */
public class BadgeAdapter extends BaseQuickAdapter<SearchAllMedalBean.DataBean.MedalResultListBean, BaseViewHolder> {

    public BadgeAdapter(@Nullable List<SearchAllMedalBean.DataBean.MedalResultListBean> data) {
        super(R.layout.item_badge, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, SearchAllMedalBean.DataBean.MedalResultListBean bean) {
        ImageView iv_pic = (ImageView) baseViewHolder.findView(R.id.iv_pic);
        TextView tv_num = (TextView) baseViewHolder.findView(R.id.tv_num);
        TextView tv_name = (TextView) baseViewHolder.findView(R.id.tv_name);

        try {
            // A count of 3 takes this branch and shows "x3". A count of 0 or less takes the else
            // branch and hides the label. An unset int count is 0, so it also takes the else
            // branch.
            if (bean.getMedalNum() > 0) {
                // Both branches skip Glide's memory and disk caches, so the image is loaded again
                // every time a row is bound.
                Glide.with(getContext()).load(bean.getMedalIcon()).skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(iv_pic);
                tv_num.setVisibility(View.VISIBLE);
                tv_num.setText("x" + bean.getMedalNum());
            } else {
                Glide.with(getContext()).load(bean.getMedalUrl()).skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(iv_pic);
                // GONE rather than INVISIBLE, so the hidden label takes no space in the cell
                // layout.
                tv_num.setVisibility(View.GONE);
            }
            tv_name.setText(bean.getMedalName());
        } catch (Exception e) {

        }
    }
}
