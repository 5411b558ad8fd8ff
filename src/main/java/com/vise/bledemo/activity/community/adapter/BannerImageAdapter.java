/*
 * Feeds image URLs to a Banner carousel and loads each one through Glide as a bitmap, with
 * placeholder and error drawables. When the bitmap arrives, its shape decides the display: tall
 * images are center-cropped and get the iv_type badge, and other images are fitted whole. Each
 * view holder keeps its current Glide target, so a rebind cancels the load started for the page it
 * showed before.
 */
package com.vise.bledemo.activity.community.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.vise.bledemo.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class BannerImageAdapter extends BannerAdapter<String, BannerImageAdapter.BannerViewHolder> {
    private Context context;

    public BannerImageAdapter(Context context,List<String> data) {
        super(data);
        this.context=context;

    }

    //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The view is inflated with a null parent, so layout params are set by hand to fill the
        // banner page.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner_pic, null);
        view.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, String data, int position, int size) {
       // Clears this holder's previous request before starting a new one; otherwise a slow earlier
       // load could deliver its bitmap into a holder that now shows another URL.
       Glide.with(context).clear(holder.target);
       holder.target = Glide.with(context).asBitmap()
               .placeholder(R.drawable.yijiazaitupian)//图片加载出来前，显示的图片
               .error(R.drawable.tupianjiazaishibai)
               .load(data)
               .into(new SimpleTarget<Bitmap>() {
                   @Override
                   public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                       // Integer form of width/height < 3/4 that avoids division: 600x1000 gives
                       // 2400 < 3000, so it is cropped with the badge; 1000x600 gives 4000 against
                       // 1800 and is fitted.
                       if((resource.getWidth() * 4) < (resource.getHeight() * 3)){
                           holder.iv_type.setVisibility(View.VISIBLE);
                           holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                       }else{
                           holder.iv_type.setVisibility(View.GONE);
                           holder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                       }
                       holder.imageView.setImageBitmap(resource);                   }
               });
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        ImageView iv_type;
        /**
         * Target of this holder's latest load, kept so onBindView can clear it on the next bind.
         */
        SimpleTarget<Bitmap> target;

        public BannerViewHolder(@NonNull View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.iv_pic);
            iv_type=view.findViewById(R.id.iv_type);
        }
    }
}
