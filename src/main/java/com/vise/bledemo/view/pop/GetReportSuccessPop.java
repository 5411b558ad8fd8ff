/*
 * Confirms that a report was obtained; the popup only inflates its layout and closes when its
 * cancel view is tapped, reporting nothing back to the caller.
 */
package com.vise.bledemo.view.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.vise.bledemo.R;
import com.vise.bledemo.utils.CustomClickListener;

import razerdp.basepopup.BasePopupWindow;

/**
 * 成功获取报告提示
 */
public class GetReportSuccessPop extends BasePopupWindow {
    private TextView tvCancel;
    Context context;


    /**
     * The layout is inflated before initView so that findViewById can locate the cancel view.
     */
    public GetReportSuccessPop( Context context) {
        super(context);
        setContentView(R.layout.pop_get_report_success);
        this.context = context;
        initView();
        initOnClickListener();
    }

    private void initView() {
        tvCancel = findViewById(R.id.tv_cancel);
    }

    private void initOnClickListener() {
        tvCancel.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View view) {
                dismiss();
            }
        });
    }
}
