/*
 * A DBFlow model: the annotations make each field a column of the MessageObject table in
 * AppDataBase, and BaseModel lets an instance save, update or delete its own row. Every column
 * except id is an object type, so it can stay null.
 */
package com.vise.bledemo.activity.ai;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.vise.bledemo.database.AppDataBase;

import java.util.Date;

/**
 * One question of the AI chat and its reply, stored locally (table MessageObject). The same
 * object carries each streamed chunk of /ai/chatMsg (finishReason "stop" on the last one).
 * msgStrId links the local row, the list rows and the server's copy.
 */
@Table(database = AppDataBase.class)
public class MessageObject extends BaseModel {
    /**
     * Filled by the database on insert; before that the long holds 0. It is separate from msgId
     * and msgStrId.
     */
    @PrimaryKey(autoincrement = true)
    private long id;
    /**
     * Boxed, unlike id, so it can be null.
     */
    @Column
    private Long msgId;
    @Column
    private String senderContent;
    @Column
    private String msgStrId;
    @Column
    private String senderId;
    @Column
    private String receiverContent;
    /**
     * Date columns are stored through the DateConverter that GeneratedDatabaseHolder registers
     * before the database is built.
     */
    @Column
    private Date sendTime;
    @Column
    private Date replyTime;
    /**
     * type and readStatus are boxed; a null read back and unboxed into an int throws
     * NullPointerException.
     */
    @Column
    private Integer type;
    @Column
    private Integer readStatus;
    @Column
    private String finishReason;
    @Column
    private String reasoningContent;

    /**
     * DBFlow reaches private columns through accessors, so each private column needs a getter and
     * setter named after it.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Long getMsgId() {
        return msgId;
    }

    public void setMsgId(Long msgId) {
        this.msgId = msgId;
    }

    public String getSenderContent() {
        return senderContent;
    }

    public void setSenderContent(String senderContent) {
        this.senderContent = senderContent;
    }

    public String getMsgStrId() {
        return msgStrId;
    }

    public void setMsgStrId(String msgStrId) {
        this.msgStrId = msgStrId;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getReceiverContent() {
        return receiverContent;
    }

    public void setReceiverContent(String receiverContent) {
        this.receiverContent = receiverContent;
    }

    public Date getSendTime() {
        return sendTime;
    }

    public void setSendTime(Date sendTime) {
        this.sendTime = sendTime;
    }

    public Date getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(Date replyTime) {
        this.replyTime = replyTime;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(Integer readStatus) {
        this.readStatus = readStatus;
    }

    public String getFinishReason() {
        return finishReason;
    }

    public void setFinishReason(String finishReason) {
        this.finishReason = finishReason;
    }

    public String getReasoningContent() {
        return reasoningContent;
    }

    public void setReasoningContent(String reasoningContent) {
        this.reasoningContent = reasoningContent;
    }
}
