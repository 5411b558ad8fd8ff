/*
 * Holds one process-wide flag, isdownload, which starts false.
 */
package com.vise.bledemo.utils;

public class Util_tool {

    public static boolean isdownload = false;

}
