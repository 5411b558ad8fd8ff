/*
 * Shows the caller's title text in a popup whose only button dismisses it.
 */
package com.vise.bledemo.view.pop.task;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.vise.bledemo.R;
import com.vise.bledemo.utils.CustomClickListener;

import razerdp.basepopup.BasePopupWindow;

public class TaskSuccessPop extends BasePopupWindow {
    private TextView tvTitle;
    private TextView tvCancel;
    Context context;
    private String title;

    /**
     * The title is stored before initView runs, because initView copies it into tvTitle; the value
     * is passed to setText unchanged.
     */
    public TaskSuccessPop(Context context,String title) {
        super(context);
        setContentView(R.layout.pop_task_no_success);
        this.context = context;
        this.title = title;

        initView();
        initOnClickListener();
    }

    private void initView() {
        tvTitle = findViewById(R.id.tv_title);
        tvCancel = findViewById(R.id.tv_cancel);

        tvTitle.setText(title);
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
