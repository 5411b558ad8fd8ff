/*
 * Binds leaderboard entries to rows of the item_ranking layout and reports whether the signed-in
 * user appears in the loaded data. convert fills one row and marks the user's own entry by
 * comparing the item's userId with UserInfo.user_id. isContain runs the same comparison over every
 * loaded item. Implementing LoadMoreModule lets the list library attach its load-more behaviour to
 * this adapter.
 */
package com.vise.bledemo.activity.myrecommend.ranking.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.myrecommend.ranking.bean.LeaderBoardListBean;
import com.vise.bledemo.utils.GlideUtils;
import com.vise.bledemo.utils.UserInfo;
import com.vise.bledemo.view.NiceImageView;

import java.util.List;

public class RankingAdapter extends BaseQuickAdapter<LeaderBoardListBean, BaseViewHolder> implements LoadMoreModule {

    //是否我也在其中
    private boolean isContain = false;

    public RankingAdapter(List<LeaderBoardListBean> data) {
        super(R.layout.item_ranking, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeaderBoardListBean item) {
        TextView tv_rank = helper.findView(R.id.tv_rank);
        NiceImageView niv_pic = helper.findView(R.id.niv_pic);
        TextView tv_name = helper.findView(R.id.tv_name);
        TextView tv_me = helper.findView(R.id.tv_me);
        TextView tv_fraction = helper.findView(R.id.tv_fraction);

        // Any exception while binding is caught and dropped, so the row keeps whatever values were
        // set before the throw.
        try {
            GlideUtils.loadImage(niv_pic.getContext(), item.getIconUrl(), niv_pic);
            //排名
            if (item.getIndex() == -1) {
                tv_rank.setVisibility(View.INVISIBLE);
            } else {
                tv_rank.setVisibility(View.VISIBLE);
                tv_rank.setText("" + item.getIndex());
            }
            //用户名
            tv_name.setText(item.getNickName());
            tv_fraction.setText(item.getScore()+"");
            // getUserId never returns null, so a bean with no id simply fails to match.
            if (UserInfo.user_id.equals(item.getUserId())) {
                tv_me.setVisibility(View.VISIBLE);
            } else {
                tv_me.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Rescans the whole list on each call, skips null entries and stops at the first match; an
     * empty list gives false.
     */
    public boolean isContain() {
        isContain = false;
        for (LeaderBoardListBean bean : getData()) {
            if (bean != null && UserInfo.user_id.equals(bean.getUserId())) {
                isContain = true;
                break;
            }
        }
        return isContain;
    }
}
