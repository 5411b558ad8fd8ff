/*
 * Binds collected course rows: the cover image goes through GlideUtils, then the course name, then
 * a summary line that joins the formatted duration, the author nickname and the number of users
 * who trained.
 */
package com.vise.bledemo.activity.community.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vise.bledemo.R;
import com.vise.bledemo.bean.CourseCollectionBean;
import com.vise.bledemo.utils.GlideUtils;

import java.util.List;

public class CourseCollectionAdapter extends BaseQuickAdapter<CourseCollectionBean.DataBean, BaseViewHolder> implements LoadMoreModule {

    public CourseCollectionAdapter(List<CourseCollectionBean.DataBean> data) {
        super(R.layout.item_official_curriculum, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, CourseCollectionBean.DataBean item) {
        TextView tv_title=helper.findView(R.id.tv_title);
        ImageView iv_pic=helper.findView(R.id.iv_pic);
        TextView tv_content=helper.findView(R.id.tv_content);
        try {
            GlideUtils.loadImage(iv_pic.getContext(),item.getPicUrl(),iv_pic);
            tv_title.setText(item.getCourseName());
            // A missing nickname is replaced by a fixed official label and written back into the
            // item, so later binds of the same item find it already set.
            if(item.getNickName()==null)
                item.setNickName(" AYDO官方课");
            // The duration is in seconds and is split into minutes and seconds. "mm:ss" drops
            // hours, e.g. 95 shows "01:35" and 3700 shows "01:40".
            tv_content.setText("课程时长"+String.format("%02d:%02d",(item.getDuration()/60)%60,item.getDuration()%60)+"  · "+item.getNickName()+" · "+item.getUserNum()+"人训练过");

        }catch (Exception e){

        }


    }



}
