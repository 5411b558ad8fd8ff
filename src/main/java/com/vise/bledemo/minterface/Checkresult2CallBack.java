/*
 * Declares two callbacks that each receive a NestedScrollView, one named for scrolling up and one
 * for scrolling down.
 */
package com.vise.bledemo.minterface;

import androidx.core.widget.NestedScrollView;

public interface Checkresult2CallBack {
    void scrollUp(NestedScrollView s);
    void scrollDown(NestedScrollView s);
}
