/*
 * Replaces com.vise.receiver.NoticeBean (a notice bean of the vise push receiver, not served by any
 * registry). Working replacement: a plain bean with the fields NotificationFeedbackPop reads.
 */
package com.vise.receiver;

public class NoticeBean {
    private String messageTitle;
    private String message;
    /** Release time in epoch milliseconds. */
    private long releaseTime;

    public String getMessageTitle() {
        return messageTitle;
    }

    public String getMessage() {
        return message;
    }

    public long getReleaseTime() {
        return releaseTime;
    }
}
