/*
 * Base screen for activities in this package. onCreate removes the title bar, inflates the layout
 * that getLayoutId names, and turns the status bar transparent with content laid out beneath it.
 * Only then does it call initViews, so subclasses can look up views there. setStatusBarHeight is
 * an optional follow-up that resizes a placeholder view to the real status bar height.
 */
package com.vise.bledemo.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.vise.bledemo.R;
import com.vise.bledemo.utils.DisplayUtil;

public abstract class BaseActivity extends AppCompatActivity {
    protected static final String TAG = "tag";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because window features cannot be requested once content
        // is installed.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());
        translucentStatusBar();
        initViews();
    }

    /**
     * The cast is unchecked, so a wrong target type fails with ClassCastException where the caller
     * assigns the result.
     */
    protected <T extends View> T find(int id) {
        return (T) findViewById(id);
    }

    /**
     * 透明状态栏
     */
    protected void translucentStatusBar() {

        Window window = getWindow();

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        window.setStatusBarColor(Color.TRANSPARENT);

        // LAYOUT_FULLSCREEN draws content under the status bar, which is why layouts may need the
        // placeholder sized by setStatusBarHeight.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

    }

    /**
     * Requires a view_status_bar view whose parent is a LinearLayout. A missing view or a
     * different parent type throws inside the try, and the layout is left unchanged.
     */
    protected void setStatusBarHeight() {
        try {
            view_status_bar = findViewById(R.id.view_status_bar);
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) view_status_bar.getLayoutParams();
            linearParams.height = new DisplayUtil().getStatusBarHeight(this);
            view_status_bar.setLayoutParams(linearParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private View view_status_bar;

    protected abstract int getLayoutId();

    protected abstract void initViews();
}
