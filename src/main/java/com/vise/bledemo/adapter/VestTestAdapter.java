/*
 * Fills item_vest_test rows from SearchSockBean entries; each row shows the bean's icon, loaded
 * through GlideUtils into niv_pic, and its nickname in tv_nickName.
 */
package com.vise.bledemo.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vise.bledemo.R;
import com.vise.bledemo.bean.SearchSockBean;
import com.vise.bledemo.utils.GlideUtils;
import com.vise.bledemo.view.NiceImageView;

import java.util.List;

public class VestTestAdapter extends BaseQuickAdapter<SearchSockBean,BaseViewHolder>{
    public VestTestAdapter(List<SearchSockBean> list){
        super(R.layout.item_vest_test,list);
    }
    @Override
    protected void convert(BaseViewHolder helper, SearchSockBean item) {
        NiceImageView imageView = helper.getView(R.id.niv_pic);
        TextView tvNickName = helper.getView(R.id.tv_nickName);
        // Loading the icon is left to GlideUtils, while the nickname is set directly and replaced
        // on every bind.
        GlideUtils.loadImage(getContext(),item.getIconUrl(),imageView);
        tvNickName.setText(item.getNickName());
    }
}
