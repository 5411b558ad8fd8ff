/*
 * Binds answer items into a fixed row layout. Each row shows the insert date as month/day, the
 * answer text, and a button whose look depends on the user's answer and the list type. The adapter
 * also implements the load-more module the fragment drives, and reports row taps through
 * OnItemClickListener by looking up the tapped view's position in the RecyclerView. It carries a
 * soft-reference bitmap cache keyed by URL, plus helpers that open an image pager.
 */
package com.vise.bledemo.activity.main.answereveryday.fragament.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.imagedemo.ImagePagerActivity;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.main.answereveryday.fragament.AnswerEveryDayRecomandFragment;
import com.vise.bledemo.database.AnswerEveryDayBean;
import com.vise.bledemo.utils.CustomClickListener;

import java.lang.ref.SoftReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnswerEveryDayAdapter extends BaseQuickAdapter<AnswerEveryDayBean, BaseViewHolder> implements LoadMoreModule, View.OnClickListener {
    DateFormat sdf = new SimpleDateFormat("MM/dd");
    /**
     * Kept for onClick, which indexes it by adapter position.
     */
    private List<AnswerEveryDayBean> data;

    private OnItemClickListener listener;
    private RecyclerView recyclerView;
    private int getDataType;
    /**
     * Values are soft references, so the collector may clear a bitmap under memory pressure while
     * its key stays in the map; the map is synchronized for access from several threads.
     */
    private Map<String, SoftReference<Bitmap>> cache = Collections.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());

    public AnswerEveryDayAdapter(List<AnswerEveryDayBean> data, RecyclerView recyclerView, int getDataType) {
        super(R.layout.item_answer_every_day, data);
        this.recyclerView = recyclerView;
        this.data = data;
        this.getDataType = getDataType;
    }

    //从缓存中获取图片
    public Bitmap getSinglePic(String url) {
        // A missing key and a key whose bitmap was cleared both give null.
        if (!cache.containsKey(url)) {
            return null;
        }
        SoftReference<Bitmap> reference = cache.get(url);
        return reference.get();
    }


    //把图片存入图片缓存
    public void setSinglePic(String url, Bitmap bitmap) {
        cache.put(url, new SoftReference<Bitmap>(bitmap));
    }

    //清除图片缓存
    public void clear() {
        cache.clear();
    }

    @Override
    protected void convert(BaseViewHolder holder, AnswerEveryDayBean data) {
        Log.d("getDataType", "convert: " + getDataType);
        TextView tv_answer = (TextView) holder.findView(R.id.tv_answer);
        LinearLayout lin_answer = (LinearLayout) holder.findView(R.id.lin_answer);
        LinearLayout lin_sum = (LinearLayout) holder.findView(R.id.lin_sum);
        TextView tv_date = (TextView) holder.findView(R.id.tv_date);
        TextView tv_answer_title = (TextView) holder.findView(R.id.tv_answer_title);
        // insertTime is read as epoch milliseconds; a row inserted on 5 March shows 03/05.
        tv_date.setText("" + sdf.format(new Date(data.getInsertTime())));
        tv_answer_title.setText("" + data.getAnswerContent());
        lin_sum.setOnClickListener(this);
        // Set visible first so the label shows unless the HAVE_DONE_QUESTION branch below hides it
        // again.
        tv_answer.setVisibility(View.VISIBLE);
        // A null or empty userAnswer counts as not answered; any other string, even whitespace,
        // counts as answered.
        if (data.getUserAnswer() != null && !data.getUserAnswer().equals("")) {
            tv_answer.setText("已答题");
            tv_answer.setTextColor(Color.parseColor("#4062F4"));
            lin_answer.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.bg_btn_14dp_cornor_blue));
        } else {
            tv_answer.setText("去答题");
            tv_answer.setTextColor(Color.parseColor("#ffffff"));
            lin_answer.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.bg_btn_14dp_cornor_deep_blue));
        }
        // On the done list this runs after the branch above, replacing its background with the
        // more icon and hiding the label.
        if (getDataType == AnswerEveryDayRecomandFragment.HAVE_DONE_QUESTION) {
            lin_answer.setBackgroundResource(R.mipmap.icon_more);
            tv_answer.setVisibility(View.GONE);
        }
    }

    //添加点击方法
    private void toChick(View view, final ArrayList<String> actualImageList, final int position) {
        // CustomClickListener's onSingleClick receives the click; the list and position captured
        // here go to the image pager.
        view.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                imageBrower(position, actualImageList);
            }
        });
    }

    protected void imageBrower(int position, ArrayList<String> urls2) {
        Intent intent = new Intent(getContext(), ImagePagerActivity.class);
        intent.putExtra("image_urls", urls2);
        intent.putExtra("image_index", position);
        getContext().startActivity(intent);
    }

    private boolean isEquals(String url) {
        boolean ret = false;
        // Returns true for any non-null, non-empty URL.
        if (url != null && !url.equals("")) {
            ret = true;
        }
        return ret;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // In convert, each row's lin_sum gets this adapter as its listener, so v is that view.
            // NO_POSITION means the view has no current adapter position, and the tap is dropped.
            int position = recyclerView.getChildAdapterPosition(v);
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            listener.onItemClick(data.get(position));
        }
    }

    public void setOnItemClickLisnter(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        public void onItemClick(AnswerEveryDayBean data);
    }
}
