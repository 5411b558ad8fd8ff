/*
 * The fragment reuses its built view when the view is recreated, first detaching it from any old
 * parent. Visibility reaches dispatchVisible from onViewCreated, and from setUserVisibleHint once
 * the view exists.
 */
package com.vise.bledemo.activity.goodsranklist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * 懒加载 Fragment
 * The view is built once in onCreateView (getLayoutRes, then initView). Its FragmentDelegater calls
 * onFragmentLoad each time the built page becomes visible to the user, onFragmentLoadStop when it
 * is hidden again.
 */
public abstract class LazyFragment5 extends Fragment {

    protected View rootView;
    private FragmentDelegater mFragmentDelegater;

    protected abstract int getLayoutRes();

    protected abstract void initView(View view);

    public void setFragmentDelegater(FragmentDelegater fragmentDelegater) {
        mFragmentDelegater = fragmentDelegater;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Built only once; later calls return the same view, so initView runs a single time per
        // instance.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutRes(), container, false);
            initView(rootView);
        } else if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A hint set before the view existed was not dispatched; this replays it once the view is
        // built.
        dispatchVisible(getUserVisibleHint());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (rootView != null) {
            dispatchVisible(isVisibleToUser);
        }
    }

    private void dispatchVisible(boolean visible) {
        if (mFragmentDelegater != null) {
            mFragmentDelegater.dispatchVisible(visible);
        } else if (visible) {
            onFragmentLoad();
        }
    }

    /** 页面对用户可见：加载数据 */
    public void onFragmentLoad() {
    }

    /** 页面不可见：停止一切更新 */
    public void onFragmentLoadStop() {
    }
}
