/*
 * Sends settings, tracking and device requests: robot chat messages and history, label and ranking
 * lookups, device registration, coupon data, usage-tracking events, detection-error reports and
 * login records. POST bodies are built from HashMaps serialised with JSONObject, and GET requests
 * append parameters straight onto the endpoint string. The class wraps each call in an anonymous
 * ResponseCallBack that logs and forwards the response, and some wrappers null-check the caller's
 * callback. Several GET success paths also dismiss the shared CProgressDialogUtils dialog. The two
 * static addBuriedPoint overloads share static timing fields: a call with isVisible 1 starts a
 * timer, and any later call with another value reports the whole seconds elapsed since that start.
 */
package com.vise.bledemo.request;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.google.gson.Gson;
import com.vise.bledemo.base.BaseBean;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.api.SettingApi;
import com.vise.bledemo.utils.CProgressDialogUtils;
import com.vise.bledemo.utils.MyLog;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.UserInfo;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import jiguang.chat.pickerimage.utils.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingRequestService {

    /**
     * Used only by addDeviceInfo, to read the app's version code and name.
     */
    private Context context;
    private SettingApi settingApi;

    public SettingRequestService(Context context) {
        this.context = context;
        settingApi = new SettingApi();
    }

    /**
     * 和机器沟通
     */
    public void postAi(String userId, String message, ResponseCallBack callBack) {
        // The message id is the MD5 of "aydo_", the current millisecond time and the user id
        // joined by underscores. For example, millis 5000 and user "42" hash the text
        // "aydo_5000_42". Two calls for the same user within the same millisecond therefore
        // produce the same id.
        String md5Time = "aydo_"+System.currentTimeMillis()+"_"+userId;
        String msgStrId = StringUtil.makeMd5(md5Time);
        System.out.println(md5Time);
        System.out.println(msgStrId);
        Log.e("addUserLoginInfo",msgStrId);

        // This map is typed String to String, so every field, including the id, is sent as a JSON
        // string.
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("message", message);
        map.put("msgStrId",msgStrId);
        String json = new JSONObject(map).toString();
        // The wrapper checks callBack for null before forwarding, so callers of postAi may pass
        // null.
        OkHttpUtils.postAsyncJson(settingApi.andoAi, json, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.e("addUserLoginInfo",response);
                if (null!=callBack){
                    callBack.success(response);
                }
            }
            @Override
            public void error(String response) {
                if (null!=callBack){
                    callBack.error(response);
                }
            }
        });
    }
    /**
     *   {
     *         "page": {
     *                 "totalPage": 0,
     *                 "pageNum": 0,
     *                 "pageSize": 0,
     *                 "totalRecord": 0
     *         },
     *         "data": [
     *                  {
     *                         "id": 0,
     *                         "robotStrId": "string",
     *                         "user": "string",
     *                         "userId": 0,
     *                         "userMessage": "string",
     *                         "timestamp": 0,
     *                         "msgStrId": "string"
     *                         }
     *                  ],
     *                  "flag": true,
     *                  "message": "数据更新成功!",
     *                  "status": 0,
     *                  "uiShowYesOrNo": true
     *   }
     *
     * 机器聊天记录拉取
     */
    public void synchronousMessage(Integer  pageNum, Integer  pageSize,String userId, ResponseCallBack callBack) {
        // pageNum and pageSize are boxed Integers and serialise as JSON numbers. The documented
        // response above wraps the rows in data together with page metadata.
        Map<String, Object>map =new HashMap<>();
        map.put("userId",userId);
        map.put("pageNum",pageNum);
        map.put("pageSize",pageSize);
        String json =new JSONObject(map).toString();
        OkHttpUtils.postAsyncJson(settingApi.synchronousMessage, json, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.e("synchronousMessage",response);
                if (null!=callBack){
                    callBack.success(response);
                }
            }

            @Override
            public void error(String response) {
                if (null!=callBack){
                    callBack.error(response);
                }
            }
        });
    }

    /**
     * 获取兴趣和护肤标签
     */
    public void getLabelList(int recordType,ResponseCallBack callBack) {
        // Parameters are concatenated onto the endpoint as a query string, giving for example
        // "...?userId=42&recordType=1". Nothing is URL-encoded.
        OkHttpUtils.getAsync(settingApi.getLabelList+"?userId="+UserInfo.user_id+"&recordType="+recordType, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                // Only the success path dismisses the progress dialog; the error path just logs
                // and forwards.
                CProgressDialogUtils.cancelProgressDialog();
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
     * 最近练习
     */
    public void getRecentlyPractice(String interestId, String skinCareId, ResponseCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserInfo.user_id);
        map.put("interestId", interestId);
        map.put("skinCareId", skinCareId);
        String json = new JSONObject(map).toString();
        // The interest and skin-care ids for the current user are posted to the addLabelRecord
        // endpoint.
        OkHttpUtils.postAsyncJson(settingApi.addLabelRecord, json, new ResponseCallBack() {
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
     * 获取视频和二维码接口
     */
    public void getVideoAndQrCode(ResponseCallBack callBack) {
        OkHttpUtils.getAsync(settingApi.getVideoAndQrCode, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                CProgressDialogUtils.cancelProgressDialog();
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
     * 查询成就、排名接口
     */
    public void searchRankingList(int type,ResponseCallBack callBack) {
        OkHttpUtils.getAsync(settingApi.searchRankingList+"?userId="+UserInfo.user_id+"&type="+type, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                CProgressDialogUtils.cancelProgressDialog();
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
     * 个推device id新增接口
     */
    public void addDeviceInfo(String registrationId,ResponseCallBack callBack) {
        Map<String, Object>map =new HashMap<>();
        map.put("userId",UserInfo.user_id);
        map.put("registrationId",registrationId);
        // The unique id, SDK version name, manufacturer and model come from DeviceUtils.
        // registrationId is supplied by the caller.
        map.put("deviceId", DeviceUtils.getUniqueDeviceId());
        map.put("androidVersion",DeviceUtils.getSDKVersionName());
        map.put("deviceBrand", DeviceUtils.getManufacturer());
        map.put("deviceModel",DeviceUtils.getModel());
        // Version code and name come from the static helpers below. They fall back to 0 and the
        // empty string when the package lookup fails.
        map.put("androidVersionCode",getVersionCode(context));
        map.put("androidVersionName",getVerName(context));
        String json =new JSONObject(map).toString();
        OkHttpUtils.postAsyncJson(settingApi.addDeviceInfo, json, new ResponseCallBack() {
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
     * 获取当前版本号
     *
     * @param context 上下文
     * @return 0 则是出错
     * 从AndroidManifest.xml里面的 android:versionCode=""获取
     */
    public static int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            // Reads the int versionCode field of this app's own PackageInfo. A
            // NameNotFoundException is printed and leaves the result at 0.
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 获取当前版本名称
     *
     * @param context 上下文
     * @return 空字符串则是出错
     * 从AndroidManifest.xml里面的 android:versionName=""获取
     */
    public static String getVerName(Context context) {
        String versionName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo;
            // Looks up this app's own package. On failure the initial empty string is returned
            // unchanged.
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }
    /**
     * 获取优惠券数据
     */
    public void getCouponData(ResponseCallBack callBack) {
        // This request uses a fixed absolute address rather than a SettingApi field. The response
        // is forwarded as raw text for the caller to parse.
        OkHttpUtils.getAsync("https://assets.example/skin-report/simple_skintype_product_id.json", new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                CProgressDialogUtils.cancelProgressDialog();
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
     * 添加埋点数据接口
     * @param eventId 用户行为id
     * @param isVisible 是否展示 1是0返回
     * @param pageId 界面编号
     * @param callBack 回调
     */
    public void addBuriedPoint(int eventId, int isVisible,int pageId,String param,long stayDuration,ResponseCallBack callBack) {
        MyLog.d("ktag","addBuriedPoint测试--==");
        Map<String, Object> map = new HashMap<>();
        // userId is read from the global UserInfo at call time, so events sent before login carry
        // whatever value it holds then.
        map.put("userId", UserInfo.user_id);
        map.put("eventId", eventId);
        map.put("isVisible", isVisible);
        map.put("pageId",pageId);
        map.put("param",param);
        // The event time is sent in whole seconds. stay_duration carries the elapsed seconds
        // computed by the static overloads, or whatever the caller passes directly.
        map.put("timestamp",System.currentTimeMillis() / 1000);
        map.put("systemVersion", DeviceUtils.getSDKVersionName());
        map.put("deviceBrand", DeviceUtils.getManufacturer());
        map.put("deviceModel",DeviceUtils.getModel());
        // Version data here comes from AppUtils rather than the getVersionCode/getVerName helpers
        // in this class.
        map.put("appVersionCode", AppUtils.getAppVersionCode());
        map.put("appVersionName", AppUtils.getAppVersionName());
        map.put("stay_duration", stayDuration);
        String json = new JSONObject(map).toString();
        OkHttpUtils.postAsyncJson(settingApi.addBuriedPoint, json, new ResponseCallBack() {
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
     * 测试立码出现问题上传
     *
     * @param reportId       是立码返回的id
     * @param event          事件
     * @param notes          说明
     * @param skinTesterName 立码名字
     * @param totalScore     立码评分
     */
    public void uploadUserDetectionError(String reportId, String event, String notes, String skinTesterName, int totalScore, ResponseCallBack callBack) {
        MyLog.d("ktag", "uploadUserDetectionError——==:测试");
        // Local time is formatted as a text field, for example "yyyy/MM/dd HH:mm:ss". The
        // SuppressLint annotation silences the lint warning about a locale-less SimpleDateFormat.
        @SuppressLint("SimpleDateFormat") DateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date date = new Date();
        String date1 = df.format(new Date()); // new Date()为获取当前系统时间，也可使用当前时间戳
        Map<String, Object> params = new HashMap<>();
        params.put("appVersionCode", AppUtils.getAppVersionCode());
        params.put("date", date1);
        params.put("event", event);
        params.put("notes", notes);
        params.put("phoneModel", DeviceUtils.getModel());
        params.put("phoneSystemVersion", DeviceUtils.getSDKVersionName());
        params.put("reportId", reportId);
        params.put("skinTesterName", skinTesterName);
        // systemMode is always sent as the integer 1.
        params.put("systemMode", 1);
        params.put("totalScore", totalScore);
        params.put("userId", UserInfo.user_id);
        String json = new JSONObject(params).toString();
        // Posts to settingApi.addBuriedPoint, the same endpoint used by the event-tracking method
        // above.
        OkHttpUtils.postAsyncJson(settingApi.addBuriedPoint, json, new ResponseCallBack() {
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

    //埋点事件，记录时间
    private static long buriedPointTime;
    /**
     * Both statics are shared by every instance and by both static overloads. Only one visibility
     * timer exists at a time, and a new isVisible 1 call restarts it for every page.
     */
    private static long buriedPointSecond;

    /**
     * With isVisible 1, the stay is reset to 0 and the start time is stamped. Any other value
     * computes whole seconds since the last start: a start at 10000 ms and a call at 13500 ms
     * gives 3. If no start has happened yet, buriedPointTime is 0 and the result equals the
     * current time in seconds.
     */
    public static void addBuriedPoint(Context context, int eventId, int isVisible, int pageId) {
        if (isVisible == 1) {
            buriedPointSecond = 0;
            buriedPointTime = System.currentTimeMillis();
        } else {
            buriedPointSecond = (System.currentTimeMillis() - buriedPointTime) / 1000;
        }
        // A new instance is created for each event, holding the given context; no instance state
        // carries over between events.
        SettingRequestService settingRequestService = new SettingRequestService(context);
        settingRequestService.addBuriedPoint(eventId, isVisible, pageId, "", buriedPointSecond, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                try {
                    // The response is parsed as a BaseBean. A false flag or any parse exception is
                    // routed to this callback's own error(), which has an empty body, so failures
                    // are silently dropped.
                    BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                    if (baseBean.isFlag()) {
                        Log.d("addBuriedPoint:", "eventId:" + eventId + "--isShow:" + isVisible + "---" + pageId + "-----" + buriedPointSecond);
                    } else {
                        error(baseBean.getMessage());
                    }
                } catch (Exception e) {
                    error(e.toString());
                }

            }

            @Override
            public void error(String response) {

            }
        });
    }
    /**
     * 埋点事件，记录时间
     * @param param 额外带的参数
     */

    public static void addBuriedPoint(Context context, int eventId, int isVisible, int pageId,String param) {
        // Uses the same timing rule as the overload above. The only difference is that param is
        // sent in the body and included in the success log.
        if (isVisible == 1) {
            buriedPointSecond = 0;
            buriedPointTime = System.currentTimeMillis();
        } else {
            buriedPointSecond = (System.currentTimeMillis() - buriedPointTime) / 1000;
        }
        SettingRequestService settingRequestService = new SettingRequestService(context);
        settingRequestService.addBuriedPoint(eventId, isVisible, pageId, param, buriedPointSecond, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                try {
                    // Same handling as the four-argument overload: success is only logged, and a
                    // false flag or parse error ends in the empty error().
                    BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                    if (baseBean.isFlag()) {
                        Log.d("addBuriedPoint:", "eventId:" + eventId + "--isShow:" + isVisible + "---" + pageId + "-----" + buriedPointSecond+"------"+param);
                    } else {
                        error(baseBean.getMessage());
                    }
                } catch (Exception e) {
                    error(e.toString());
                }

            }

            @Override
            public void error(String response) {

            }
        });
    }

    /**
     * 用户登录添加
     */
    public void addUserLoginInfo(ResponseCallBack callBack) {
        Map<String, Object>map =new HashMap<>();
        map.put("userId",UserInfo.user_id);
        // The login record marks the platform as the integer 1 and stamps the time in whole
        // seconds.
        map.put("platform",1);
        map.put("brand", DeviceUtils.getManufacturer());
        map.put("timestamp",System.currentTimeMillis()/1000);
        String json =new JSONObject(map).toString();
        OkHttpUtils.postAsyncJson(settingApi.addUserLoginInfo, json, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.e("addUserLoginInfo响应数据",response);
                // callBack is null-checked on both paths, so callers may pass null when they only
                // need the record sent.
                if (null!=callBack){
                    callBack.success(response);
                }
            }

            @Override
            public void error(String response) {
                Log.e("addUserLoginInfo响应数据err", response);
                if (null!=callBack){
                    callBack.error(response);
                }

            }
        });
    }
}
