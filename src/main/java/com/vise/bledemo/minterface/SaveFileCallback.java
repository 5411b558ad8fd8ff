package com.vise.bledemo.minterface;

/**
 * Declares a success callback that receives a saved file path and a failure callback that takes no
 * arguments.
 */
public interface SaveFileCallback {
    void saveSuc(String path);
    void saveFail();
}
