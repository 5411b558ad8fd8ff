/*
 * Offers the user a free VIP rank described by a CanExchangeDataJsonRootBean, showing its rank
 * name, HTML text and image. The pop slides up on show and down on dismiss. Cancel clears the
 * stored gift device name and closes. Confirm sends a GET exchange request with the user id and
 * the offer code. On a true flag it stores a per-user marker, opens UserExchangeVipSuccessPop and
 * closes; otherwise it shows the server's message.
 */
package com.vise.bledemo.view.pop;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.prilalix.util.AddressUtil;

import com.alibaba.fastjson.JSONException;
import com.google.gson.Gson;
import com.vise.bledemo.R;
import com.vise.bledemo.bean.pop.giftcanexchange.CanExchangeDataJsonRootBean;
import com.vise.bledemo.bean.pop.giftexchange.ExchangeDataJsonRootBean;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.GlideUtils;
import com.vise.bledemo.utils.GoToWXAydoMall;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.utils.UserInfo;

import razerdp.basepopup.BasePopupWindow;

/**
 * 用户可兑换的VIP提示
 */
public class UserCanExchangeVipPop extends BasePopupWindow {
    private TextView tvLevel;
    private TextView tvName;
    private ImageView iv_level;
    private TextView tvCancel;
    private TextView tv_ok;
    private TextView tv_content;
    private LinearLayout lin_detail;
    Context context;
    PopOnClickListener popOnClickListener;

    public void setPopOnClickListener(PopOnClickListener popOnClickListener) {
        this.popOnClickListener = popOnClickListener;
    }

    /**
     * Offer data, read during initView and again in the click handlers for the routing path and
     * code.
     */
    private CanExchangeDataJsonRootBean baseBean;

    @Override
    protected Animation onCreateShowAnimation(int w, int h) {
        // Starts one pop height below its place and slides up to it over 300 ms.
        Animation animation = new TranslateAnimation(0, 0, h, 0);
        animation.setDuration(300);
        return animation;
    }

    @Override
    protected Animation onCreateDismissAnimation(int w, int h) {
        // Mirror of the show animation: it slides down by the pop's height over 300 ms.
        Animation animation = new TranslateAnimation(0, 0, 0, h);
        animation.setDuration(300);
        return animation;
    }

    /**
     * baseBean, its data and its VipRankInfo must be non-null, because initView reads them without
     * checks.
     */
    public UserCanExchangeVipPop(Context context, final CanExchangeDataJsonRootBean baseBean) {
        super(context);
        this.context = context;
        setContentView(R.layout.pop_can_exchange_vip);
        this.baseBean = baseBean;
        initView();
        initOnClickListener();
    }

    private void initView() {
        tvLevel = findViewById(R.id.tv_level);
        iv_level = findViewById(R.id.iv_level);
        tvCancel = findViewById(R.id.tv_cancel);
        tv_ok = findViewById(R.id.tv_ok);
        tv_content = findViewById(R.id.tv_content);
        lin_detail = findViewById(R.id.lin_detail);
        // The label is the prefix followed by the rank name from the offer.
        tvLevel.setText("免费兑换" + baseBean.getData().getVipRankInfo().getRankName());
        // The server text can carry HTML markup, which Html.fromHtml turns into styled text.
        tv_content.setText(Html.fromHtml(baseBean.getData().getText()));
        lin_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转详情
                GoToWXAydoMall.jumpToUp(context, baseBean.getData().getRoutingPath());
            }
        });
        GlideUtils.loadImage(context, baseBean.getData().getVipRankInfo().getImg(), iv_level);
    }

    private void initOnClickListener() {
        tvCancel.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                //清除M2Gift_devicename
                SharePrefrencesUtil.putString(context, "M2_GIFT_DEVICE_NAME", "");
                ToastUtil.showLong("暂不兑换，可重新连接测肤仪进行兑换");
                dismiss();
            }
        });

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //请求兑换
                Log.d("TAG", "m2_gift_device_name!!!!!!!!@@@: " + "new UserInfo(context).getUser_id()" + new UserInfo(context).getUser_id());
                // The URL is host plus module name plus the endpoint, with userId and code as
                // query parameters. The result arrives in the success or error callback below.
                OkHttpUtils.getAsync(AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/member/aydoGiftExchange?userId=" + new UserInfo(context).getUser_id() + "&code=" + baseBean.getData().getCode(), new ResponseCallBack() {
                    @Override
                    public void success(String result) throws JSONException {
                        try {
                            Log.d("TAG", "success: " + result);
                            ExchangeDataJsonRootBean exchangeDataJsonRootBean = new Gson().fromJson(result, ExchangeDataJsonRootBean.class);
                            if (exchangeDataJsonRootBean.getFlag()) {
                                // The key joins the user id with a fixed suffix, so each user on
                                // the device gets a separate marker.
                                SharePrefrencesUtil.putString(context, new UserInfo(context).getUser_id() + "havegetedRegisterId", "true");
                                // The success pop opens before this one is dismissed, so the two
                                // screens do not leave a gap.
                                new UserExchangeVipSuccessPop(context, exchangeDataJsonRootBean).showPopupWindow();
                                dismiss();
                            } else {
                                // A false flag leaves this pop open, so the user can try again.
                                ToastUtil.showMessage(exchangeDataJsonRootBean.getMessage().toString());
                            }
                        } catch (Exception e) {
                            // Parse failures are logged and reported to the user. The pop stays
                            // open.
                            Log.d("TAG", "success: exception" + e.toString());
                            ToastUtil.showMessage("兑换失败，请稍后重试");
                        }
                    }

                    @Override
                    public void error(String errorMessage) {
                        // Network errors are only logged. No message is shown and the pop stays
                        // open.
                        Log.d("响应数据err", errorMessage);
                    }
                });
            }
        });
    }

    public interface PopOnClickListener {
        void popOnClickListener(View view);
    }

}
