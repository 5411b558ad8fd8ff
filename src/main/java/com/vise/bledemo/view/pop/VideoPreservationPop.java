/*
 * Presents a popup from pop_video_preservation with a preserve button and a cancel button. A tap
 * on either button hands the view to the PopOnClickListener, when one is set, and then closes the
 * popup. The receiver tells the two actions apart by the view, for example by comparing its id
 * with R.id.tv_preservation.
 */
package com.vise.bledemo.view.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.vise.bledemo.R;
import com.vise.bledemo.utils.CustomClickListener;

import razerdp.basepopup.BasePopupWindow;

public class VideoPreservationPop extends BasePopupWindow {

    private TextView tvPreservation;
    private TextView tvCancel;
    Context context;
    PopOnClickListener popOnClickListener;

    public VideoPreservationPop(Context context) {
        super(context);
        // Setting the layout first is required, since initView finds tv_preservation and tv_cancel
        // inside it.
        setContentView(R.layout.pop_video_preservation);
        this.context = context;
        initView();
        initOnClickListener();
    }

    private void initView() {
        tvPreservation = findViewById(R.id.tv_preservation);
        tvCancel = findViewById(R.id.tv_cancel);
    }

    private void initOnClickListener() {
        tvCancel.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (popOnClickListener != null) {
                    popOnClickListener.popOnClickListener(v);
                }
                // Dismissal follows the callback, so the receiver runs before the popup closes.
                dismiss();
            }
        });
        tvPreservation.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (popOnClickListener != null) {
                    popOnClickListener.popOnClickListener(v);
                }
                dismiss();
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
