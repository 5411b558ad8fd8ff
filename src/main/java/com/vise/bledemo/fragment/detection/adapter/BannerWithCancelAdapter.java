/*
 * Banner page adapter that shows each subscript item as a tappable image, with an optional close
 * button. Tapping the image opens the item's routing path. Tapping close removes the item from the
 * list it shares with the base adapter, redraws the banner, and sends a cancel request to the
 * server through DataPresent. The result of that request is only logged.
 */
package com.vise.bledemo.fragment.detection.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.vise.bledemo.R;
import com.vise.bledemo.database.popUpAndSubscript.SubscriptObjectList;
import com.vise.bledemo.fragment.detection.mvp.DataPresent;
import com.vise.bledemo.utils.GoToWXAydoMall;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.utils.UserInfo;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class BannerWithCancelAdapter extends BannerAdapter<SubscriptObjectList, BannerWithCancelAdapter.ViewHolder> {
    /**
     * The same list instance is passed to super, so removing from it here also changes what the
     * base adapter shows.
     */
    private List<SubscriptObjectList> mList;
    private Banner banner;
    public BannerWithCancelAdapter(List<SubscriptObjectList> mList) {
        super(mList);
        this.mList = mList;
    }

    /**
     * onCreateViewHolder is overridden below and builds the holder itself, so the null from this
     * factory is not what the list receives.
     */
    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner_with_cancel, parent, false);
        // The parent is kept in the holder so that the click handlers and Glide can reach a
        // Context later.
        return new ViewHolder(view, parent);
    }

    @Override
    public void onBindView(final ViewHolder viewHolder, final SubscriptObjectList subscriptObjectList, int position, int size) {
        Log.d("tag", "onBindView@@@@@@@@@@@@@@@@@@@: " + subscriptObjectList.toString());
        // Only items of type 0 can be dismissed. For other types the button is INVISIBLE, so it
        // still takes up its layout space and the image does not shift.
        if (subscriptObjectList.getIsType() == 0) {
            viewHolder.im_cancel.setVisibility(View.VISIBLE);
        } else {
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
                // The item is removed by equality from the shared list, and notifyDataSetChanged
                // then rebinds every page.
                mList.remove(subscriptObjectList);
                notifyDataSetChanged();
                ToastUtil.show("取消");
                // A view-less DataPresent is enough here, because subscriptCancel only logs its
                // result.
                new DataPresent().subscriptCancel(subscriptObjectList.getId(),new UserInfo(viewHolder.viewGroup.getContext()).getUser_id());
            }
        });
        // Glide loads the icon URL into the background image and ties the request to the parent's
        // Context.
        Glide.with(viewHolder.viewGroup.getContext()).load(subscriptObjectList.getIcon()).into(viewHolder.im_banner_bg);
       Log.d("TAG", "onBindView: subscriptObjectList.getIcon():" + subscriptObjectList.getIcon());
        viewHolder.im_banner_bg.setVisibility(View.VISIBLE);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ViewGroup viewGroup;
        ImageView im_banner_bg, im_cancel;

        public ViewHolder(@NonNull View itemView, ViewGroup viewGroup) {
            super(itemView);
            im_banner_bg = itemView.findViewById(R.id.im_banner_bg);
            im_cancel = itemView.findViewById(R.id.im_cancel);
            this.viewGroup = viewGroup;
        }
    }
}
