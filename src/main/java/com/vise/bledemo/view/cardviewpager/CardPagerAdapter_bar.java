/*
 * Shows one ViewPager page per added item, each holding only the item's picture, which Glide loads
 * into the inflated banner layout. addCardItem stores each item with its BannerList side by side.
 * Only the item's image is read when a page is built, and no view is kept after instantiateItem
 * returns.
 */
package com.vise.bledemo.view.cardviewpager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.vise.bledemo.R;
import com.vise.bledemo.bean.mainpageflow.BannerList;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 banner: one page per banner, showing its poster.
 */
public class CardPagerAdapter_bar extends PagerAdapter {

    private final Fragment fragment;
    private final List<CardItem> mData = new ArrayList<>();
    private final List<BannerList> mBanners = new ArrayList<>();

    public CardPagerAdapter_bar(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Both lists grow together, so a banner's index matches its card's page position.
     */
    public void addCardItem(CardItem item, BannerList banner) {
        mData.add(item);
        mBanners.add(banner);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_card_pager_bar, container, false);
        container.addView(view);
        // Without a fragment context the Glide load is skipped and that page's image stays empty.
        if (fragment.getContext() != null) {
            Glide.with(fragment).load(mData.get(position).getImage()).into((ImageView) view.findViewById(R.id.iv_card));
        }
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
