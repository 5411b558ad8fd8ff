/*
 * Runs the same onCreate sequence as BaseActivity, but on the plain platform Activity rather than
 * AppCompatActivity: layout, light status bar, then initView, initData and initClick.
 * setStatusBarHeight gives a view the height of the system status bar.
 */
package com.vise.bledemo.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.BarUtils;

/**
 * @Description: 封装 Activity
 */

public abstract class BaseActivity2 extends Activity {

    /**
     * 获取布局ID
     *
     * @return
     */
    protected abstract int getLayoutResId();


    /**
     * 初始化视图
     *
     * @param savedInstanceState
     */
    protected abstract void initView(Bundle savedInstanceState);


    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 初始化点击事件
     */
    protected abstract void initClick();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        BarUtils.setStatusBarLightMode(this, true);
        initView(savedInstanceState);
        // Views set up in initView already exist when initData runs.
        initData();
        initClick();
    }

    protected void setStatusBarHeight(View layout_bar_height) {
        ViewGroup.LayoutParams layoutParams = layout_bar_height.getLayoutParams();
        // Reads the platform's status_bar_height dimension in pixels. The passed view needs
        // existing layout params.
        int statesBarHeight = getResources().getDimensionPixelSize(getResources().getIdentifier("status_bar_height", "dimen", "android"));
        layoutParams.height = statesBarHeight;
        layout_bar_height.setLayoutParams(layoutParams);
    }
}
