/*
 * Dialog that asks the user to accept an agreement before continuing. The constructor inflates the
 * layout and wires both buttons, so setContent must come after construction. The caller's Callback
 * receives 1 on acceptance and 0 on refusal.
 */
package cn.prilalix.update;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.vise.bledemo.R;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.utils.ToastUtil;

public class UserprotocalDialog extends Dialog {
    private TextView cancleBtn;
    private TextView sureBtn;
    private CheckBox checkBox;
    private TextView content;

    Context context;
    Callback callback;

    /**
     * context is kept for writing the acceptance preference. callback must be non-null, because
     * both buttons call it unconditionally.
     */
    public UserprotocalDialog(Context context, Callback callback) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.callback = callback;
        setCustomDialog();
    }
    private void setCustomDialog() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_confirm, null);

        sureBtn = mView.findViewById(R.id.dialog_confirm_sure);
        cancleBtn = mView.findViewById(R.id.dialog_confirm_cancle);
        content = mView.findViewById(R.id.dialog_confirm_title);
        checkBox = mView.findViewById(R.id.checkBox);

        checkBox.setVisibility(View.VISIBLE);

        sureBtn.setText("同意");
        cancleBtn.setText("暂不使用");
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acceptance needs the check box ticked. The callback runs first, then
                // "user_protocal" is stored as "ok", and then the dialog is cancelled.
                if(checkBox.isChecked()){
                    callback.callback(1);
                    SharePrefrencesUtil.putString(context, "user_protocal", "ok");
                    cancel();
                }
                else{
                    // 未勾选协议时左右抖动复选框提示
                    final float len = 20;
                    // Moves the box 20 px right, 20 px left and back. One repeat plays the 200 ms
                    // sweep twice, about 400 ms in total.
                    ObjectAnimator anim = ObjectAnimator.ofFloat(checkBox, "translationX", 0, len, -len, 0);
                    anim.setRepeatCount(1);
                    anim.setDuration(200);
                    anim.start();
                    ToastUtil.showMessage("请勾选同意相关协议！");
                }
            }
        });

        cancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refusing reports 0 but does not dismiss the dialog itself.
                callback.callback(0);
            }
        });


        super.setContentView(mView);
    }

    /**
     * Renders the text as HTML with clickable links and returns this, so the call can be chained
     * before show().
     */
    public UserprotocalDialog setContent(String _content) {
        content.setText(Html.fromHtml(_content));
        content.setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }
}
