/*
 * Gives AppCompat screens a fixed startup sequence. onCreate sets the layout from getLayoutResId,
 * turns on light status-bar mode, then calls initView, initData and initClick in that order, once
 * per created instance. setStatusBarHeight is a helper that subclasses call to size a spacer view
 * to the system status bar.
 */
package com.vise.bledemo.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.BarUtils;

/**
 * @Description: 封装 Activity
 */

public abstract class BaseActivity extends AppCompatActivity {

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
        // Runs before initView so subclasses can look up views from the inflated layout there.
        setContentView(getLayoutResId());
        BarUtils.setStatusBarLightMode(this, true);
        initView(savedInstanceState);
        initData();
        initClick();
    }

    protected void setStatusBarHeight(View layout_bar_height) {
        ViewGroup.LayoutParams layoutParams = layout_bar_height.getLayoutParams();
        // Looks up the platform dimension by name. The passed view must already carry layout
        // params, as it does after inflation, or the previous call returns null.
        int statesBarHeight = getResources().getDimensionPixelSize(getResources().getIdentifier("status_bar_height", "dimen", "android"));
        layoutParams.height = statesBarHeight;
        layout_bar_height.setLayoutParams(layoutParams);
    }
}
