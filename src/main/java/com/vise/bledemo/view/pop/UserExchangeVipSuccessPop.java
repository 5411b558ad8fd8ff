/*
 * Confirms a finished VIP exchange, showing the rank image, rank name and end time from the
 * exchange response. It uses the same 300 ms slide-up and slide-down animations as the offer pop.
 * Cancel records the exchange code in shared preferences as seen, shows a hint and closes. Go
 * opens the routing path and leaves the pop open.
 */
package com.vise.bledemo.view.pop;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.vise.bledemo.R;
import com.vise.bledemo.bean.pop.giftexchange.ExchangeDataJsonRootBean;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.GlideUtils;
import com.vise.bledemo.utils.GoToWXAydoMall;
import com.vise.bledemo.utils.ToastUtil;

import razerdp.basepopup.BasePopupWindow;

/**
 * 用户兑换VIP成功提示
 */
public class UserExchangeVipSuccessPop extends BasePopupWindow {
    private ImageView ivPic;
    private TextView tvName;
    private TextView tvContent;
    private TextView tvCancel;
    private TextView tvGo;
    Context context;
    PopOnClickListener popOnClickListener;

    public void setPopOnClickListener(PopOnClickListener popOnClickListener) {
        this.popOnClickListener = popOnClickListener;
    }

    private ExchangeDataJsonRootBean data;

    @Override
    protected Animation onCreateShowAnimation(int w, int h) {
        // Slides in from one pop height below over 300 ms; the dismiss animation reverses it.
        Animation animation = new TranslateAnimation(0, 0, h, 0);
        animation.setDuration(300);
        return animation;
    }

    @Override
    protected Animation onCreateDismissAnimation(int w, int h) {
        Animation animation = new TranslateAnimation(0, 0, 0, h);
        animation.setDuration(300);
        return animation;
    }

    /**
     * data itself must be non-null; only its inner payload is checked for null.
     */
    public UserExchangeVipSuccessPop(Context context, ExchangeDataJsonRootBean data) {
        super(context);
        setContentView(R.layout.pop_exchange_vip_suc);
        this.context = context;
        this.data = data;
        initView();
        initOnClickListener();
    }

    private void initView() {
        ivPic = findViewById(R.id.iv_pic);
        tvName = findViewById(R.id.tv_name);
        tvContent = findViewById(R.id.tv_content);
        tvCancel = findViewById(R.id.tv_cancel);
        tvGo = findViewById(R.id.tv_go);
        // With no payload the views keep their layout defaults, and both buttons skip every use of
        // the payload.
        if (data.getData() == null) {
            return;
        }
        GlideUtils.loadImage(context, data.getData().getVipRankInfo().getImg(), ivPic);
        tvName.setText(data.getData().getVipRankInfo().getRankName());
        // This text view shows the rank's end time.
        tvContent.setText(data.getData().getVipRankInfo().getEndTime());
    }

    private void initOnClickListener() {
        tvCancel.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                //设置code成功提示|单个
                if (data.getData() != null) {
                    // The exchange code itself is the preference key, with the value "true", so
                    // each code is marked on its own.
                    SharePrefrencesUtil.putString(context, data.getData().getCode(), "true");
                }
                ToastUtil.showLong("可在 “我” -> “会员中心”中查看权益");
                dismiss();
            }
        });

        tvGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转详情
                if (data.getData() != null) {
                    // Opens the detail page without dismissing, so the pop is still there when the
                    // user comes back.
                    GoToWXAydoMall.jumpToUp(context, data.getData().getRoutingPath());
                }
            }
        });
    }

    public interface PopOnClickListener {
        void popOnClickListener(View view);
    }

}
