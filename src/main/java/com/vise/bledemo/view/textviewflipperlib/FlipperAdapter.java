/*
 * Feeds a list of tip records to the flipper, drawing each item's title and icon into a reused
 * item view. The caller sets the list with setData; getCount reports 0 until then. getView
 * inflates an item layout only when no view is passed in, then fills it.
 */
package com.vise.bledemo.view.textviewflipperlib;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vise.bledemo.R;
import com.vise.bledemo.database.homeTips.SearchTipsObjectList;
import com.vise.bledemo.utils.EmojiUtil;
import com.vise.bledemo.utils.GlideUtils;

import java.util.List;

public class FlipperAdapter extends BaseFlipperAdapter {
    private List<SearchTipsObjectList> mData;
    private Context context;


    /**
     * Returns null when no list is set or pos is out of range, since the thrown exception is
     * swallowed.
     */
    public SearchTipsObjectList getDataByPosition(int pos) {
        try {
            if (mData != null) {
                return mData.get(pos);
            }
        } catch (Exception e) {
        }
        return null;
    }


    public FlipperAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<SearchTipsObjectList> data) {
        mData = data;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }


    @Override
    public View getView(View convertView, int position) {
        // A passed-in view is reused and refilled, so inflation only happens for a null
        // convertView.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.layout_flipper_item, null);
        }

        tongbuSearchAd(position, convertView);

        return convertView;

    }

    // 将指定位置的标题和图标填充到条目视图
    private void tongbuSearchAd(int position, View convertView) {

        // Expects setData to have supplied a list that covers position; a null entry leaves the
        // view with whatever it showed before.
        if (mData.get(position) != null) {
            TextView tvFlipper = convertView.findViewById(R.id.tv_flipper);
            ImageView imFlipper = convertView.findViewById(R.id.im_flipper);
            // Emoji are stripped from the title before it is shown.
            tvFlipper.setText(EmojiUtil.filterEmoji(mData.get(position).getTitle()));
            GlideUtils.loadImage(context, mData.get(position).getIcon(), imFlipper);
        }

    }

}
