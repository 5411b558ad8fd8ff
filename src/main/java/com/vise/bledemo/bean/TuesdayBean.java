/*
 * Holds three string lists, two_up, one and zero, each null until set; setters keep the caller's
 * list reference and getters return it unchanged.
 */
package com.vise.bledemo.bean;

import java.util.List;

public class TuesdayBean {

    private List<String> two_up;
    private List<String> one;
    private List<String> zero;

    public List<String> getTwo_up() {
        return two_up;
    }

    public void setTwo_up(List<String> two_up) {
        this.two_up = two_up;
    }

    public List<String> getOne() {
        return one;
    }

    public void setOne(List<String> one) {
        this.one = one;
    }

    public List<String> getZero() {
        return zero;
    }

    public void setZero(List<String> zero) {
        this.zero = zero;
    }
}
