/*
 * Fills a popup from one medal's data when it is built: Glide loads the icon, and the name and
 * introduction are set as text. The condition line depends on isGrey, and the cancel button
 * dismisses the popup.
 */
package jiguang.chat.aydo.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.vise.bledemo.R;
import com.vise.bledemo.utils.CustomClickListener;

import jiguang.chat.aydo.bean.MedalInfoBean;

import razerdp.basepopup.BasePopupWindow;

/**
 * 用户勋章详情弹窗（客服端查看用户时使用）：勋章图标、名称、介绍和获得条件
 * isGrey 为 true（已获得）时显示获得数量，否则显示完成进度。
 */
public class MedalDetailsPop extends BasePopupWindow {

    public MedalDetailsPop(Context context, MedalInfoBean.DataBean dataBean, boolean isGrey) {
        super(context);
        setContentView(R.layout.pop_aydo_medal_details);
        ImageView ivIcon = findViewById(R.id.iv_icon);
        TextView tvName = findViewById(R.id.tv_name);
        TextView tvIntroduce = findViewById(R.id.tv_introduce);
        TextView tvCondition = findViewById(R.id.tv_condition);
        Glide.with(context).load(dataBean.getMedalIcon()).into(ivIcon);
        tvName.setText(dataBean.getMedalName());
        tvIntroduce.setText(dataBean.getMedalIntroduce());
        if (isGrey) {
            // Example: a medal number of 3 shows "×3".
            tvCondition.setText("×" + dataBean.getMedalNum());
        } else {
            // Example: a completed progress of 2 and a total of 5 give the condition text followed
            // by " 2/5".
            tvCondition.setText(dataBean.getCompletedCondition() + " " + dataBean.getCompleteProgress() + "/" + dataBean.getTotalProgress());
        }
        findViewById(R.id.tv_cancel).setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                dismiss();
            }
        });
    }
}
