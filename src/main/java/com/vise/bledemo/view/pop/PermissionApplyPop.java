/*
 * Explains a permission request with cancel, submit and exit views, each of which closes the popup
 * and then passes the tapped view to an optional listener. Message text comes from the second
 * constructor and the submit label from setSubmitName; when either is null or empty the layout's
 * own text stays. The label is applied in showPopupWindow, so setSubmitName must be called before
 * showing.
 */
package com.vise.bledemo.view.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vise.bledemo.R;
import com.vise.bledemo.utils.CustomClickListener;

import razerdp.basepopup.BasePopupWindow;

public class PermissionApplyPop extends BasePopupWindow {
    private TextView tvCancel;
    private TextView tvSubmit;
    private TextView tv_content;
    private ImageView ivExit;

    PopOnClickListener popOnClickListener;
    Context context;
    private String content;
    private String submit;

    /**
     * Returns this so it can be chained, as in new
     * PermissionApplyPop(ctx).setSubmitName(label).showPopupWindow(); a call made while showing
     * only takes effect on the next show.
     */
    public PermissionApplyPop setSubmitName(String submit) {
        this.submit = submit;
        return this;
    }

    /**
     * Leaves content null, so the layout's message is shown unchanged.
     */
    public PermissionApplyPop( Context context) {
        super(context);
        setContentView(R.layout.pop_permission_apply);
        this.context = context;
        initView();
        initOnClickListener();
    }

    public PermissionApplyPop( Context context,String content) {
        super(context);
        setContentView(R.layout.pop_permission_apply);
        this.context = context;
        this.content = content;
        initView();
        initOnClickListener();
    }

    private void initView() {
        tvCancel = findViewById(R.id.tv_cancel);
        tvSubmit = findViewById(R.id.tv_submit);
        tv_content = findViewById(R.id.tv_content);
        ivExit = findViewById(R.id.iv_exit);
        // An empty string counts like null here, so passing "" keeps the default message.
        if (content !=null && !content.equals("")){
            tv_content.setText(content);
        }
    }

    @Override
    public void showPopupWindow() {
        // The label is set after the super call, each time the popup is shown.
        super.showPopupWindow();
        if (submit != null && !submit.equals("")) {
            tvSubmit.setText(submit);
        }
    }

    private void initOnClickListener() {
        tvCancel.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View view) {
                dismiss();
                // All three views share this listener, so it must compare the received view to
                // know which was tapped.
                if(popOnClickListener != null){
                    popOnClickListener.popOnClickListener(view);
                }
            }
        });
        tvSubmit.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View view) {
                dismiss();
                if(popOnClickListener != null){
                    popOnClickListener.popOnClickListener(view);
                }
            }
        });
        ivExit.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View view) {

                dismiss();
                if(popOnClickListener != null){
                    popOnClickListener.popOnClickListener(view);
                }
            }
        });
    }

    public void setPopOnClickListener(PopOnClickListener popOnClickListener) {
        this.popOnClickListener = popOnClickListener;
    }

    public interface PopOnClickListener {
        void popOnClickListener(View view);
    }
}
