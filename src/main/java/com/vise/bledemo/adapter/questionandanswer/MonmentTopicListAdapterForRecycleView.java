/*
 * Lists topics in a RecyclerView, with an optional header view that shifts each topic down one
 * adapter position. Having a header just means mHeaderView is non-null: getItemViewType,
 * onBindViewHolder and getItemCount all check it, so adapter position p maps to data index p - 1
 * when a header is set. Rows show their 1-based rank, name and weight.
 */
package com.vise.bledemo.adapter.questionandanswer;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vise.bledemo.R;
import com.vise.bledemo.activity.community.MonmentListByTopicActivity;
import com.vise.bledemo.bean.monment.MonmentTopicBean;

import java.util.List;

/**
 * Adapter for topic rows under an optional header view. A tapped row opens
 * MonmentListByTopicActivity with its MonmentTopicBean and list position.
 */
public class MonmentTopicListAdapterForRecycleView extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These two values are the only ones getItemViewType returns.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 2;
    private View mHeaderView;
    private final Context context;
    /**
     * The caller's list is kept, not copied, so its size drives getItemCount.
     */
    private final List<MonmentTopicBean> data;

    public MonmentTopicListAdapterForRecycleView(Context context, List<MonmentTopicBean> data) {
        this.context = context;
        this.data = data;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // The header is reported as inserted at adapter position 0.
        notifyItemInserted(0);
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView != null && position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // The header gets a bare holder around mHeaderView; onBindViewHolder skips it because
            // it is not a Holder.
            return new RecyclerView.ViewHolder(mHeaderView) { };
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_monment_topic, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof Holder)) {
            return;
        }
        // Example: with a header, adapter position 3 is data index 2 and shows rank 3.
        final int index = mHeaderView == null ? position : position - 1;
        final MonmentTopicBean item = data.get(index);
        Holder h = (Holder) holder;
        // Rank is the 1-based data index, so the header does not shift the numbering.
        h.tv_number.setText((index + 1) + "");
        h.tv_name.setText(item.getTopicName());
        h.tv_hot_num.setText(item.getWeight() + " 热度");
        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MonmentListByTopicActivity.class);
                intent.putExtra("MonmentTopicBean", item);
                // The 0-based data index is passed, not the adapter position.
                intent.putExtra("position", index);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Example: 5 topics and a header give 6 items.
        return data.size() + (mHeaderView == null ? 0 : 1);
    }

    class Holder extends RecyclerView.ViewHolder {
        TextView tv_number;
        TextView tv_name;
        TextView tv_hot_num;

        Holder(View itemView) {
            super(itemView);
            tv_number = itemView.findViewById(R.id.tv_number);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_hot_num = itemView.findViewById(R.id.tv_hot_num);
        }
    }
}
