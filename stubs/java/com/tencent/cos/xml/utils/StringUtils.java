/*
 * Working replacement for the string helper of the Tencent Cloud COS SDK (com.tencent.cos.xml).
 */
package com.tencent.cos.xml.utils;

public class StringUtils {

    /** True for null or "". */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
