/*
 * Runnable that calls the fragment's setPos with its fourth progress view and fourth value,
 * reading both fields when it runs rather than when it is built.
 */
package com.vise.bledemo.fragment.detection;

class SetPosProgress4Runnable implements Runnable {
    final CheckresultScanFullfaceFragment fragment;

    SetPosProgress4Runnable(CheckresultScanFullfaceFragment progessFragment) {
        this.fragment = progessFragment;

    }

    public void run() {
        fragment.setPos(fragment.progesss4, fragment.progesssValue4);
    }
}
