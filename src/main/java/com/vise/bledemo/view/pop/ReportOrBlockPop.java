/*
 * Offers block and report actions plus cancel. Block and report each close the popup and then hand
 * the tapped view to an optional listener, which tells them apart by that view; cancel only closes
 * it.
 */
package com.vise.bledemo.view.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.vise.bledemo.R;
import com.vise.bledemo.utils.CustomClickListener;

import razerdp.basepopup.BasePopupWindow;

public class ReportOrBlockPop extends BasePopupWindow {

    private TextView tvBlock;
    private TextView tvReport;
    private TextView tv_cancel;
    PopOnClickListener popOnClickListener;
    Context context;

    /**
     * Layout inflation precedes initView so the three lookups find their views.
     */
    public ReportOrBlockPop( Context context) {
        super(context);
        setContentView(R.layout.pop_report_block);
        this.context = context;
        initView();
        initOnClickListener();
    }

    private void initView() {
        tvBlock = findViewById(R.id.tv_block);
        tvReport = findViewById(R.id.tv_report);
        tv_cancel = findViewById(R.id.tv_cancel);
    }

    private void initOnClickListener() {
        tvBlock.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // Dismiss comes first, so the callback runs after the popup has started closing.
                dismiss();
                if(popOnClickListener != null){
                    popOnClickListener.popOnClickListener(view);
                }
            }
        });
        tvReport.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View view) {
                dismiss();
                if(popOnClickListener != null){
                    popOnClickListener.popOnClickListener(view);
                }
            }
        });
        tv_cancel.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // Cancel never reaches the listener, so callers only see block or report taps.
                dismiss();
            }
        });
    }

    /**
     * Read at tap time; with none set, block and report just close the popup.
     */
    public void setPopOnClickListener(PopOnClickListener popOnClickListener) {
        this.popOnClickListener = popOnClickListener;
    }

    public interface PopOnClickListener {
        void popOnClickListener(View view);
    }
}
