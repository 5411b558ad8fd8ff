/*
 * Binds detection entries into banner pages, each showing a nickname plus either a rank image or
 * an avatar with a time label. An entry whose user id is the string "-1" gets the rank image and a
 * filled label with white text reading today; every other entry loads its icon and shows how long
 * ago the detection happened. The holder finds its four views once, and each bind sets visibility,
 * background and text color for both branches, so a recycled page never keeps the other branch's
 * look.
 */
package com.vise.bledemo.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vise.bledemo.R;
import com.vise.bledemo.bean.detection.WaterArmyListBean;
import com.vise.bledemo.utils.GlideUtils;
import com.vise.bledemo.view.NiceImageView;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class CheckSkinBannerAdapter extends BannerAdapter<WaterArmyListBean, CheckSkinBannerAdapter.BannerViewHolder> {


    /**
     * Supplied by the caller and used for color lookups and image loading rather than taken from
     * the parent view.
     */
    private Context context;

    public CheckSkinBannerAdapter(List<WaterArmyListBean> datas, Context context) {
        super(datas);
        this.context = context;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflating with no parent discards the layout root's size attributes, so match-parent
        // width and height are set by hand to make each page fill the banner.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner_check_skin, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, WaterArmyListBean data, int position, int size) {
        if (data.getUserId().equals("-1")) {
            holder.ivRank.setVisibility(View.VISIBLE);
            holder.nivPic.setVisibility(View.GONE);
            holder.tvTime.setBackgroundResource(R.drawable.solid_f6bde8_2);
            holder.tvTime.setTextColor(context.getColor(R.color.white));
            holder.tvTime.setText("今天");

        } else {
            holder.ivRank.setVisibility(View.GONE);
            holder.nivPic.setVisibility(View.VISIBLE);
            GlideUtils.loadImage(context, data.getIconUrl(), holder.nivPic);
            holder.tvTime.setBackgroundResource(R.drawable.frame_6c6c6c_3);
            holder.tvTime.setTextColor(context.getColor(R.color.color_6c6c6c));
            // The value is treated as minutes: below 60 shows minutes only, otherwise whole hours
            // and the remainder. Example: 135 gives h = 2 and m = 15, shown as 2 hours 15 minutes
            // ago.
            if (data.getDetectionTimeToNow() < 60) {
                holder.tvTime.setText(data.getDetectionTimeToNow() + "分钟前");
            } else {
                int h = data.getDetectionTimeToNow() / 60;
                int m = data.getDetectionTimeToNow() % 60;
                holder.tvTime.setText(h + "小时" + m + "分钟前");
            }
        }
        // Set after either branch, so every page shows the entry's nickname.
        holder.tvName.setText(data.getNickname());
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivRank;
        private NiceImageView nivPic;
        private TextView tvName;
        private TextView tvTime;

        public BannerViewHolder(View view) {
            super(view);
            ivRank = (ImageView) view.findViewById(R.id.iv_rank);
            nivPic = (NiceImageView) view.findViewById(R.id.niv_pic);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
        }
    }
}
