/*
 * Carries one public flag; instances come only from getInstance, new each call.
 */
package com.vise.bledemo.bean;

public class MessageWrap {
    public boolean isShow;

    public static MessageWrap getInstance(boolean show){
        return new MessageWrap(show);
    }
    private MessageWrap(boolean show){
        isShow=show;
    }
}
