/*
 * Asks the user to confirm deleting their account, showing a formatted warning and two buttons.
 * Cancel only dismisses. The cancellation button dismisses and then reports the tap to an optional
 * listener, leaving any follow-up to the caller.
 */
package com.vise.bledemo.view.pop;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.vise.bledemo.R;
import com.vise.bledemo.utils.CustomClickListener;

import razerdp.basepopup.BasePopupWindow;

public class isCancellationPop extends BasePopupWindow {
    private TextView tvCancel, tvWeb, tvCancellation;
    Context context;

    public interface PopOnClickListener {
        void popOnClickListener(View view);
    }

    PopOnClickListener popOnClickListener;

    public void setPopOnClickListener(PopOnClickListener popOnClickListener) {
        this.popOnClickListener = popOnClickListener;
    }


    public isCancellationPop(Context context) {
        super(context);
        setContentView(R.layout.pop_is_canncellation);
        this.context = context;

        initView();
        initOnClickListener();
    }

    private void initView() {
        tvCancel = findViewById(R.id.tv_cancel);
        tvCancellation = findViewById(R.id.tv_cancellation);
        tvWeb = findViewById(R.id.tv_web);

        // The warning is HTML: <br /> tags make the line and paragraph breaks, and the font tag
        // colours the immediate-deletion phrase red. That is why it goes through Html.fromHtml
        // instead of plain setText.
        String xieyi = "申请注销安稳账号(永久删除账号)<br />" +
                "注销安稳账号是不可恢复的操作,请确认该账号相关信息和数据均以妥善备份,账号相关的所有订单、服务、课程均已进行妥善处理。注销安稳账号后,您将无法继续使用该账号或找回该账号添加或绑定的任何内容或信息(即使您使用相同的手机号码、第三方账号等再次注册并使用安稳),包括但不限于:<br /><br />" +
                "(1)账号注销时间为<font color='red'>确认后立刻注销</font>。永久删除账号。<br /><br />" +
                "(2)您将无法继续使用该安稳账号,您的安稳好友将无法通过该账号联系您;<br /><br />" +
                "(3)您安稳账号的个人资料、历史信息(包括昵称、头像、饮食体重及其他记录、饮食计划、运动训练、社区动态及好友互动、订单、服务、课程、优惠券及积分信息等)都将无法获取或找回;<br /><br />" +
                "(4)与您安稳账号绑定的小程序(微信小程序、支付宝小程序等)将无法延用,小程序中的个人资料、历史信息也将无法被获取或找回;<br /><br />" +
                "轻按下方申请注销-按钮,即表示你已阅读并同意以上重要提醒";

        tvWeb.setText(Html.fromHtml(xieyi));

    }

    private void initOnClickListener() {
        tvCancel.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                dismiss();
            }
        });
        tvCancellation.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Here dismiss() is requested before the listener runs. The confirm buttons in the
                // other popups call the listener first.
                dismiss();
                if (null != popOnClickListener) {
                    popOnClickListener.popOnClickListener(v);
                }
            }
        });
    }
}
