/*
 * Backs a ListView-style ranking list in which each row shows a 1-based rank taken from its
 * position, a user name, a score and a rounded avatar loaded with Glide. getView reuses rows
 * through the holder stored in each row view's tag.
 */
package com.vise.bledemo.database;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.vise.bledemo.R;
import com.vise.bledemo.bean.RanklistBean;

import java.util.List;

public class RanklistAdapter extends BaseAdapter {
    private List<RanklistBean> data;
    private Object mkcal;
    private LayoutInflater layoutInflater;
    public Context context;
    String username_temp ="";
    private RanklistBean ranklistBean = null;
    RequestOptions options_ = new RequestOptions().error(null);

    public RanklistAdapter(Context context, List<RanklistBean> list) {
        // Replaces the initial options with a rounded-corner transform of 50 for avatars.
        options_ = RequestOptions.bitmapTransform(new RoundedCorners(50));

        this.context = context;
        this.data = list;
        layoutInflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        // A null list shows as an empty list instead of failing.
        if (data == null) {
            return 0;
        }
        Log.d("ktag","data.size():"+data.size());
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        Log.d("ktag","data.getItemId():"+data.size());

        // Positions double as ids, so an id changes whenever rows shift in the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Sysptom3 holder = null;
        // A new row view is inflated and its child views cached in its tag; a recycled view reuses
        // that holder.
        if (convertView == null) {
            holder = new Sysptom3();
            convertView = layoutInflater.inflate(R.layout.layout_rank_item,null);
            holder.tv_score = (TextView) convertView.findViewById(R.id.tv_score);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_ranking = (TextView) convertView.findViewById(R.id.tv_ranking);
            holder.im_heads = (ImageView) convertView.findViewById(R.id.im_heads);

            convertView.setTag(holder);
        }else{
            holder = (Sysptom3) convertView.getTag();
        }
        // Shared field overwritten for each row, so it holds the row drawn last.
        ranklistBean = data.get(position);
        // The rank is the position plus one, so position 0 shows "1".
        holder.tv_ranking.setText(""+(position+1));
        holder.tv_name.setText(ranklistBean.getUser_name());
        holder.tv_score.setText(""+ranklistBean.getScore());
        Log.e("dolfa", "ranklistBean.getUser_icon_url():"+ranklistBean.getUser_icon_url());
        try {
            // Any exception from the avatar load is swallowed, and the name and score already set
            // stay on the row.
            Glide.with(context).load(ranklistBean.getUser_icon_url()).apply(options_).into(holder.im_heads);
        }catch (Exception e){

        }

        return convertView;
    }

    /**
     * Cache of a row's child views, kept in that row view's tag.
     */
    public class Sysptom3 {
        /*设置文本，头像*/
        public TextView tv_score;
        public TextView tv_ranking;
        public TextView tv_name;
        public ImageView im_heads;
        public ImageView im_ranking_icon;
    }


}
