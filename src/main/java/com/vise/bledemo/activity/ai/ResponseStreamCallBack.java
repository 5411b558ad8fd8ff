/*
 * Callback for a streamed chat reply: a parsed message or an error text.
 */
package com.vise.bledemo.activity.ai;

public interface ResponseStreamCallBack {
    void success( MessageObject message );
    void error( String message);
}
