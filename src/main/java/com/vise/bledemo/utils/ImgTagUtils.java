/*
 * Pulls image sources out of HTML with one case-insensitive regular expression, returning an empty
 * list for null input.
 */
package com.vise.bledemo.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * img 标签
 */
public class ImgTagUtils {

    /**
     * src must follow whitespace, so data-src does not match; the value ends at a quote,
     * whitespace or '>', so <IMG alt="x" src='a.png'> yields a.png.
     */
    private static final Pattern IMG_SRC = Pattern.compile("<img[^>]*?\\ssrc\\s*=\\s*[\"']?([^\"'\\s>]+)", Pattern.CASE_INSENSITIVE);

    /**
     * The src of every img tag of the html, in order.
     */
    public static List<String> listImgSrc(String html) {
        List<String> list = new ArrayList<>();
        if (html == null) {
            return list;
        }
        Matcher matcher = IMG_SRC.matcher(html);
        while (matcher.find()) {
            list.add(matcher.group(1));
        }
        return list;
    }
}
