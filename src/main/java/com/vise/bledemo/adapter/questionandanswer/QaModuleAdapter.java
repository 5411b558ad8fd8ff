/*
 * Binds question beans to item_qa_question rows through BaseQuickAdapter, which calls convert for
 * each item it shows, while LoadMoreModule adds load-more paging. Each row shows the popularity
 * weight, the title, an optional thumbnail and a rank number taken from its layout position, and
 * the top three ranks are styled apart.
 */
package com.vise.bledemo.adapter.questionandanswer;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vise.bledemo.R;
import com.vise.bledemo.bean.qamodule.GetAllQuestionBean;
import com.vise.bledemo.utils.GlideUtils;

import java.util.List;

/**
 *  问答首页的适配器
 */
public class QaModuleAdapter extends BaseQuickAdapter<GetAllQuestionBean, BaseViewHolder> implements LoadMoreModule {
    public QaModuleAdapter(List<GetAllQuestionBean> listResults) {
        super(R.layout.item_qa_question, listResults);
    }

    /**
     * The views are looked up before the try, so the try covers only filling them, and any
     * exception there ends the binding with no log.
     */
    @Override
    protected void convert(BaseViewHolder holder, GetAllQuestionBean item) {
        TextView title = holder.findView(R.id.tv_qa_question_title);
        TextView tv_qa_question_popularity = holder.findView(R.id.tv_qa_question_popularity);
        TextView tv_data = holder.findView(R.id.tv_data);
        ImageView im_qa_question_pic = holder.findView(R.id.im_qa_question_pic);
        TextView tv_index = holder.findView(R.id.tv_index);
        RelativeLayout rl_index = holder.findView(R.id.rl_index);
        CardView card_view = holder.findView(R.id.card_view);

        try {

            tv_qa_question_popularity.setText(item.getWeight() + "");
            title.setText(item.getQuestionTitle() + "");
            //        1.2 设置缩略图
            if (item.getThumbnailPath() != null && !item.getThumbnailPath().equals("")) {
                im_qa_question_pic.setVisibility(View.VISIBLE);
                GlideUtils.loadImage(getContext(), item.getThumbnailPath(), im_qa_question_pic);
            } else {
                im_qa_question_pic.setVisibility(View.INVISIBLE);
            }

            //        1.3 标记排行榜，前三排名特殊显示
            int po = holder.getLayoutPosition();
            // Layout position 0 shows rank 1, and position 4 shows rank 5.
            int position = po + 1;//因为顺序是从0计，需要加一
            tv_index.setText(position + "");

            // Ranks 1 to 3 get white text on their own background shapes; every other rank is
            // reset to grey text with no background, which clears styling left on a recycled
            // top-three row.
            if (position == 1) {
                tv_index.setTextColor(Color.WHITE);
                rl_index.setBackground(getContext().getDrawable(R.drawable.shape_point_first_index));

            } else if (position == 2) {
                tv_index.setTextColor(Color.WHITE);
                rl_index.setBackground(getContext().getDrawable(R.drawable.shape_point_second_index));
            } else if (position == 3) {
                tv_index.setTextColor(Color.WHITE);//白色
                rl_index.setBackground(getContext().getDrawable(R.drawable.shape_point_third_index));
            } else {
                //            设置默认颜色//灰色
                tv_index.setTextColor(Color.parseColor("#ff999999"));
                rl_index.setBackground(null);
            }


        } catch (Exception e) {
        }

    }
}
