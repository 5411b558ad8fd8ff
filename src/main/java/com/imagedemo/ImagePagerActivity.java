/*
 * Reads the URL list and start index from the intent, then shows them through an inner
 * PagerAdapter that builds one ImageView per page and loads it with Glide. A page change listener
 * keeps the "n/total" indicator in step. The adapter and the indicator both read the urls field,
 * which is set before the adapter is attached.
 */
package com.imagedemo;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.vise.bledemo.R;

import java.util.ArrayList;

/**
 * 图片查看: the pictures of the "image_urls" extra full screen, one a page, starting at
 * "image_index"; a tap on a picture closes the viewer.
 */
public class ImagePagerActivity extends AppCompatActivity {

    public static final String EXTRA_IMAGE_URLS = "image_urls";
    public static final String EXTRA_IMAGE_INDEX = "image_index";

    private ArrayList<String> urls;
    private TextView indicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);
        urls = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS);
        // A missing extra becomes an empty list, which gives no pages and a blank indicator.
        if (urls == null) {
            urls = new ArrayList<>();
        }
        int index = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
        ViewPager pager = findViewById(R.id.pager);
        indicator = findViewById(R.id.indicator);
        pager.setAdapter(new ImagePagerAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        // An out-of-range index is ignored, and the viewer opens at the first picture.
        if (index >= 0 && index < urls.size()) {
            pager.setCurrentItem(index);
        }
        // The listener fires only when the selected page changes, so for a start at page 0 this
        // call alone fills the indicator.
        showIndicator(pager.getCurrentItem());
    }

    private void showIndicator(int position) {
        // Example: zero-based position 2 of 5 URLs shows 3/5.
        indicator.setText(urls.isEmpty() ? "" : (position + 1) + "/" + urls.size());
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's object is its ImageView, so identity is enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Glide bound to the activity stops its loads with the activity's lifecycle.
            Glide.with(ImagePagerActivity.this).load(urls.get(position)).into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The pager keeps only nearby pages; the rest are removed here.
            container.removeView((View) object);
        }
    }
}
