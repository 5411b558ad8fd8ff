/*
 * Parses a string to float and yields 0 for null or unparsable input, so "abc" gives 0.
 */
package cn.prilalix.util;

public class TransactionUtil {
    public static float floatTrans(String s) {
        float res;
        try {
            res = Float.valueOf(s);
        } catch (Exception e) {
            res = 0;
        }
        return res;
    }
}
