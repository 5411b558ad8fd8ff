/*
 * Maps a list of rows onto item_my_adapter2 views, recycling them through a ViewHolder stored in
 * each view's tag. The adapter holds the caller's list itself, so later changes to it show after
 * notifyDataSetChanged.
 */
package com.vise.bledemo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * 我的 page rows: each map holds "image" (a drawable id) and "tv1" (the row's text).
 */
public class MyAdapter2 extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<Map<String, Object>> data;

    public MyAdapter2(Context context, List<Map<String, Object>> data) {
        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they shift when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_my_adapter2, parent, false);
            holder = new ViewHolder();
            holder.image = convertView.findViewById(R.id.image);
            holder.tv1 = convertView.findViewById(R.id.tv1);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Map<String, Object> item = data.get(position);
        // The image value must be an Integer. A missing key throws NullPointerException on
        // unboxing, and another type throws ClassCastException.
        holder.image.setImageResource((Integer) item.get("image"));
        // A missing tv1 shows as the text null rather than failing.
        holder.tv1.setText(String.valueOf(item.get("tv1")));
        return convertView;
    }

    static class ViewHolder {
        ImageView image;
        TextView tv1;
    }
}
