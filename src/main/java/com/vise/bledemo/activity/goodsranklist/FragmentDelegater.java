/*
 * Filters visibility signals for one LazyFragment5. It remembers the last state, starting from
 * hidden, and calls onFragmentLoad or onFragmentLoadStop only when that state flips.
 */
package com.vise.bledemo.activity.goodsranklist;

/**
 * 委托：记住页面是否可见，只在可见状态改变时通知 LazyFragment5 加载或停止。
 */
public class FragmentDelegater {

    private final LazyFragment5 fragment;
    private boolean visible;

    public FragmentDelegater(LazyFragment5 fragment) {
        this.fragment = fragment;
    }

    void dispatchVisible(boolean isVisible) {
        if (isVisible == visible) {
            return;
        }
        visible = isVisible;
        if (isVisible) {
            fragment.onFragmentLoad();
        } else {
            fragment.onFragmentLoadStop();
        }
    }
}
