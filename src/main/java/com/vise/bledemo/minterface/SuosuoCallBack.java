package com.vise.bledemo.minterface;

/**
 * Declares one callback, dosousuo, taking an int position.
 */
public interface SuosuoCallBack {
    void dosousuo(int position);
}
