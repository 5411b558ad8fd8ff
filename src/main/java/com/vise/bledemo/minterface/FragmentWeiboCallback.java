/*
 * Declares a single no-argument callback, refreshWeibo_guanzhu.
 */
package com.vise.bledemo.minterface;

public interface FragmentWeiboCallback {
    void refreshWeibo_guanzhu();
}
