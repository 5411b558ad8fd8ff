package com.vise.bledemo.minterface;

/**
 * Declares two callbacks that each receive a vertical scroll offset as an int.
 */
public interface ResultCallBack {
    void ResultFragmentMeasure(int scrollY);
    void ResultFragment2measure(int scrollY);
}
