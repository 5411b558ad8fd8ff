/*
 * Binds each course to a row that shows only its picture, loaded through GlideUtils. The leading
 * Space is visible only on the row at layout position 0, which gives the first item its own
 * spacing.
 */
package com.vise.bledemo.fragment.main.adapter;

import android.view.View;
import android.widget.Space;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vise.bledemo.R;
import com.vise.bledemo.bean.CourseListBean;
import com.vise.bledemo.utils.GlideUtils;
import com.vise.bledemo.view.NiceImageView;

import java.util.List;

/**
 * @explain　课程图片列表适配器
 */
public class CourseListPicAdapter extends BaseQuickAdapter<CourseListBean.DataBean, BaseViewHolder> {

    public CourseListPicAdapter(List<CourseListBean.DataBean> data) {
        super(R.layout.item_course_list_pic, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, CourseListBean.DataBean item) {
        Space space = helper.findView(R.id.space);
        NiceImageView nivPic = helper.findView(R.id.niv_pic);
        Space space2 = helper.findView(R.id.space2);
        // Any failure during binding is swallowed, and the row keeps whatever the recycled holder
        // last showed.
        try {
            GlideUtils.loadImage(nivPic.getContext(), item.getPicUrl(), nivPic);
            // Visibility is set in both branches because holders are recycled; otherwise a reused
            // first-row holder would keep its Space visible.
            if (helper.getLayoutPosition() == 0) {
                space.setVisibility(View.VISIBLE);
            } else {
                space.setVisibility(View.GONE);
            }

        } catch (Exception e) {

        }

    }
}
