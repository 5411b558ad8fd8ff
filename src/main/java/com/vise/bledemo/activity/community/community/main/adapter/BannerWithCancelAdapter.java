/*
 * Shows subscription entries as banner pages. Each page has an icon that opens the entry's routing
 * path when tapped, and entries whose isType is 0 also get a cancel button. Cancelling removes the
 * entry from mList, refreshes the adapter, shows a toast and then asks DataPresent to cancel the
 * subscription for the current user. The local removal happens first and does not wait for that
 * request.
 */
package com.vise.bledemo.activity.community.community.main.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.community.community.main.mvp.DataPresent;
import com.vise.bledemo.database.popUpAndSubscript.SubscriptObjectList;
import com.vise.bledemo.utils.GoToWXAydoMall;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.utils.UserInfo;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class BannerWithCancelAdapter extends BannerAdapter<SubscriptObjectList, BannerWithCancelAdapter.ViewHolder> {
    private Banner banner;
    private List<SubscriptObjectList> mList;
    /**
     * mList is the same list object that is passed to the superclass constructor, so the cancel
     * handler removes entries from that object.
     */
    public BannerWithCancelAdapter(List<SubscriptObjectList> dataList) {
        super(dataList);
        mList = dataList;
    }

    public  class  ViewHolder extends RecyclerView.ViewHolder{
        ImageView im_cancel;
        ImageView im_banner_bg;
        private ViewGroup viewGroup;

        /**
         * The parent ViewGroup is kept so that click handlers and image loading can get a Context
         * from it at bind time.
         */
        public ViewHolder(View view, ViewGroup param) {
            super(view);
            im_cancel = view.findViewById(R.id.im_cancel);
            im_banner_bg = view.findViewById(R.id.im_banner_bg);
            viewGroup = param;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner_with_cancel, parent, false);
        return new ViewHolder(view,parent);
    }

    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindView(final ViewHolder viewHolder, final SubscriptObjectList subscriptObjectList, int position, int size) {

        Log.d("tag","onBindView@@@@@@@@@@@@@@@@@@@: "+subscriptObjectList.toString());
        // An isType of 0 shows the cancel button. Any other value uses INVISIBLE, which keeps the
        // button's layout space, and setting both cases is needed because holders are reused.
        if (subscriptObjectList.getIsType() == 0) {
            viewHolder.im_cancel.setVisibility(View.VISIBLE);
        }else {
            viewHolder.im_cancel.setVisibility(View.INVISIBLE);
        }

        viewHolder.im_banner_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoToWXAydoMall.jumpToUp(viewHolder.viewGroup.getContext(),subscriptObjectList.getRoutingPath());
            }
        });

        viewHolder.im_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // remove(Object) matches the bound entry by equals rather than by position, and
                // the full refresh rebinds every page.
                mList.remove(subscriptObjectList);
                notifyDataSetChanged();
                ToastUtil.show("取消");

                new DataPresent().subscriptCancel(subscriptObjectList.getId(),
                        new UserInfo(viewHolder.viewGroup.getContext()).getUser_id());
            }
        });
        Glide.with( viewHolder.viewGroup.getContext()).load(subscriptObjectList.getIcon())
                .into( viewHolder.im_banner_bg);
        Log.d("TAG", "onBindView: subscriptObjectList.getIcon():"+subscriptObjectList.getIcon());
        viewHolder.im_banner_bg.setVisibility(View.VISIBLE);
    }
}
