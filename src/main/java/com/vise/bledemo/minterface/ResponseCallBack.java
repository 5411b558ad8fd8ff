/*
 * Declares the success and error callbacks that the request services forward raw response strings
 * to; success may throw JSONException.
 */
package com.vise.bledemo.minterface;

import org.json.JSONException;

public interface ResponseCallBack {
    void success(String result) throws JSONException;
    void error(String result);
}
