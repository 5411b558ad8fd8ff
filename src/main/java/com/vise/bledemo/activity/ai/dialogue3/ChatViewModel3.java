/*
 * Holds chat-send state: an observable sending flag starting at false, observable pending content
 * with no initial value, and the current message id. Getters return the MutableLiveData itself, so
 * callers both observe and set it.
 */
package com.vise.bledemo.activity.ai.dialogue3;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class ChatViewModel3 extends ViewModel {
    private static final String TAG = "ChatViewModel3=Log=";

    private MutableLiveData<Boolean> isSending = new MutableLiveData<>(false);
    private MutableLiveData<String> pendingContent = new MutableLiveData<>();
    /**
     * A plain field, so changing it notifies no observers.
     */
    private String currentMsgStrId;

    public MutableLiveData<Boolean> getIsSending() {
        return isSending;
    }

    public MutableLiveData<String> getPendingContent() {
        return pendingContent;
    }

    public String getCurrentMsgStrId() {
        return currentMsgStrId;
    }

    public void setCurrentMsgStrId(String msgStrId) {
        this.currentMsgStrId = msgStrId;
    }
}
