/*
 * Binds interest labels as an image, loaded through GlideUtils from labelImg, plus labelName. The
 * two constructors choose between two row layouts. The checkbox is looked up but never set here,
 * so its state comes from the layout or from other code.
 */
package com.vise.bledemo.activity.setting.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.setting.bean.LabelBean;
import com.vise.bledemo.utils.GlideUtils;
import com.vise.bledemo.view.NiceImageView;

import java.util.List;

public class InterestLabelAdapter extends BaseQuickAdapter<LabelBean, BaseViewHolder> {

    /**
     * The int argument only picks this first layout, and its value is not read.
     */
    public InterestLabelAdapter(List<LabelBean> data, int i) {
        super(R.layout.item_interest_label, data);
    }

    public InterestLabelAdapter(List<LabelBean> data) {
        super(R.layout.item_interest_label2, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, LabelBean bean) {
        NiceImageView nicePic = holder.findView(R.id.niv_pic);
        CheckBox checkBox = holder.findView(R.id.iv_check);
        TextView tvName = holder.findView(R.id.tv_name);
        try {
            GlideUtils.loadImage(getContext(), bean.getLabelImg(), nicePic);
            tvName.setText(bean.getLabelName());
        }catch (Exception e){
        }
    }
}
