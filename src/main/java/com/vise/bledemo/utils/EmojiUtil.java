/*
 * Removes emoji from text by walking it one code point at a time and keeping only those that
 * isEmoji rejects; null input comes back as null.
 */
package com.vise.bledemo.utils;

/**
 * 表情过滤
 */
public class EmojiUtil {

    /**
     * The text without its emoji (characters outside the basic plane and the symbol blocks).
     */
    public static String filterEmoji(String source) {
        if (source == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        // The index advances by the code point's char count, so a surrogate pair is read and
        // tested as one character.
        for (int i = 0; i < source.length(); ) {
            int cp = source.codePointAt(i);
            if (!isEmoji(cp)) {
                sb.appendCodePoint(cp);
            }
            i += Character.charCount(cp);
        }
        return sb.toString();
    }

    private static boolean isEmoji(int cp) {
        // Drops every supplementary-plane code point, the Miscellaneous Symbols and Dingbats
        // blocks, Miscellaneous Symbols and Arrows, the variation selectors and the zero-width
        // joiner.
        return cp > 0xFFFF
                || (cp >= 0x2600 && cp <= 0x27BF)
                || (cp >= 0x2B00 && cp <= 0x2BFF)
                || (cp >= 0xFE00 && cp <= 0xFE0F)
                || cp == 0x200D;
    }
}
