/*
 * Shows recently practiced courses as rows with a blurred square crop of each picture, the course
 * name and the training count, and supports appending pages through LoadMoreModule. Each picture
 * is fetched as a bitmap, cropped from the top-left to a square whose side is the shorter edge,
 * and then handed to GlideUtils.loadBlurImage with the value 20.
 */
package com.vise.bledemo.fragment.main.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vise.bledemo.R;
import com.vise.bledemo.bean.RecentlPracticeBean;
import com.vise.bledemo.utils.GlideUtils;
import com.vise.bledemo.view.CustomImageView;

import java.util.List;

/**
 * @explain　最近练习的课程适配器
 */
public class CurriculumLatelyAdapter extends BaseQuickAdapter<RecentlPracticeBean.DataBean, BaseViewHolder> implements LoadMoreModule {

    public CurriculumLatelyAdapter(List<RecentlPracticeBean.DataBean> data) {
        super(R.layout.item_curriculum_lately, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, RecentlPracticeBean.DataBean item) {
        CustomImageView nivPic = helper.findView(R.id.niv_pic);
        TextView tvTitle = helper.findView(R.id.tv_title);
        TextView tvNum = helper.findView(R.id.tv_num);

        try {

            // Tags the view with the URL it should show; a recycled view gets a new tag before a
            // late result for its old row arrives.
            nivPic.setTag(R.id.niv_pic, item.getPicUrl());
            Glide.with(nivPic.getContext()).asBitmap().load(item.getPicUrl()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    // Drops the result when the view has since been bound to another item;
                    // TextUtils.equals treats two null values as equal.
                    if (!TextUtils.equals((String) nivPic.getTag(R.id.niv_pic), item.getPicUrl())) {
                        return;
                    }
                    int w = resource.getWidth();
                    int h = resource.getHeight();
                    // A 300×200 image gives width 200, so the crop is the 200×200 square at the
                    // top-left.
                    int width = w > h ? h : w;

                    //从左上角截取以较短边为边长的正方形
                    Bitmap bitmap = Bitmap.createBitmap(resource, 0, 0, width, width);

                    GlideUtils.loadBlurImage(nivPic.getContext(), bitmap, nivPic, 20);
                }
            });
            tvTitle.setText(item.getCourseName());
            // The '' + prefix makes a String; an int passed straight to setText would be read as a
            // resource id.
            tvNum.setText("" + item.getTrainingNum());
        } catch (Exception e) {

        }

    }
}
