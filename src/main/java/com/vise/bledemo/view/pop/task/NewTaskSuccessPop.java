/*
 * Shows a fixed task-complete layout with no data passed in; its single cancel button dismisses
 * the popup.
 */
package com.vise.bledemo.view.pop.task;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.vise.bledemo.R;
import com.vise.bledemo.utils.CustomClickListener;

import razerdp.basepopup.BasePopupWindow;

public class NewTaskSuccessPop extends BasePopupWindow {
    private TextView tvCancel;
    Context context;

    /**
     * The layout must be set before initView, because findViewById looks up views in that content.
     */
    public NewTaskSuccessPop (Context context) {
        super(context);
        setContentView(R.layout.pop_task_success);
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
            protected void onSingleClick(View v) {
                dismiss();
            }
        });
    }
}
