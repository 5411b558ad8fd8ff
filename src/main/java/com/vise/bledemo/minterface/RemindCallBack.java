/*
 * Declares a success callback and an error callback, each receiving a String result.
 */
package com.vise.bledemo.minterface;

public interface RemindCallBack {
    void success(String result);
    void error(String result);
}
