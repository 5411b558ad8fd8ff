/*
 * Renders one row per answer option and colours each row by whether the owning ListView reports
 * that position as checked. The adapter keeps no selection of its own, so the ListView's choice
 * mode and checked positions are the only source of state. Callers must call notifyDataSetChanged
 * after a click for the colours to follow. getItem and getItemId both return the position and
 * hasStableIds is true, which is what lets the ListView's getCheckedItemIds report option
 * positions.
 */
package com.vise.bledemo.activity.myrecommend.skin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.prilalix.dalrivan.bean.QuestionOptionBean;

import com.vise.bledemo.R;

import java.util.List;

public class OptionsListAdapter extends BaseAdapter {
    private Context mContext;
    public List<QuestionOptionBean> options;
    /**
     * The ListView queried for checked state on every bind; it must be the same list this adapter
     * is attached to.
     */
    ListView lv;
    int index;

    public OptionsListAdapter(Context mContext,
                              List<QuestionOptionBean> questionOptions,
                              ListView lv,int index) {
        this.mContext = mContext;
        this.options = questionOptions;
        this.lv = lv;
    }


    @Override
    public boolean hasStableIds() {
        // ListView.getCheckedItemIds only returns ids when the adapter declares stable ids, and
        // here the ids are simply positions.
        return true;
    }

    @Override
    public int getCount() {
        return options.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A fresh row is inflated on every call and the recycled view is ignored, so every row's
        // drawables and text colour are set from scratch.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_option, null);
        TextView ctv_name = itemView.findViewById(R.id.ctv_name);
        TextView tv_option = itemView.findViewById(R.id.tv_option);
        LinearLayout ll_bg = itemView.findViewById(R.id.ll_bg);
        ctv_name.setText(options.get(position).getName());
        tv_option.setText(options.get(position).getDescription());

        updateBackground(position, ctv_name, tv_option, ll_bg);

        return itemView;
    }

    /**
     * Picks the white circle, gradient background and white text for a checked row; otherwise the
     * lighter circle, solid background and dark text.
     */
    public void updateBackground(int position, TextView ctv_name, TextView tv_option, LinearLayout ll_bg) {
        int white = mContext.getColor(R.color.white);
        int color_333333 = mContext.getColor(R.color.color_black_333333);

        boolean check = lv.isItemChecked(position);

        if (check) {
            ctv_name.setBackground(mContext.getDrawable(R.drawable.shape_circular_ffffff));
            ll_bg.setBackground(mContext.getDrawable(R.drawable.gradient_abc1ff_728dff_23));
            tv_option.setTextColor(white);
        } else {
            ctv_name.setBackground(mContext.getDrawable(R.drawable.shape_circular_c2c5ff));
            ll_bg.setBackground(mContext.getDrawable(R.drawable.solid_c2c5ff_23));
            tv_option.setTextColor(color_333333);
        }
    }

    @Override
    public boolean isEnabled(int i) {
        // Every row accepts clicks, so any option can be checked.
        return true;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }
}
