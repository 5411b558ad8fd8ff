/*
 * Builds ViewPager pages from a list of CardItems and keeps, for each position, the card view plus
 * its content and index text views so callers can reach them. addCardItem grows all four lists
 * together with null slots. instantiateItem fills those slots when the pager builds a page, and
 * bind sets the text, background colour and picture. destroyItem clears only the card slot, so
 * getTvList and getTvIndex still return the views of pages the pager has dropped.
 */
package com.vise.bledemo.view.cardviewpager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.vise.bledemo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页卡片: each card shows its picture, a text line (a FadeInTextView the page types into) and
 * its index line. getTvList and getTvIndex give those lines by card position.
 */
public class CardPagerAdapter extends PagerAdapter {

    private final Fragment fragment;
    private final List<CardItem> mData = new ArrayList<>();
    private final List<CardView> mViews = new ArrayList<>();
    private final List<View> tvList = new ArrayList<>();
    private final List<View> tvIndex = new ArrayList<>();

    public CardPagerAdapter(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Adding a null to each parallel list keeps them as long as mData, which the set(position,
     * ...) calls in instantiateItem depend on.
     */
    public void addCardItem(CardItem item) {
        mData.add(item);
        mViews.add(null);
        tvList.add(null);
        tvIndex.add(null);
    }

    public List<CardItem> getmData() {
        return mData;
    }

    public List<View> getTvList() {
        return tvList;
    }

    public List<View> getTvIndex() {
        return tvIndex;
    }

    public CardView getCardViewAt(int position) {
        return mViews.get(position);
    }

    /**
     * Rebinds every card built so far to its item (picture and title).
     */
    public void setAllFaceView() {
        // Null slots are pages not built yet or already destroyed, so only live cards are rebound.
        for (int i = 0; i < mViews.size(); i++) {
            if (mViews.get(i) != null) {
                bind(mData.get(i), mViews.get(i));
            }
        }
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
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_card_pager, container, false);
        container.addView(view);
        CardView cardView = view.findViewById(R.id.cardView);
        // Records this position's views so getCardViewAt, getTvList and getTvIndex can return them
        // later.
        mViews.set(position, cardView);
        tvList.set(position, view.findViewById(R.id.tv_content));
        tvIndex.set(position, view.findViewById(R.id.tv_index));
        bind(mData.get(position), cardView);
        return view;
    }

    private void bind(CardItem item, CardView cardView) {
        ((TextView) cardView.findViewById(R.id.tv_content)).setText(item.getText());
        cardView.setCardBackgroundColor(item.getColor());
        // The Glide load is skipped while the fragment has no context, and the picture is then
        // left unloaded.
        if (fragment.getContext() != null) {
            Glide.with(fragment).load(item.getImage()).into((ImageView) cardView.findViewById(R.id.iv_card));
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        // Only the card slot is cleared; the text view slots keep the removed page's views until
        // that position is built again.
        mViews.set(position, null);
    }
}
