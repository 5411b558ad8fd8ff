package com.vise.bledemo.activity.ai;

/**
 * One row of the chat list: the user's question (isSent true) or the assistant's reply (isSent
 * false). A question and its reply share msgStrId. The reply's content grows as the stream
 * arrives.
 */
public class Message {
    private String content;
    private String msgStrId;
    private boolean isSent;
    private int type;

    public Message(String content, String msgStrId, boolean isSent, int type) {
        this.content = content;
        this.msgStrId = msgStrId;
        this.isSent = isSent;
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMsgStrId() {
        return msgStrId;
    }

    public boolean isSent() {
        return isSent;
    }

    public int getType() {
        return type;
    }
}
