/*
 * Holds a single package-private int, mCount, with no accessors.
 */
package com.vise.bledemo.bean;

public class Count {
    int  mCount;
}
