/*
 * Plain stand-in for the recognition callback of the Alibaba NUI speech SDK (com.alibaba.idst.nui).
 */
package com.alibaba.idst.nui;

public interface INativeNuiCallback {

    void onNuiEventCallback(Constants.NuiEvent event, int resultCode, int arg2, KwsResult kwsResult,
                            AsrResult asrResult);

    /** Fills buffer with up to len bytes of microphone audio; returns the count, or -1 for none. */
    int onNuiNeedAudioData(byte[] buffer, int len);

    void onNuiAudioStateChanged(Constants.AudioState state);

    void onNuiAudioRMSChanged(float val);

    void onNuiVprEventCallback(Constants.NuiVprEvent event);

    void onNuiLogTrackCallback(Constants.LogLevel level, String log);
}
