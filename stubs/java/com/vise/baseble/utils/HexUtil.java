/*
 * Replaces com.vise.baseble.utils.HexUtil (ViseBle BLE library, not served by any registry).
 * Working replacement: bytes as lower-case hex, two digits a byte ({0x3a, 0x02} gives "3a02").
 */
package com.vise.baseble.utils;

public class HexUtil {
    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    public static String encodeHexStr(byte[] data) {
        if (data == null) {
            return null;
        }
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            out[2 * i] = DIGITS[(data[i] >> 4) & 0x0f];
            out[2 * i + 1] = DIGITS[data[i] & 0x0f];
        }
        return new String(out);
    }
}
