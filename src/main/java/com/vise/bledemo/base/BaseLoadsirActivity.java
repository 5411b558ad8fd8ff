/*
 * Another AppCompat base with the same onCreate sequence: content view from getLayoutResId, light
 * status bar, then initView, initData and initClick. setStatusBarHeight resizes a spacer view to
 * the system status bar height.
 */
package com.vise.bledemo.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.BarUtils;

public abstract class BaseLoadsirActivity extends AppCompatActivity {

    /**
     * 获取布局ID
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
        // Light mode makes the status-bar icons dark, which suits light backgrounds.
        BarUtils.setStatusBarLightMode(this, true);
        initView(savedInstanceState);
        initData();
        initClick();
    }

    protected void setStatusBarHeight(View layout_bar_height) {
        ViewGroup.LayoutParams layoutParams = layout_bar_height.getLayoutParams();
        int statesBarHeight = getResources().getDimensionPixelSize(getResources().getIdentifier("status_bar_height", "dimen", "android"));
        // Only the height changes and the other params are kept. Calling setLayoutParams
        // afterwards makes the change take effect.
        layoutParams.height=statesBarHeight;
        layout_bar_height.setLayoutParams(layoutParams);
    }

}
