/*
 * Holds chat state that outlives configuration changes: a sending flag, pending content and the
 * current message id.
 */
package com.vise.bledemo.activity.ai;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class ChatViewModel extends ViewModel {
    private static final String TAG = "ChatAiActivity-Log=";
    /**
     * Starts as false, so observers see not-sending before any update.
     */
    private MutableLiveData<Boolean> isSending = new MutableLiveData<>(false);
    private MutableLiveData<String> pendingContent = new MutableLiveData<>();

    /**
     * A plain field rather than LiveData, so changing it notifies no observers.
     */
    private String currentMsgStrId;

    public MutableLiveData<Boolean> getIsSending() { return isSending; }
    public MutableLiveData<String> getPendingContent() { return pendingContent; }

    public String getCurrentMsgStrId() { return currentMsgStrId; }
    public void setCurrentMsgStrId(String currentMsgStrId) { this.currentMsgStrId = currentMsgStrId; }
}
