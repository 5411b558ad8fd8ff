/*
 * Feeds recently practiced courses to a banner. Each page is inflated from banner_curriculum and
 * shows the course picture, the course name and the number of completed sessions. A null entry
 * still binds, with an empty image URL and blank texts, so the banner never crashes on a gap in
 * the list.
 */
package com.vise.bledemo.fragment.main.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vise.bledemo.R;
import com.vise.bledemo.bean.RecentlPracticeBean;
import com.vise.bledemo.utils.GlideUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * Banner适配器
 */

public class CurriculumBannerAdapter extends BannerAdapter<RecentlPracticeBean.DataBean, CurriculumBannerAdapter.ImageTitleHolder> {

    public CurriculumBannerAdapter(List<RecentlPracticeBean.DataBean> datas) {
        super(datas);
    }

    @Override
    public ImageTitleHolder onCreateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView-based banner attaches the item view
        // itself.
        return new ImageTitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_curriculum, parent, false));
    }

    @Override
    public void onBindView(ImageTitleHolder holder, RecentlPracticeBean.DataBean data, int position, int size) {

        // A null entry loads an empty URL, so a recycled page does not keep the previous picture.
        if (data == null) {
            GlideUtils.loadImage(holder.nivPic.getContext(), "", holder.nivPic);

        } else {
            GlideUtils.loadImage(holder.nivPic.getContext(), data.getPicUrl(), holder.nivPic);
        }
        // When data is present, the '' + prefix turns a null course name into the text "null"
        // rather than throwing.
        holder.tvTitle.setText(data == null ? "" : "" + data.getCourseName());
        holder.tvContent.setText(data == null ? "" : "已完成" + data.getTrainingNum() + "次");

    }

    /**
     * Caches the three views once per holder so binding does not search the layout again.
     */
    class ImageTitleHolder extends RecyclerView.ViewHolder {
        public ImageView nivPic;
        public TextView tvContent;
        public TextView tvTitle;

        public ImageTitleHolder(View view) {
            super(view);
            this.nivPic = (ImageView) view.findViewById(R.id.niv_pic);
            this.tvContent = (TextView) view.findViewById(R.id.tv_content);
            this.tvTitle = (TextView) view.findViewById(R.id.tv_title);
        }
    }
}
