/*
 * Keeps chat-screen state that outlives configuration changes: a sending flag, pending text and
 * the id of the tracked message. The getters hand out the mutable LiveData objects themselves, so
 * callers post values directly.
 */
package com.vise.bledemo.activity.ai.dialogue;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class ChatViewModel2 extends ViewModel {
    private static final String TAG = "ChatViewModel2=Log=";
    private MutableLiveData<Boolean> isSending = new MutableLiveData<>(false);
    private MutableLiveData<String> pendingContent = new MutableLiveData<>();

    private String currentMsgStrId; // 跟踪当前消息ID

    public MutableLiveData<Boolean> getIsSending() {
        return isSending;
    }

    public MutableLiveData<String> getPendingContent() {
        return pendingContent;
    }

    // Getter和Setter
    public String getCurrentMsgStrId() {
        return currentMsgStrId;
    }

    public void setCurrentMsgStrId(String id) {
        this.currentMsgStrId = id;
    }
}
