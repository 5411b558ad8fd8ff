package com.vise.bledemo.utils;

/**
 * 报告文案: the text of a word or solution id (see AllWordUtils for how ids are built); every id
 * reads as empty text.
 */
public class GetWordUtil {

    public String getWord(String wordId) {
        return "";
    }
}
