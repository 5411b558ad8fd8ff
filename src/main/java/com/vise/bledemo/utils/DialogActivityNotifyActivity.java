/*
 * Dialog-style screen that fills the screen width and shows the "notify" intent extra rendered as
 * HTML. onBack closes it through the normal back handling and has the View-argument signature used
 * by android:onClick.
 */
package com.vise.bledemo.utils;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.vise.bledemo.R;
import com.vise.bledemo.activity.BaseActivity;

public class DialogActivityNotifyActivity extends BaseActivity {

    private TextView tv_notify;

    @Override
    protected void initViews() {
        getWindow().setLayout(-1, -2);

        String notify = getIntent().getStringExtra("notify");

        tv_notify = (TextView) find(R.id.tv_notify);
        tv_notify.setText(Html.fromHtml(notify));
    }

    public void onBack(View view) {
        onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dialog_notify;
    }
}
