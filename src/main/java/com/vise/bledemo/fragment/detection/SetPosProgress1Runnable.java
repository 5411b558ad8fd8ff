/*
 * Runnable that calls the fragment's setPos with its first progress view and first value, reading
 * both fields when it runs rather than when it is built.
 */
package com.vise.bledemo.fragment.detection;

class SetPosProgress1Runnable implements Runnable {
    final CheckresultScanFullfaceFragment fragment;

    SetPosProgress1Runnable(CheckresultScanFullfaceFragment progessFragment) {
        this.fragment = progessFragment;

    }

    public void run() {
        fragment.setPos(fragment.progesss1, fragment.progesssValue1);
    }
}
