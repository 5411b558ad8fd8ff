/*
 * Shows a dismissible notice whose text comes from the constructor, placed in a scrollable text
 * view; the cancel view closes the popup.
 */
package com.vise.bledemo.view.pop;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.vise.bledemo.R;

import razerdp.basepopup.BasePopupWindow;

public class FailedNoticePop extends BasePopupWindow {
    private TextView tvContent;
    private TextView tvCancel;
    PopOnClickListener popOnClickListener;
    Context context;
    private String content;

    /**
     * setContentView must run before initView, because the view lookups there search the inflated
     * layout; content is stored first so initView can display it.
     */
    public FailedNoticePop( Context context, String content) {
        super(context);
        setContentView(R.layout.pop_failed_notice);
        this.context = context;
        this.content = content;
        initView();
        initOnClickListener();
    }

    private void initView() {
            tvContent = findViewById(R.id.tv_content);
            tvCancel = findViewById(R.id.tv_cancel);
            // Lets text longer than the view's height scroll inside it instead of being cut off.
            tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
            tvContent.setText(content);
    }

    private void initOnClickListener() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setPopOnClickListener(PopOnClickListener popOnClickListener) {
        this.popOnClickListener = popOnClickListener;
    }

    public interface PopOnClickListener {
        void popOnClickListener(View view, String content);
    }

}
