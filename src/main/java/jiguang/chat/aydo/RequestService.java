/*
 * Wraps the app's backend HTTP calls. Each public request method builds a URL or a JSON body from
 * a field of an Api instance and hands it to OkHttpUtils. It then logs the raw response string and
 * passes it unchanged to the caller's ResponseCallBack. Five methods send GET requests with query
 * parameters, and two POST a JSON object built from a HashMap. The Activity kept from construction
 * serves only as the Context for reading the app version in uploadImChatRecord. getModel and
 * getAppVersionCode are static helpers.
 */
package jiguang.chat.aydo;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import cn.jpush.im.android.api.JMessageClient;

import java.util.HashMap;
import java.util.Map;

import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.minterface.ResponseCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestService {
    /**
     * Holds the endpoint URL fields read by every request method; one instance is created per
     * service.
     */
    private Api api;
    private Activity activity;

    public RequestService(Activity activity) {
        this.activity = activity;
        this.api = new Api();
    }

    /**
     * 获取用户简要皮肤报告
     *
     * @param userId
     * @param callBack
     */
    public void getUserSimpleSkinReport(String userId, final ResponseCallBack callBack) {
        // The userId is concatenated into the query string as given, e.g. userId 42 yields the
        // endpoint followed by ?userId=42.
        OkHttpUtils.getAsync(api.getUserSimpleSkinReport + "?userId=" + userId, new ResponseCallBack() {

            @Override
            public void success(String registerResp) throws JSONException {
                // The body is logged before delegation, so it is recorded even if the caller's
                // success throws JSONException, which this wrapper lets propagate.
                Log.d("响应数据", registerResp);
                callBack.success(registerResp);
            }

            @Override
            public void error(String registerResp) {
                Log.d("响应数据err16", registerResp);
                callBack.error(registerResp);
            }
        });
    }

    /**
     * 获取用户皮肤质量
     *
     * @param userId
     * @param callBack
     */
    public void getSkinQualityByUserId(String userId, final ResponseCallBack callBack) {
        OkHttpUtils.getAsync(api.getSkinQualityByUserId + "?userId=" + userId, new ResponseCallBack() {

            @Override
            public void success(String registerResp) throws JSONException {
                Log.d("响应数据", registerResp);
                callBack.success(registerResp);
            }

            @Override
            public void error(String registerResp) {
                Log.d("响应数据err16", registerResp);
                callBack.error(registerResp);
            }
        });
    }

    /**
     * 获取用户勋章信息
     *
     * @param userId
     * @param medalId
     * @param callBack
     */
    public void getMedalInfo(String userId, int medalId, final ResponseCallBack callBack) {
        // Two query parameters; medalId is an int, so it becomes decimal text, e.g. userId 7 and
        // medalId 3 give ?userId=7&medalId=3.
        OkHttpUtils.getAsync(api.getMedalInfo + "?userId=" + userId + "&medalId=" + medalId, new ResponseCallBack() {

            @Override
            public void success(String registerResp) throws JSONException {
                Log.d("响应数据", registerResp);
                callBack.success(registerResp);
            }

            @Override
            public void error(String registerResp) {
                Log.d("响应数据err", registerResp);
                callBack.error(registerResp);
            }
        });
    }

    /**
     * 查看所有勋章
     *
     * @param userId
     * @param callBack
     */
    public void searchAllMedal(String userId, final ResponseCallBack callBack) {
        OkHttpUtils.getAsync(api.searchAllMedal + "?userId=" + userId , new ResponseCallBack() {

            @Override
            public void success(String registerResp) throws JSONException {
                Log.d("响应数据", registerResp);
                callBack.success(registerResp);
            }

            @Override
            public void error(String registerResp) {
                Log.d("响应数据err", registerResp);
                callBack.error(registerResp);
            }
        });
    }

    /**
     * 获取用户行为信息
     *
     * @param userId
     * @param callBack
     */
    public void getBehaviorInfo(String userId, final ResponseCallBack callBack) {
        OkHttpUtils.getAsync(api.getBehaviorInfo + "?userId=" + userId, new ResponseCallBack() {

            @Override
            public void success(String registerResp) throws JSONException {
                Log.d("响应数据", registerResp);
                callBack.success(registerResp);
            }

            @Override
            public void error(String registerResp) {
                Log.d("响应数据err", registerResp);
                callBack.error(registerResp);
            }
        });
    }

    /**
     * 推送消息
     *
     * @param userId
     * @param title
     * @param content
     * @param type
     * @param jumpType
     * @param badge
     * @param callBack
     */
    public void pushMsg(String userId, String title, String content, int type, int jumpType,int badge, final ResponseCallBack callBack) {
        // Values are boxed into a map so JSONObject writes type, jumpType and badge as JSON
        // numbers and the other fields as JSON strings.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("title", title);
        params.put("content", content);
        params.put("type", type);
        params.put("jumpType", jumpType);
        params.put("badge", badge);

        // HashMap keeps no insertion order, so the key order in the JSON text is not fixed.
        JSONObject jsonObject = new JSONObject(params);
        String jsonStr = jsonObject.toString();
        OkHttpUtils.postAsyncJson(api.pushMsg, jsonStr, new ResponseCallBack() {

            @Override
            public void success(String registerResp) throws JSONException {
                Log.d("响应数据", registerResp);
                callBack.success(registerResp);
            }

            @Override
            public void error(String registerResp) {
                Log.d("响应数据err", registerResp);
                callBack.error(registerResp);
            }
        });
    }

    /**
     * 上传im聊天记录
     *
     * @param chatContent
     * @param toUserId
     * @param callBack
     */
    public void uploadImChatRecord( String chatContent, String toUserId, final ResponseCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("chatContent", chatContent);
        // The sender is the user name of the account that JMessageClient reports as the current
        // user at call time.
        params.put("fromUserId", JMessageClient.getMyInfo().getUserName());
        params.put("phoneBrand",  Build.MANUFACTURER);
        // Device model with all whitespace removed, via getModel.
        params.put("phoneMode",  this.getModel());
        // Uses the Activity given to the constructor as the Context for the package lookup; yields
        // 0 if that lookup fails.
        params.put("appVersion",  this.getAppVersionCode(activity));
        params.put("platform", 0);//0安卓
        // Seconds since the epoch, not milliseconds; integer division truncates, e.g. 12345 ms
        // becomes 12.
        params.put("timestamp",System.currentTimeMillis()/1000);
        params.put("toUserId", toUserId);

        JSONObject jsonObject = new JSONObject(params);
        String jsonStr = jsonObject.toString();
        OkHttpUtils.postAsyncJson(api.uploadImChatRecord, jsonStr, new ResponseCallBack() {

            @Override
            public void success(String registerResp) throws JSONException {
                Log.d("响应数据", registerResp);
                callBack.success(registerResp);
            }

            @Override
            public void error(String registerResp) {
                Log.d("响应数据err", registerResp);
                callBack.error(registerResp);
            }
        });
    }


    /**
     * Returns Build.MODEL with every whitespace character removed, or an empty string when the
     * field is null. For example, "Model X 1" gives "ModelX1". Empty matches of \s* replace
     * nothing, so only whitespace is dropped.
     */
    public static String getModel() {
        String model = Build.MODEL;
        if (model != null) {
            model = model.trim().replaceAll("\\s*", "");
        } else {
            model = "";
        }
        return model;
    }

    /**
     * 本地获取APP的内部版本号
     */
    public static long getAppVersionCode(Context context) {
        // Stays 0 when the package lookup throws NameNotFoundException, so callers get 0 instead
        // of an exception.
        long appVersionCode = 0;
        try {
            PackageInfo packageInfo = context.getApplicationContext().getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            // The int versionCode is read first for older releases. From Android P onward,
            // getLongVersionCode overrides it; that value also carries the versionCodeMajor in its
            // upper 32 bits.
            appVersionCode = packageInfo.versionCode;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                appVersionCode = packageInfo.getLongVersionCode();
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("", e.getMessage());
        }
        return appVersionCode;
    }

}
