/*
 * Asks the user about enabling location, with cancel, submit and exit views. Cancel only closes
 * the popup; submit and exit both close it and then pass the tapped view to an optional listener,
 * which must check that view to tell submit from exit.
 */
package com.vise.bledemo.view.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vise.bledemo.R;
import com.vise.bledemo.utils.CustomClickListener;

import razerdp.basepopup.BasePopupWindow;

public class OpenLocationPop extends BasePopupWindow {

    private TextView tvCancel;
    private TextView tvSubmit;
    private ImageView ivExit;
    PopOnClickListener popOnClickListener;
    Context context;

    public OpenLocationPop( Context context) {
        super(context);
        setContentView(R.layout.pop_open_location);
        this.context = context;
        initView();
        initOnClickListener();
    }

    private void initView() {
        tvCancel = findViewById(R.id.tv_cancel);
        tvSubmit = findViewById(R.id.tv_submit);
        ivExit = findViewById(R.id.iv_exit);

    }

    private void initOnClickListener() {
        // No callback here, so the listener never learns of a cancel.
        tvCancel.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View view) {
                dismiss();
            }
        });
        tvSubmit.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // dismiss runs before the callback, so the listener acts after the popup has begun
                // closing; the exit view keeps the same order.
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

    /**
     * The handlers read this field when tapped, so setting it any time before a tap is enough.
     */
    public void setPopOnClickListener(PopOnClickListener popOnClickListener) {
        this.popOnClickListener = popOnClickListener;
    }

    public interface PopOnClickListener {
        void popOnClickListener(View view);
    }
}
