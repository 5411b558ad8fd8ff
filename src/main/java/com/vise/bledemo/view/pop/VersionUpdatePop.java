/*
 * Shows a version string and its release text, using empty text when either is null, with three
 * buttons. Cancel only closes. Submit closes and then notifies the listener. Update notifies the
 * listener and keeps the pop open. Submit and update pass their own view to the same callback, so
 * the caller tells them apart by the view.
 */
package com.vise.bledemo.view.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.vise.bledemo.R;
import com.vise.bledemo.utils.CustomClickListener;

import razerdp.basepopup.BasePopupWindow;

/**
 * 版本升级
 */
public class VersionUpdatePop extends BasePopupWindow {
    private TextView tvVersion;
    private TextView tvContent;
    private TextView tvUpdate;
    private TextView tvSubmit;
    private TextView tvCancel;
    private String version;
    private String content;
    Context context;
    PopOnClickListener popOnClickListener;

    public void setPopOnClickListener(PopOnClickListener popOnClickListener) {
        this.popOnClickListener = popOnClickListener;
    }

    /**
     * version and content may be null; initView shows empty text for either one.
     */
    public VersionUpdatePop(Context context, String version, String content) {
        super(context);
        setContentView(R.layout.pop_version_update);
        this.context = context;
        this.version = version;
        this.content = content;
        initView();
        initOnClickListener();
    }

    private void initView() {
        tvVersion = findViewById(R.id.tv_version);
        tvContent = findViewById(R.id.tv_content);
        tvUpdate = findViewById(R.id.tv_update);
        tvSubmit = findViewById(R.id.tv_submit);
        tvCancel = findViewById(R.id.tv_cancel);
        // A null version or content becomes an empty string, so the layout's placeholder text is
        // replaced in either case.
        tvVersion.setText(version != null ? version : "");
        tvContent.setText(content != null ? content : "");
    }

    private void initOnClickListener() {
        tvCancel.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                dismiss();
            }
        });
        tvSubmit.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Dismiss is called before the listener, so the caller's handler runs once the
                // close has started.
                dismiss();
                if (popOnClickListener != null)
                    popOnClickListener.popOnClickListener(v);
            }
        });
        tvUpdate.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Update leaves the pop open; closing it is up to the caller or the other buttons.
                if (popOnClickListener != null)
                    popOnClickListener.popOnClickListener(v);
            }
        });
    }

    public interface PopOnClickListener {
        void popOnClickListener(View view);
    }

}
