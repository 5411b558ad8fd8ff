/*
 * Shows a menu with one cancellation item; tapping it passes the view to an optional listener and
 * then closes the popup.
 */
package com.vise.bledemo.view.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.vise.bledemo.R;
import com.vise.bledemo.utils.CustomClickListener;

import razerdp.basepopup.BasePopupWindow;

public class SelectMenuPop extends BasePopupWindow {
    private TextView tvCancellation;
    PopOnClickListener popOnClickListener;
    Context context;

    public SelectMenuPop( Context context) {
        super(context);
        setContentView(R.layout.pop_select_menu);
        this.context = context;
        initView();
        initOnClickListener();
    }

    private void initView() {
        tvCancellation = findViewById(R.id.tv_cancellation);
    }

    private void initOnClickListener() {
        tvCancellation.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // The callback runs before dismiss, while the popup is still showing; without a
                // listener the tap only closes it.
                if(popOnClickListener != null){
                    popOnClickListener.popOnClickListener(view);
                }
                dismiss();
            }
        });
    }

    /**
     * The click handler reads this field at tap time, so it may be set after construction.
     */
    public void setPopOnClickListener(PopOnClickListener popOnClickListener) {
        this.popOnClickListener = popOnClickListener;
    }

    public interface PopOnClickListener {
        void popOnClickListener(View view);
    }
}
