/*
 * Turns GetModuleTemplatesBean items into the same item_horizon_list row that HorizonListAdapter
 * uses, with each bean's title as text and its picture loaded by Glide. Item ids come from the
 * bean's module id, so a click listener receives that id rather than the position.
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
import com.vise.bledemo.bean.qamodule.GetModuleTemplatesBean;

import java.util.List;

/**
 * 问答模块的水平列表: each module's picture and title.
 */
public class HorizonQaModuleListAdapter extends BaseAdapter {

    private final Context context;
    private final List<GetModuleTemplatesBean> list;

    public HorizonQaModuleListAdapter(Context context, List<GetModuleTemplatesBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, giving no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the module id: MHorizontalScrollView passes it as the id argument of a click,
        // while position stays the index.
        return list.get(position).getModuleId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as is; a fresh one is inflated without attaching, leaving the
        // adding to the caller.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_horizon_list, parent, false);
        }
        GetModuleTemplatesBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getModuleTitle());
        Glide.with(context).load(bean.getModulePic()).into((ImageView) convertView.findViewById(R.id.iv_pic));
        return convertView;
    }
}
