/*
 * Runnable that calls the fragment's setPos with its second progress view and second value,
 * reading both fields when it runs rather than when it is built.
 */
package com.vise.bledemo.fragment.detection;

class SetPosProgress2Runnable implements Runnable {
    final CheckresultScanFullfaceFragment fragment;

    SetPosProgress2Runnable(CheckresultScanFullfaceFragment progessFragment) {
        this.fragment = progessFragment;

    }

    public void run() {
        fragment.setPos(fragment.progesss2, fragment.progesssValue2);
    }
}
