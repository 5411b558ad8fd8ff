/*
 * Template for activities: onCreate sets the layout from getLayoutResId, then calls initView,
 * initData and initClick in that fixed order. This lets subclasses find their views before loading
 * data and before wiring listeners.
 */
package jiguang.chat.aydo;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {
    protected abstract int getLayoutResId();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData();

    protected abstract void initClick();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        initView(savedInstanceState);
        initData();
        initClick();
    }

    protected void setStatusBarHeight(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Looks up the platform status_bar_height dimen by name and applies it as this view's
        // height. The view must already have layout params.
        layoutParams.height = getResources().getDimensionPixelSize(getResources().getIdentifier("status_bar_height", "dimen", "android"));
        view.setLayoutParams(layoutParams);
    }
}
