/*
 * Logs an OkHttp form request under the tag getParam: the URL path, then each field as name->value
 * in form order, then the response text.
 */
package com.vise.bledemo.utils;

import android.util.Log;

import okhttp3.FormBody;

public class GetFormParamUtils {
    public static void getFormBodyParams(FormBody formBody) {

    }

    public static void getFormBodyParams(FormBody formBody, String responseStr,String path) {
        Log.d("getParam","url:"+path);
        for (int i=0;i<formBody.size();i++){
            Log.d("getParam",formBody.name(i)+"->"+formBody.value(i));
        }
        Log.d("getParam","result:"+responseStr);
    }
}
