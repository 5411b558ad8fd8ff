/*
 * Compiles the pattern again on each call, case-insensitive when asked, and scans the input with
 * Matcher.find.
 */
package com.vise.bledemo.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RegexUtils {
    /**
     * Collects every non-overlapping match in order; no match gives an empty list. For example \d+
     * on "a1b22" gives [1, 22].
     */
    public static List<String> getMatchList(final String input, final String pattern, final boolean ignoreCase) {
        final ArrayList<String> matchList = new ArrayList<>();
        final Pattern p;
        if (ignoreCase) {
            p = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
        } else {
            p = Pattern.compile(pattern);
        }
        final Matcher m = p.matcher(input);
        while (m.find()) {
            matchList.add(m.group());
        }
        matchList.trimToSize();
        return matchList;
    }

    /**
     * Returns only the first match, or null when there is none; an invalid pattern throws
     * PatternSyntaxException here and in getMatchList.
     */
    public static String getFirstMatch(final String input, final String pattern, final boolean ignoreCase) {
        final Pattern p;
        if (ignoreCase) {
            p = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
        } else {
            p = Pattern.compile(pattern);
        }
        final Matcher m = p.matcher(input);
        if (m.find()) {
            return m.group();
        }
        return null;
    }
}
