/*
 * Strips bracket and hashtag topic markers from text using String.replaceAll patterns.
 */
package com.vise.bledemo.utils;

public class ReplaceStrUtils {
    public String regex = "\\[.*?话题]";

    /**
     * Removes every non-greedy match of regex.
     */
    public static String replace(String str, String regex){
        return str.replaceAll(regex,"");
    }

    // 去除 [..R] 标记和 #..话题]# 话题标记
    public static String replceNormal(String str) {
        String phoneReg = "\\#.*?话题]#";
        String heChang = "\\[.*?R]";
        String a = str.replaceAll(heChang,"");
        a = a.replaceAll(phoneReg,"");
        return a;
    }

}
