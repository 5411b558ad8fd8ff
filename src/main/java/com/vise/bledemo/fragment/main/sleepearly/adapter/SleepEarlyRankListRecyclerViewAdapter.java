/*
 * Fills a ranking list from SleepEarlyYeaterdayRankBean rows. Positions 0, 1 and 2 get their own
 * layouts and every later position shares one. getItemViewType returns a layout resource id, which
 * onCreateViewHolder inflates directly, and MultiViewHolder looks up the same five view ids in
 * whichever layout was inflated. Each row view uses the adapter itself as its click listener:
 * onClick maps the view back to a position through the stored RecyclerView and hands that bean to
 * the registered OnItemClickListener. The constructor keeps the list reference it is given, and
 * the setter refills that same list in place.
 */
package com.vise.bledemo.fragment.main.sleepearly.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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

    private LayoutInflater layoutInflater;

    private RecyclerView recyclerView;

    private Context context;

    /**
     * Holds the rows that binding and clicks index into by position, so it must only change
     * together with a notify call.
     */
    private List<SleepEarlyYeaterdayRankBean> data;

    private OnItemClickListener listener;

    /**
     * One formatter is shared by all rows and prints the month, day, hour and minute of an insert
     * time in the default time zone, e.g. 5 March 22:10 becomes 03/05 22:10.
     */
    DateFormat sdf = new SimpleDateFormat("MM/dd HH:mm");

    public SleepEarlyRankListRecyclerViewAdapter(RecyclerView recyclerView, Context context, List<SleepEarlyYeaterdayRankBean> data) {
        this.recyclerView = recyclerView;
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.data = data;
    }

    /**
     * Clears the held list and copies the new beans into it, so the caller's original list object
     * changes too, and then rebinds every row. The argument must be a different list from the one
     * held, because clear runs before addAll and would empty it first.
     */
    public void setSleepEarlyYeaterdayRankBeans(List<SleepEarlyYeaterdayRankBean> sleepEarlyYeaterdayRankBeans) {
        data.clear();
        data.addAll(sleepEarlyYeaterdayRankBeans);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is a layout id from getItemViewType, so it can be inflated as is. Attach is
        // false because RecyclerView adds the view to its parent itself.
        View view = layoutInflater.inflate(viewType, parent, false);
        view.setOnClickListener(this);
        return new SleepEarlyRankListRecyclerViewAdapter.MultiViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int i) {
        // insertTime is read as epoch milliseconds for the date. The score gets a unit character
        // appended, and the nickname is concatenated with an empty string so that a null name
        // shows as the text null.
        final SleepEarlyYeaterdayRankBean bean = data.get(i);
        // Ranks below 10 get a leading zero: index 7 shows as 07. and index 12 as 12.
        if (bean.getIndex()>=10) {
            ((MultiViewHolder) viewHolder).tv_rank.setText(bean.getIndex() + "."); }
        else {
                ((MultiViewHolder) viewHolder).tv_rank.setText("0"+bean.getIndex() + "."); }
        ((MultiViewHolder) viewHolder).tv_date.setText(sdf.format(new Date(bean.getInsertTime())));
        ((MultiViewHolder) viewHolder).tv_score.setText(bean.getIntegral()+"分");
        ((MultiViewHolder) viewHolder).tv_username.setText(bean.getNickName()+"");
        // options3 is already set when this runs, because field initializers run when the adapter
        // is constructed, even though the field is declared below this method.
        Glide.with(context).load(bean.getIconUrl()).apply(options3).into(((MultiViewHolder) viewHolder).iv_headicon);
    }
    /**
     * Rounds the avatar with a 200 pixel corner radius; error(null) sets no error drawable for a
     * failed load.
     */
    RequestOptions options3 = new RequestOptions()
            .error(null)
            .bitmapTransform(new RoundedCorners(200));
    @Override
    public int getItemCount() {
        Log.d("getItemCount", "getItemCount: "+data.size());
        return data.size();
    }

    @Override
    public void onClick(View v) {
        // getChildAdapterPosition returns NO_POSITION for a view not currently bound to an item,
        // and returning early keeps data.get from receiving -1.
        if (listener != null) { int position = recyclerView.getChildAdapterPosition(v);
            if (position == RecyclerView.NO_POSITION) return;
            listener.onItemClick(data.get(position));
        }
    }

    public void setOnItemClickLisnter(OnItemClickListener listener) {
        this.listener = listener;
    }

    public static interface OnItemClickListener {
        void onItemClick(SleepEarlyYeaterdayRankBean data);
    }

    @Override
    public int getItemViewType(int i) {
        if (i == 0) {
            return R.layout.item_sleepearly_rank1;
        } else if (i == 1) {
            return R.layout.item_sleepearly_rank2;
        } else if (i == 2) {
            return R.layout.item_sleepearly_rank3;
        } else {
            return R.layout.item_sleepearly_rank_other;
        }
    }

    /**
     * Holds the five views of one row. Every layout returned by getItemViewType needs all of these
     * ids, since onBindViewHolder sets each one.
     */
    class MultiViewHolder extends RecyclerView.ViewHolder {
        TextView tv_rank;
        TextView tv_date;
        TextView tv_score;
        TextView tv_username;
        ImageView iv_headicon;

        public MultiViewHolder(View view) {
            super(view);
            tv_rank = (TextView) view.findViewById(R.id.tv_rank);
            tv_username = (TextView) view.findViewById(R.id.tv_username);
            tv_date = (TextView) view.findViewById(R.id.tv_date);
            tv_score = (TextView) view.findViewById(R.id.tv_score);
            iv_headicon = (ImageView) view.findViewById(R.id.iv_headicon);
        }
    }
}
