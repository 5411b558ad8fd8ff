/*
 * Inflates the layout from getLayoutResId, then runs initView, initData and the optional initClick
 * before returning the view. lazyFetchData runs only on the first onResume of each fragment
 * instance.
 */
package com.vise.bledemo.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * 封装 Fragment
 *
 */

public abstract class BaseFragment extends Fragment {

    /**
     * Set before initView, so subclasses find their views through it; getView still returns null
     * at that point.
     */
    public View mView;
    /**
     * 判断是否第一次显示
     */
    private Boolean isFirstShow = true;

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

    protected void initClick() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mView = inflater.inflate(getLayoutResId(), container, false);
        initView(savedInstanceState);
        initData();
        initClick();
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Never reset, so recreating the view on the same instance does not fetch again.
        if (isFirstShow) {
            lazyFetchData();
            isFirstShow = false;
        }
    }
    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 懒加载方法
     */
    protected void lazyFetchData() {

    }

}
