package com.vise.bledemo.activity.dialog;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.vise.bledemo.R;
import com.vise.bledemo.activity.BaseActivity;

/**
 * 说明: the explanation of a report item, the "content" extra rendered as HTML.
 */
public class DialogActivity_showhint extends BaseActivity {

    @Override
    protected void initViews() {
        getWindow().setLayout(-1, -2);
        String content = getIntent().getStringExtra("content");
        TextView tv_notify = find(R.id.tv_notify);
        tv_notify.setText(Html.fromHtml(content == null ? "" : content));
    }

    public void onBack(View view) {
        onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dialog_notify;
    }
}
