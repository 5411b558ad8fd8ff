/*
 * Shows a list of water and oil detection records as RecyclerView rows. onCreateViewHolder
 * inflates a row and MyViewHolder looks up its views once. onBindViewHolder then fills the texts,
 * parses the number in front of each percentage string and picks an icon for each range through
 * Glide. Any exception while binding is caught, and the row is partly blanked instead of crashing.
 * The adapter keeps the list reference it was given.
 */
package com.vise.bledemo.adapter.wateroil;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.vise.bledemo.R;
import com.vise.bledemo.bean.WaterOilSingleDetectionBean;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.MyViewHolder> {

    private Context context;
    private List<WaterOilSingleDetectionBean> datas;
    private static final String TAG = "RecyclerViewAdapter";
    /**
     * Formats only the time of day of a record, for example 14:05:09.
     */
    SimpleDateFormat dateRequestFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());

    public RecyclerViewAdapter(Context context, List<WaterOilSingleDetectionBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public void onBindViewHolder(RecyclerViewAdapter.MyViewHolder holder, int position) {
        try {
            Log.d(TAG, "onBindViewHolder: "+position);
            holder.textView.setText(datas.get(position).getWater_value()+"");
            holder.textView_oil.setText(datas.get(position).getOil_value()+"");
            holder.tv_hint.setVisibility(View.VISIBLE);
            // Keeps the digits before the first '%', so "35%" gives 35. A value like "35.5%", or a
            // null value, throws here after the texts above are already set, and control jumps to
            // the catch block.
            int water = Integer.valueOf(datas.get(position).getWater_value().split("%")[0]);
            int oil = Integer.valueOf(datas.get(position).getOil_value().split("%")[0]);
            // Shows the zero-based position, not a stored index.
            holder.tv_index.setText(position+"");
            if(datas.get(position).getmDate() != null){
                holder.tv_date.setText(dateRequestFormat.format(datas.get(position).getmDate()));
                holder.iv_rank.setVisibility(View.VISIBLE);
            }else {
                holder.tv_date.setText("");
                holder.tv_index.setText("");
                holder.textView_oil.setText("");
                holder.iv_rank.setVisibility(View.GONE);
            }
            // Water ranges are up to 19, 20 to 29, and 30 or more. For example, 25 selects
            // icon_zhengchang_s.
            if(water<=19){
                Glide.with(context).load(R.mipmap.icon_jiaogan_s).into(holder.iv_rank);
            }else if(water>=20 && water<=29){
                Glide.with(context).load(R.mipmap.icon_zhengchang_s).into(holder.iv_rank);
            }else{
                Glide.with(context).load(R.mipmap.icon_shirun_s).into(holder.iv_rank);
            }
            // Oil ranges are below 10, 10 to 19, and 20 or more. For example, 10 selects
            // icon_zhengchang_y.
            if(oil<10){
                Glide.with(context).load(R.mipmap.icon_jiaogan_y).into(holder.iv_rank_oil);
            }else if(oil>=10 && oil<=19){
                Glide.with(context).load(R.mipmap.icon_zhengchang_y).into(holder.iv_rank_oil);
            }else{
                Glide.with(context).load(R.mipmap.icon_jiaoyou_y).into(holder.iv_rank_oil);
            }
        }catch (Exception e){
            // Holders are reused, so the index, hint, date and both icons are reset here.
            holder.tv_index.setText("");
            holder.tv_date.setText("");
            // Clearing cancels any pending Glide load, so an icon from a row bound earlier cannot
            // land in this holder.
            Glide.with(context).clear(holder.iv_rank);
            Glide.with(context).clear(holder.iv_rank_oil);

            holder.tv_hint.setVisibility(View.GONE);
            // The water and oil texts are not reset here, so they keep what was set before the
            // exception.
            Log.d(TAG, "onBindViewHolder: "+e.toString());
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Reads the live size of the list passed in, so changes to it show once the RecyclerView
        // is notified.
        return datas.size();
    }

    @Override
    public RecyclerViewAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 填充布局 rv_item1.xml
        View view = View.inflate(context, R.layout.rv_item1, null);
        return new MyViewHolder(view);
    }

    /**
     * Caches the row's views so each bind avoids repeated findViewById calls.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView textView, textView_oil,tv_date,tv_index,tv_hint;
        ImageView iv_rank,iv_rank_oil;
        public MyViewHolder(View view) {
            super(view);
            tv_index = (TextView) view.findViewById(R.id.tv_index);
            textView = (TextView) view.findViewById(R.id.text_content);
            tv_date = (TextView) view.findViewById(R.id.tv_date);
            iv_rank = (ImageView) view.findViewById(R.id.iv_rank);
            textView_oil = (TextView) view.findViewById(R.id.text_content_oil);
            iv_rank_oil = (ImageView) view.findViewById(R.id.iv_rank_oil);
            tv_hint = (TextView) view.findViewById(R.id.tv_hint);
        }
    }
}
