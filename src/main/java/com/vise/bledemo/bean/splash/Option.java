/*
 * Wraps a single String, moption, that is null until set and returned unchanged.
 */
package com.vise.bledemo.bean.splash;

public class Option {
    private String moption;

    public void setMoption(String moption) {
        this.moption = moption;
    }

    public String getMoption() {
        return moption;
    }
}
