/*
 * Declares an empty public class with no fields or methods.
 */
package com.vise.bledemo.bean;

public class testcode {
}
