/*
 * Sends a chat message to a server endpoint, turns the streamed reply into MessageObject
 * callbacks, and asks the server to delete messages. postAiStream posts the fields as JSON with
 * OkHttp and reads the response body line by line. Each line starting with "data:" goes to
 * parseJsonToMessageObject, which builds a MessageObject and delivers it through success.
 * Connection failures, a non-2xx status and read errors go to error, while a chunk that fails to
 * parse is only logged. These callbacks are posted through one static main-looper Handler, so the
 * caller receives them on the main thread.
 */
package com.vise.bledemo.activity.ai;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.prilalix.util.AddressUtil;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.utils.OkHttpUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSource;

public class SettingRequestStreamService {

    private static final String TAG = "ChatAiActivity-Log-Api";

    /**
     * Shared by every instance. Posting here moves callbacks from OkHttp's background thread onto
     * the main thread.
     */
    private static Handler handler = new Handler( Looper.getMainLooper());

    /**
     * Endpoint URLs are built once per instance from the configured host and module name.
     */
    public String chatMsg = AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/ai/chatMsg";
    public String DELETE_MSG = AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/ai/deleteMsg";

    /**
     * success may fire once for each streamed data line. If reading breaks partway through, error
     * can still follow earlier successes.
     */
    public void postAiStream(Integer type,String userId,String msgStrId,String messageContent, ResponseStreamCallBack callBack ) {
        // 参数封装到 Map 中
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("userId", userId);
        requestParams.put("message", messageContent);
        requestParams.put("msgStrId", msgStrId);
        requestParams.put("type", type);
        // 使用 FastJSON 将 Map 转换为 JSON 字符串
        JSONObject jsonObject = new JSONObject(requestParams);
        String json = jsonObject.toString();
        Log.i(TAG, "111=: "+messageContent );
        Log.i(TAG, "=log==json参数==: "+json );

        // 创建 OkHttpClient 实例并配置超时时间（180 秒）
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(180, TimeUnit.SECONDS)  // 连接超时时间
                .readTimeout(180, TimeUnit.SECONDS)     // 读取超时时间
                .writeTimeout(180, TimeUnit.SECONDS)    // 写入超时时间
                .build();

        // 构造 JSON 请求体
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        // 构造 POST 请求
        Request request = new Request.Builder()
                .url(chatMsg)
                .post(body)
                .build();

        // 异步调用并处理响应
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 请求失败（如网络错误、超时等）
                Log.e(TAG, "请求失败: " + e.getMessage());
                handler.post(() -> {
                    callBack.error(e.getMessage());
                });
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e(TAG, "2222=: "+messageContent );
                Log.e(TAG, "3333=: "+JSONObject.toJSONString(response) );
                // A non-2xx status or a missing body is reported through error.
                if (!response.isSuccessful() || response.body() == null) {
                    int code = response.code();
                    if (response.body() != null) {
                        response.close();
                    }
                    handler.post(() -> callBack.error("请求失败: " + code));
                    return;
                }
                if (response.isSuccessful()) {
                    ResponseBody responseBody = response.body();
                    if (responseBody != null) {
                        // 使用 BufferedSource 处理流式数据
                        BufferedSource source = responseBody.source();
                        Log.e(TAG, "4444=: "+JSONObject.toJSONString(source ));
                        try {
                            // 逐行读取流式数据（按换行符分割）
                            while (!source.exhausted()) {
                                // readUtf8Line returns the line without its terminator, or null at
                                // the end of the stream.
                                String line = source.readUtf8Line(); // 读取一行数据
                                Log.e(TAG, "555=: "+ JSONObject.toJSONString(line) );

                                // Only "data:" lines carry payloads; blank separators and other
                                // lines are skipped. For example, "data: {"msgId":1}" becomes
                                // {"msgId":1} after the first five characters are cut and the rest
                                // is trimmed.
                                if (line != null && line.startsWith("data:")) {
                                    // 提取 "data:" 后面的 JSON 字符串
                                    String jsonStr = line.substring(5).trim();
                                    Log.d(TAG, "原始 JSON: " + jsonStr);
                                    parseJsonToMessageObject(jsonStr, callBack);
                                }
                            }
                        } catch (IOException e) {
                            Log.e(TAG, "读取失败: " + e.getMessage());
                            handler.post(() -> callBack.error(e.getMessage()));
                        } finally {
                            // Closes the body's source on both the normal path and the failure
                            // path.
                            source.close(); // 确保流关闭
                        }
                    }
                }
            }
        });
    }

    // 辅助方法：解析 JSON 字符串为 MessageObject 对象
    private void parseJsonToMessageObject(String json, ResponseStreamCallBack callback) {
        try {
            // 1. 将 JSON 字符串解析为 JSONObject 对象
            JSONObject jsonObject = JSONObject.parseObject(json);
            if (jsonObject == null) {
                Log.e(TAG, "JSON 解析失败: 空数据");
                return;
            }

            // 2. 手动提取字段值并赋值给 MessageObject 对象
            MessageObject message = new MessageObject();
            // Each field missing from the chunk is set to null by the typed getters.
            message.setMsgId(jsonObject.getLong("msgId"));
            message.setMsgStrId(jsonObject.getString("msgStrId"));
            message.setReceiverContent(jsonObject.getString("receiverContent"));
            message.setSenderContent(jsonObject.getString("senderContent"));
            message.setType(jsonObject.getInteger("type"));
            message.setReadStatus(jsonObject.getInteger("readStatus"));
            message.setFinishReason(jsonObject.getString("finishReason"));
            message.setSendTime(jsonObject.getDate("sendTime"));  // 解析为 Date
            message.setReplyTime(jsonObject.getDate("replyTime"));

            message.setReasoningContent(jsonObject.getString("reasoningContent"));
            Log.d(TAG, "转成MessageObject: " + JSONObject.toJSONString(message));
            // Delivered on the main thread; a JSONException thrown by the callback is logged there
            // rather than propagated.
            handler.post(() -> {
                try {
                    callback.success(message);
                } catch ( JSONException e ) {
                    Log.e(TAG, "回调异常: " + e.getMessage());
                }
            });
        } catch (JSONException e) {
            // 处理 JSON 解析失败
            Log.e(TAG, "JSON 解析失败: " + e.getMessage());
        }
    }


    /**
     * Sends a GET with msgStrId and userId appended as query parameters and relays the outcome to
     * callBack. A null callBack is allowed, and the result is then ignored.
     */
    public void deleteMsg( String userId, String msgStrId, ResponseCallBack callBack ) {
        Log.e(TAG, msgStrId);
        Log.e(TAG,"userId"+ userId );
        OkHttpUtils.getAsync( DELETE_MSG+"?msgStrId="+ msgStrId +"&userId="+ userId,
                new ResponseCallBack() {
                    @Override
                    public void success(String response) throws org.json.JSONException {
                        if (callBack != null) {
                           callBack.success( response );
                        }
                    }
                    @Override
                    public void error(String msg) {
                        if (callBack != null) {
                           callBack.error( msg );
                        }
                    }
                });
    }
}
