/*
 * Displays one medal in a popup, in an earned or a not-yet-earned form chosen by the isSuccess
 * flag passed to the constructor. initView reads the name and description from the bean in both
 * cases. The flag switches the picture source, the count line, the not-earned label and the header
 * background. The only interaction is a cancel button that dismisses the popup.
 */
package com.vise.bledemo.view.pop.integral;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vise.bledemo.R;
import com.vise.bledemo.bean.MedalInfoBean;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.GlideUtils;

import razerdp.basepopup.BasePopupWindow;

public class MedalDetailsPop extends BasePopupWindow {
    private TextView tvCancel;
    private TextView tvName, tvNoGet, tvContent, tvNum;
    private ImageView iv_top_pic, ivPic;
    private LinearLayout ll_bg;
    Context context;
    private boolean isSuccess;
    private MedalInfoBean.DataBean dataBean;


    public MedalDetailsPop(Context context, MedalInfoBean.DataBean dataBean, boolean isSuccess) {
        super(context);
        setContentView(R.layout.pop_medal_success);
        this.context = context;
        this.dataBean = dataBean;
        this.isSuccess = isSuccess;

        initView();
        initOnClickListener();
    }

    private void initView() {
        iv_top_pic = findViewById(R.id.iv_top_pic);
        ivPic = findViewById(R.id.iv_pic);
        tvName = findViewById(R.id.tv_name);
        tvContent = findViewById(R.id.tv_content);
        tvNum = findViewById(R.id.tv_num);
        tvNoGet = findViewById(R.id.tv_no_get);
        tvCancel = findViewById(R.id.tv_cancel);
        ll_bg = findViewById(R.id.ll_bg);

        // Earned form: loads the medal icon and shows the count line, so a medal number of 3 reads
        // "已获得 3 枚".
        if(isSuccess){
            GlideUtils.loadImage(context, dataBean.getMedalIcon(),ivPic);
            tvNum.setText("已获得 " + dataBean.getMedalNum() + " 枚");
            tvNum.setVisibility(View.VISIBLE);
            tvNoGet.setVisibility(View.GONE);
            iv_top_pic.setBackgroundResource(R.drawable.huizhanghuode_duan);
        }else{
            GlideUtils.loadImage(context, dataBean.getMedalUrl(), ivPic);
            tvNum.setVisibility(View.GONE);
            tvNoGet.setVisibility(View.VISIBLE);
            iv_top_pic.setBackgroundResource(R.drawable.huizhangweihuode_duan);
        }
        tvName.setText(dataBean.getMedalName());
        tvContent.setText(dataBean.getMedalDescribe());
    }

    private void initOnClickListener() {
        tvCancel.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                dismiss();
            }
        });
    }
}
