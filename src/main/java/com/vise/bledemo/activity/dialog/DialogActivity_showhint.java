/*
 * Shows a window as wide as the screen and as tall as its text, holding the "content" extra
 * rendered as HTML. goback closes it the same way as the back key.
 */
package com.vise.bledemo.activity.dialog;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.vise.bledemo.R;
import com.vise.bledemo.utils.DisplayUtil;

/**
 * Dialog-style screen with a report's explanation: the HTML of the "content" extra.
 */
public class DialogActivity_showhint extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayUtil.disabledDisplayDpiChange(this.getResources());
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_dialog_showhint);
        // Set after setContentView, so the window fills the width and takes the height of its
        // content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A missing extra becomes an empty string, so the window shows empty text.
        String content = getIntent().getStringExtra("content");
        ((TextView) findViewById(R.id.tv_content)).setText(Html.fromHtml(content == null ? "" : content));
    }

    public void goback(View view) {
        onBackPressed();
    }
}
