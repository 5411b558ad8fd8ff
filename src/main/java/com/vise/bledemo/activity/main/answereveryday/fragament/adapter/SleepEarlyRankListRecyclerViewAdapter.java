/*
 * Binds a ranking list to a RecyclerView, giving the first three positions their own layouts and
 * all later ones a shared layout. getItemViewType returns a layout resource id, which
 * onCreateViewHolder inflates directly. Every created row root gets this adapter as its click
 * listener, so a tap resolves to a bean through the RecyclerView position. The list is held by
 * reference and refilled in place by the setter.
 */
package com.vise.bledemo.activity.main.answereveryday.fragament.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.vise.bledemo.R;
import com.vise.bledemo.database.SleepEarlyYeaterdayRankBean;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SleepEarlyRankListRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private Context context;
    private LayoutInflater layoutInflater;
    private List<SleepEarlyYeaterdayRankBean> data;
    private OnItemClickListener listener;
    private RecyclerView recyclerView;
    /**
     * Formats insertTime, read as epoch milliseconds, into year, month, day and 24-hour time.
     */
    DateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    /**
     * Rounds avatar corners with a 200-pixel radius; onBindViewHolder applies this field to every
     * avatar load.
     */
    RequestOptions options3 = RequestOptions
                .bitmapTransform(new RoundedCorners(200));

    public SleepEarlyRankListRecyclerViewAdapter(RecyclerView recyclerView, Context anContext, List<SleepEarlyYeaterdayRankBean> anMywishBeans) {
        RequestOptions options3 = new RequestOptions().error(null)
                ;
        this.recyclerView = recyclerView;
        context = anContext;
        layoutInflater = LayoutInflater.from(anContext);
        data = anMywishBeans;
    }

    /**
     * Clears and refills the list passed to the constructor, so the caller's list changes too,
     * then rebinds every row.
     */
    public void setSleepEarlyYeaterdayRankBeans(List<SleepEarlyYeaterdayRankBean> anSleepEarlyYeaterdayRankBeans) {
        this.data.clear();
        this.data.addAll(anSleepEarlyYeaterdayRankBeans);
        // 通知数据与界面重新绑定
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is a layout id from getItemViewType, so it can be inflated without a lookup
        // table.
        View view = layoutInflater.inflate(viewType, parent, false);
        //把view传出去用来监听
        view.setOnClickListener(this);

        MultiViewHolder multiViewHolder = new MultiViewHolder(view);
        return
                multiViewHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SleepEarlyYeaterdayRankBean data1 = data.get(position);
        // Rank text comes from the bean's index, not the row position, padded to two digits: 7
        // shows 07. and 12 shows 12.
        if (data1.getIndex() >= 10) {
            ((MultiViewHolder) holder).tv_rank.setText(data1.getIndex() + ".");
        } else {
            ((MultiViewHolder) holder).tv_rank.setText("0" + data1.getIndex() + ".");
        }
        ((MultiViewHolder) holder).tv_date.setText(sdf.format(new Date(data1.getInsertTime())));
        ((MultiViewHolder) holder).tv_score.setText(data1.getIntegral() + "分");
        ((MultiViewHolder) holder).tv_username.setText("" + data1.getNickName());
        Glide.with(context).load(data1.getIconUrl()).apply(options3).into(((MultiViewHolder) holder).iv_headicon);
    }

    @Override
    public int getItemCount() {
        Log.d("getItemCount", "getItemCount: " + data.size());
        return data.size();
    }

    class MultiViewHolder extends RecyclerView.ViewHolder {
        TextView tv_rank, tv_username, tv_date, tv_score;
        ImageView iv_headicon;

        /**
         * All four layouts must contain these five ids, since one holder class serves every view
         * type.
         */
        public MultiViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_rank = itemView.findViewById(R.id.tv_rank);
            tv_username = itemView.findViewById(R.id.tv_username);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_score = itemView.findViewById(R.id.tv_score);
            iv_headicon = itemView.findViewById(R.id.iv_headicon);
        }
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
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

    @Override
    public int getItemViewType(int position) {
        // Positions 0, 1 and 2 each get their own layout and so their own view type. Position 3
        // onward share item_sleepearly_rank_other, so those holders are recycled among each other.
        if (position == 0) {
            return R.layout.item_sleepearly_rank1;
        } else if (position == 1) {
            return R.layout.item_sleepearly_rank2;
        } else if (position == 2) {
            return R.layout.item_sleepearly_rank3;
        } else {
            return R.layout.item_sleepearly_rank_other;
        }

    }

    public interface OnItemClickListener {
        public void onItemClick(SleepEarlyYeaterdayRankBean data);
    }
}
