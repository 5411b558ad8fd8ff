/*
 * Turns a list of maps into item views: getView inflates item_horizon_list when no recycled view
 * is given, writes the "name" value as text and hands "pic" to Glide. Glide then loads that value
 * into the image. A null list counts as empty.
 */
package com.vise.bledemo.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.vise.bledemo.R;

import java.util.List;
import java.util.Map;

/**
 * Items of a MHorizontalScrollView: each map holds "pic" (a picture url or drawable id) and
 * "name".
 */
public class HorizonListAdapter extends BaseAdapter {

    protected final Context context;
    private final List<Map<String, Object>> list;

    public HorizonListAdapter(Context context, List<Map<String, Object>> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list yields 0, so the owner draws no items.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so a click in MHorizontalScrollView reports the index
        // twice.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_horizon_list, parent, false);
        }
        Map<String, Object> item = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(String.valueOf(item.get("name")));
        Glide.with(context).load(item.get("pic")).into((ImageView) convertView.findViewById(R.id.iv_pic));
        return convertView;
    }
}
