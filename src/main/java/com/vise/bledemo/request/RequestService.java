/*
 * Builds JSON request bodies for user actions (daily log, likes, collections, follows, comments,
 * view records, blocking, reports and chat-record upload) and posts them asynchronously through
 * OkHttpUtils. Each body starts from a HashMap that usually carries the current UserInfo.user_id,
 * which is read at call time, so it must be set before these methods run. Endpoint strings come
 * from a RequestApi or a CurriculumRequestApi instance. Every request gets an anonymous
 * ResponseCallBack that logs the raw response and then, except in addRecord, hands the same string
 * to the caller's callback. The held Activity is used only for device-id and version-code lookups.
 */
package com.vise.bledemo.request;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.blankj.utilcode.util.DeviceUtils;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.api.CurriculumRequestApi;
import com.vise.bledemo.request.api.RequestApi;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.PhoneUtil;
import com.vise.bledemo.utils.UserInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主功能接口
 */

public class RequestService {

    /**
     * Holds the endpoint strings for logging, follow, comment, record, shield, accusing and chat
     * uploads. Like and collection endpoints come from curriculumRequestApi instead.
     */
    private RequestApi requestApi = new RequestApi();
    /**
     * Used only as a Context, for the IMEI/device-id lookup in uploadDailyLogInfo and the
     * version-code lookup in uploadImChatRecord.
     */
    private Activity activity;
    private CurriculumRequestApi curriculumRequestApi;

    public RequestService(Activity activity) {
        this.activity = activity;
        curriculumRequestApi = new CurriculumRequestApi();
    }

    public void uploadDailyLogInfo(ResponseCallBack back) {

    }

