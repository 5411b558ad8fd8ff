/*
 * Popup with a cancel button and a go button over a fixed layout. Go hands the clicked view to an
 * optional listener the caller supplies, then dismisses; cancel only dismisses.
 */
package com.vise.bledemo.view.pop.task;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.vise.bledemo.R;
import com.vise.bledemo.utils.CustomClickListener;

import razerdp.basepopup.BasePopupWindow;

public class OneToOnePop extends BasePopupWindow {
    private TextView tvCancel;
    private TextView tvGo;
    Context context;

    /**
     * Set through setPopOnClickListener before the user taps go; if it is still null then, the tap
     * only closes the popup.
     */
    public interface PopOnClickListener {
        void popOnClickListener(View view);
    }

    PopOnClickListener popOnClickListener;

    public void setPopOnClickListener(PopOnClickListener popOnClickListener) {
        this.popOnClickListener = popOnClickListener;
    }


    public OneToOnePop(Context context) {
        super(context);
        setContentView(R.layout.pop_one_to_one);
        this.context = context;

        initView();
        initOnClickListener();
    }

    private void initView() {
        tvCancel = findViewById(R.id.tv_cancel);
        tvGo = findViewById(R.id.tv_go);

    }

    private void initOnClickListener() {
        tvCancel.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                dismiss();
            }
        });
        tvGo.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The listener is called before dismiss(), so it runs while the popup is still
                // showing.
                if (null != popOnClickListener) {
                    popOnClickListener.popOnClickListener(v);
                }
                dismiss();
            }
        });
    }
}
