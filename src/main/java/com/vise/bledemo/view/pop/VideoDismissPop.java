/*
 * Shows a two-button popup from the pop_video_dimss layout. Each button passes the tapped view to
 * the optional PopOnClickListener and then dismisses the popup. The caller tells cancel from
 * finish by the view it receives, for example by its id. With no listener set, a tap only closes
 * the popup.
 */
package com.vise.bledemo.view.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.vise.bledemo.R;
import com.vise.bledemo.utils.CustomClickListener;

import razerdp.basepopup.BasePopupWindow;

public class VideoDismissPop extends BasePopupWindow {

    private TextView tvCancel;
    private TextView tvFinish;
    Context context;
    PopOnClickListener popOnClickListener;

    public VideoDismissPop(Context context) {
        super(context);
        // The layout must be set before initView, because both buttons are looked up in it.
        setContentView(R.layout.pop_video_dimss);
        this.context = context;
        initView();
        initOnClickListener();
    }

    private void initView() {
        tvFinish = findViewById(R.id.tv_finish);
        tvCancel = findViewById(R.id.tv_cancel);
    }

    private void initOnClickListener() {
        tvCancel.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (popOnClickListener != null) {
                    popOnClickListener.popOnClickListener(v);
                }
                dismiss();
            }
        });
        tvFinish.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (popOnClickListener != null) {
                    popOnClickListener.popOnClickListener(v);
                }
                dismiss();
            }
        });

    }

    /**
     * May be called before or after showing; a null value turns the callback off.
     */
    public void setPopOnClickListener(PopOnClickListener popOnClickListener) {
        this.popOnClickListener = popOnClickListener;
    }

    public interface PopOnClickListener {
        void popOnClickListener(View view);
    }
}