    /**
     * 上传每日日志
     */
    public void uploadDailyLogInfo(long times, ResponseCallBack callBack) {
        // The caller passes milliseconds and the server receives whole seconds, since long
        // division truncates (12345678 becomes 12345).
        Map<String, Object> map = new HashMap<>();
        map.put("timestamp", times / 1000);
        map.put("userId", UserInfo.user_id);
        map.put("platform", "Android");
        // Version and platform are fixed strings here. uploadImChatRecord instead sends the
        // installed numeric version code and the integer 0 as platform.
        map.put("appVersion", "2.9.17");
        map.put("deleteFlag", 0);
        map.put("phoneMode", DeviceUtils.getModel());
        map.put("deviceId", PhoneUtil.getIMEIDeviceId(activity));
        // JSONObject keeps the value types from the map, so Long and Integer values become JSON
        // numbers and Strings become quoted strings.
        String json = new JSONObject(map).toString();
        // callBack is used without a null check inside the wrapper, so callers must pass a
        // non-null callback or the forwarding line throws.
        OkHttpUtils.postAsyncJson(requestApi.uploadDailyLogInfo, json, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.e("uploadDailyLog 响应数据", response);
                callBack.success(response);
            }

            @Override
            public void error(String response) {
                Log.e("uploadDailyLog 响应数据err", response);
                callBack.error(response);
            }
        });
    }

    /**
     * 新增点赞
     */
    public void addGiveLike(String type, String typeId, ResponseCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserInfo.user_id);
        map.put("type", type);
        map.put("typeId", typeId);
        String json = new JSONObject(map).toString();
        // addGiveLike and cancelGiveLike build identical bodies; only the endpoint chosen decides
        // whether the like is added or removed.
        OkHttpUtils.postAsyncJson(curriculumRequestApi.addGiveLike, json, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.d("响应数据", response);
                callBack.success(response);
            }

            @Override
            public void error(String response) {
                Log.d("响应数据err", response);
                callBack.error(response);
            }
        });
    }

    /**
     * 取消点赞
     */
    public void cancelGiveLike(String type, String typeId, ResponseCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserInfo.user_id);
        map.put("type", type);
        map.put("typeId", typeId);
        String json = new JSONObject(map).toString();
        OkHttpUtils.postAsyncJson(curriculumRequestApi.cancelGiveLike, json, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.d("响应数据", response);
                callBack.success(response);
            }

            @Override
            public void error(String response) {
                Log.d("响应数据err", response);
                callBack.error(response);
            }
        });
    }

    /**
     * 收藏功能
     * 用户收藏
     */
    public void addCollection(String collectionType, String collectionArticleId, ResponseCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserInfo.user_id);
        map.put("collectionType", collectionType);
        map.put("collectionArticleId", collectionArticleId);
        String json = new JSONObject(map).toString();
        OkHttpUtils.postAsyncJson(curriculumRequestApi.addCollection, json, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.d("响应数据", response);
                callBack.success(response);
            }

            @Override
            public void error(String response) {
                Log.d("响应数据err", response);
                callBack.error(response);
            }
        });
    }

    /**
     * 添加关注
     */
    public void addFollow(String type, String typeId, ResponseCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserInfo.user_id);
        map.put("type", type);
        map.put("typeId", typeId);
        String json = new JSONObject(map).toString();
        // addFollow and modifyFollow share the same userId/type/typeId body and differ only in the
        // requestApi endpoint.
        OkHttpUtils.postAsyncJson(requestApi.addFollow, json, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.d("响应数据", response);
                callBack.success(response);
            }

            @Override
            public void error(String response) {
                Log.d("响应数据err", response);
                callBack.error(response);
            }
        });
    }

    /**
     * 取消关注
     */
    public void modifyFollow(String type, String typeId, ResponseCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserInfo.user_id);
        map.put("type", type);
        map.put("typeId", typeId);
        String json = new JSONObject(map).toString();
        OkHttpUtils.postAsyncJson(requestApi.modifyFollow, json, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.d("响应数据", response);
                callBack.success(response);
            }

            @Override
            public void error(String response) {
                Log.d("响应数据err", response);
                callBack.error(response);
            }
        });
    }

    /**
     * 添加评论
     */
    public void addComment(String composeId, String composeType, String content, ResponseCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserInfo.user_id);
        map.put("composeId", composeId);
        map.put("composeType", composeType);
        map.put("content", content);
        // addType is always sent as the string "1"; callers cannot change it.
        map.put("addType", "1");
        String json = new JSONObject(map).toString();
        OkHttpUtils.postAsyncJson(requestApi.addComment, json, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.d("响应数据", response);
                callBack.success(response);
            }

            @Override
            public void error(String response) {
                Log.d("响应数据err", response);
                callBack.error(response);
            }
        });
    }

    /**
     * 添加记录
     */
    public void addRecord(String pageViewType, String contentId) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserInfo.user_id);
        map.put("contentId", contentId);
        map.put("pageViewType", pageViewType);
        String json = new JSONObject(map).toString();
        // No callback parameter exists here, so the caller never learns the outcome; success and
        // failure are only logged.
        OkHttpUtils.postAsyncJson(requestApi.addRecord, json, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.d("响应数据", response);
            }

            @Override
            public void error(String response) {
                Log.d("响应数据err", response);
            }
        });
    }

    /**
     * 屏蔽用户和内容
     */
    public void addShield(int contentType, int contentId, ResponseCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserInfo.user_id);
        // The ids are ints here, so they serialise as JSON numbers, whereas like/follow methods
        // send their ids as strings.
        map.put("contentId", contentId);
        map.put("contentType", contentType);
        String json = new JSONObject(map).toString();
        OkHttpUtils.postAsyncJson(requestApi.addShield, json, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.d("响应数据", response);
                callBack.success(response);
            }

            @Override
            public void error(String response) {
                Log.d("响应数据err", response);
                callBack.error(response);
            }
        });
    }

    /**
     * 添加举报
     */
    public void addAccusing(int accuseType, int accusedId, String accuseContent, ResponseCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserInfo.user_id);
        map.put("accusedId", accusedId);
        map.put("accuseType", accuseType);
        map.put("accuseContent", accuseContent);
        String json = new JSONObject(map).toString();
        OkHttpUtils.postAsyncJson(requestApi.addAccusing, json, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.d("响应数据", response);
                callBack.success(response);
            }

            @Override
            public void error(String response) {
                Log.d("响应数据err", response);
                callBack.error(response);
            }
        });
    }

    /**
     * 上传聊天记录接口
     */
    public void uploadImChatRecord(String chatContent, String toUserId, ResponseCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("chatContent", chatContent);
        // This body carries no userId. The sender is not part of the map, only the target toUserId
        // plus device and version details.
        map.put("phoneBrand", android.os.Build.MANUFACTURER);
        map.put("phoneMode", DeviceUtils.getModel());
        // Sends the numeric version code from getAppVersionCode, which is 0 if the package lookup
        // fails.
        map.put("appVersion", getAppVersionCode(activity));
        map.put("platform", 0);
        // Current time converted from milliseconds to whole seconds by integer division.
        map.put("timestamp", System.currentTimeMillis() / 1000);
        map.put("toUserId", toUserId);
        String json = new JSONObject(map).toString();
        OkHttpUtils.postAsyncJson(requestApi.uploadImChatRecord, json, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.d("响应数据", response);
                callBack.success(response);
            }

            @Override
            public void error(String response) {
                Log.d("响应数据err", response);
                callBack.error(response);
            }
        });
    }

    /**
     * Static helper that reads this app's own PackageInfo. On API 28 (P) and above it uses
     * getLongVersionCode, which can hold a code wider than int. Older devices read the int
     * versionCode field, widened to long. If the package cannot be found, the exception is logged
     * and 0 is returned, so 0 means the lookup failed.
     */
    public static long getAppVersionCode(Context context) {
        long appVersionCode = 0;
        try {
            PackageInfo packageInfo = context.getApplicationContext().getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                appVersionCode = packageInfo.getLongVersionCode();
            } else {
                appVersionCode = packageInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Logged with an empty tag, so this line will not match any tag filter in logcat.
            Log.e("", e.getMessage());
        }
        return appVersionCode;
    }
}
