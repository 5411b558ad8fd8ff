/*
 * Shows a list of image URLs as a row of square image views, rebuilt on each setList call. Each
 * cell loads its URL with Glide and, when tapped, reports its index to the current listener, which
 * is read on each click, so one set later still gets the taps.
 */
package com.vise.bledemo.adapter.monment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态的多图: one picture a cell in a row; a tap on a cell tells the listener its position.
 */
public class MultiImageView extends LinearLayout {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private List<String> imagesList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public MultiImageView(Context context) {
        super(context);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setList(List<String> lists) {
        // Null is treated like an empty list, which hides the whole view.
        imagesList = lists == null ? new ArrayList<String>() : lists;
        removeAllViews();
        setVisibility(imagesList.isEmpty() ? GONE : VISIBLE);
        // Each cell is a third of the screen width: on a 1080-pixel-wide screen, cells are 360 by
        // 360.
        int size = getResources().getDisplayMetrics().widthPixels / 3;
        for (int i = 0; i < imagesList.size(); i++) {
            // A final copy is needed because the anonymous listener cannot capture the changing
            // loop variable i.
            final int position = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, position);
                    }
                }
            });
            addView(imageView, new LayoutParams(size, size));
            Glide.with(getContext()).load(imagesList.get(i)).into(imageView);
        }
    }
}
