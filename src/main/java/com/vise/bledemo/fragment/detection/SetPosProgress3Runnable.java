/*
 * Runnable that calls the fragment's setPos with its third progress view and third value, reading
 * both fields when it runs rather than when it is built.
 */
package com.vise.bledemo.fragment.detection;

class SetPosProgress3Runnable implements Runnable {
    final CheckresultScanFullfaceFragment fragment;

    SetPosProgress3Runnable(CheckresultScanFullfaceFragment progessFragment) {
        this.fragment = progessFragment;

    }

    public void run() {
        fragment.setPos(fragment.progesss3, fragment.progesssValue3);
    }
}
