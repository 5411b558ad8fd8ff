/*
 * Sends GET and JSON POST requests through OkHttp's async queue and returns every outcome through
 * deliver, which posts to the main thread. Transport errors, body read errors and non-2xx codes
 * all end in error. A 2xx body goes to success.
 */
package com.vise.bledemo.utils;

import android.os.Handler;
import android.os.Looper;

import com.vise.bledemo.minterface.ResponseCallBack;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Asynchronous GET and JSON POST. The raw body goes to ResponseCallBack.success on the main
 * thread, the caller parses it; a transport failure or a non-2xx status goes to error.
 */
public class OkHttpUtils {
    private static final String TAG = "OkHttpUtils";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Shared by GET and POST so connections are reused; calls time out after 10 s to connect or 10
     * s between reads.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();
    /** For the splash screen, which moves on after one second anyway. */
    private static final OkHttpClient fastClient = client.newBuilder()
            .connectTimeout(1, TimeUnit.SECONDS)
            .readTimeout(1, TimeUnit.SECONDS)
            .build();
    /**
     * Bound to the main looper, so every ResponseCallBack method runs on the UI thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void getAsync(String url, ResponseCallBack callBack) {
        enqueue(client, new Request.Builder().url(url).get().build(), callBack);
    }

    public static void getAsyncFastResponse(String url, ResponseCallBack callBack) {
        enqueue(fastClient, new Request.Builder().url(url).get().build(), callBack);
    }

    public static void postAsyncJson(String url, String json, ResponseCallBack callBack) {
        // The JSON media type sets the body's charset to UTF-8.
        enqueue(client, new Request.Builder().url(url).post(RequestBody.create(JSON, json)).build(), callBack);
    }

    private static void enqueue(OkHttpClient okHttpClient, Request request, final ResponseCallBack callBack) {
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MyLog.e(TAG, call.request().url() + " onFailure:" + e);
                // e.toString() carries the exception class and message to error.
                deliver(callBack, false, e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body;
                try {
                    // string() reads the whole body into memory; a missing body counts as empty
                    // text.
                    body = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    MyLog.e(TAG, call.request().url() + " onResponse:" + e);
                    deliver(callBack, false, e.toString());
                    return;
                }
                MyLog.d(TAG, call.request().url() + " " + response.code() + ":" + body);
                // A non-2xx reply goes to error as code and body, for example "404:Not Found".
                deliver(callBack, response.isSuccessful(), response.isSuccessful() ? body : response.code() + ":" + body);
            }
        });
    }

    private static void deliver(final ResponseCallBack callBack, final boolean ok, final String text) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The callback gets either error or success, never both, for each request.
                if (!ok) {
                    callBack.error(text);
                    return;
                }
                // An exception thrown by success, such as a parse failure, is logged instead of
                // crashing the main thread; error is not wrapped this way.
                try {
                    callBack.success(text);
                } catch (Exception e) {
                    MyLog.e(TAG, "success e:" + e.toString());
                }
            }
        });
    }
}
