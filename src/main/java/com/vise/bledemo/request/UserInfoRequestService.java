/*
 * Fetches and uploads user account data. getUserInfo parses the response as a JSON array of
 * UserBean objects with Gson and copies the last element's fields into SharedPreferences under
 * keys prefixed with that user's id, then signals the caller with an empty string; the other
 * methods forward the raw response. Requests identify the user either by the static
 * UserInfo.user_id or by a UserInfo built from the activity, and searchSockList prefers a stored
 * main user id when one is present.
 */
package com.vise.bledemo.request;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.vise.bledemo.AppContent;
import com.vise.bledemo.bean.UserBean;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.api.UserInfoApi;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.UserInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoRequestService {

    private UserInfoApi userInfoApi;

    private Activity activity;

    /**
     * Cached only for searchSockList, which overwrites it from preferences on each call before
     * using it.
     */
    private String mainUserId;

    public UserInfoRequestService(Activity activity) {
        this.activity = activity;
        userInfoApi = new UserInfoApi();
    }

    /**
     * Unlike getUserInfoData, the caller receives "" on both paths and must read the cached values
     * back from SharedPreferences. callBack may be null.
     */
    public void getUserInfo(final ResponseCallBack callBack) {
        String url = userInfoApi.getUserInfo + "?userId=" + UserInfo.user_id;
        OkHttpUtils.getAsync(url, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.d("响应数据", response);
                UserBean userBean = null;
                try {
                    Gson gson = new Gson();
                    // Expects a top-level array; an object or invalid JSON throws and lands in the
                    // catch below, leaving preferences unchanged.
                    JsonArray array = new JsonParser().parse(response).getAsJsonArray();
                    // Each element overwrites userBean, so only the last is stored; for [A, B]
                    // only B's fields are written, and an empty array writes nothing.
                    for (JsonElement e : array) {
                        userBean = gson.fromJson(e, UserBean.class);
                    }

                    if (userBean != null) {
                        // Keys are the user id followed by a field name, e.g. id 42 gives
                        // "42nickname". Prefixing with "" turns a null field into the text "null".
                        SharePrefrencesUtil.putString(activity, userBean.getUser_id() + "nickname", "" + userBean.getNickname());
                        SharePrefrencesUtil.putString(activity, userBean.getUser_id() + "user_phone", "" + userBean.getUser_phone());
                        SharePrefrencesUtil.putString(activity, userBean.getUser_id() + "wx_openid", "" + userBean.getWx_openid());
                        // Numeric fields are stored with putInt under the same prefix scheme, so
                        // readers must use the int getter for these keys.
                        SharePrefrencesUtil.putInt(activity, userBean.getUser_id() + "con_use_days", userBean.getCon_use_days());
                        SharePrefrencesUtil.putInt(activity, userBean.getUser_id() + "score_", userBean.getScore_());
                        SharePrefrencesUtil.putInt(activity, userBean.getUser_id() + "level", userBean.getLevel());
                        SharePrefrencesUtil.putString(activity, userBean.getUser_id() + "icon_url", "" + userBean.getIcon_url());
                        SharePrefrencesUtil.putString(activity, userBean.getUser_id() + "country", "" + userBean.getCountry());
                        SharePrefrencesUtil.putString(activity, userBean.getUser_id() + "province", "" + userBean.getProvince());
                        SharePrefrencesUtil.putString(activity, userBean.getUser_id() + "city", "" + userBean.getCity());
                        SharePrefrencesUtil.putString(activity, userBean.getUser_id() + "usertag", "" + userBean.getUsertag());
                        SharePrefrencesUtil.putString(activity, userBean.getUser_id() + "tribe", "" + userBean.getTribe());
                        SharePrefrencesUtil.putString(activity, userBean.getUser_id() + "label_flag", "" + userBean.getLabelFlag());
                    }
                } catch (Exception e) {
                    // an unparsable response is ignored
                }
                // Success is reported even when parsing failed or nothing was stored.
                if (callBack != null) {
                    callBack.success("");
                }
            }

            @Override
            public void error(String response) {
                Log.d("响应数据err", response);
                if (callBack != null) {
                    callBack.error("");
                }
            }
        });
    }

    /**
     * Same request as getUserInfo, but hands the raw body to the caller and writes nothing
     * locally.
     */
    public void getUserInfoData(final ResponseCallBack callBack) {
        String url = userInfoApi.getUserInfo + "?userId=" + UserInfo.user_id;
        OkHttpUtils.getAsync(url, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.d("响应数据", response);
                if (callBack != null) {
                    callBack.success(response);
                }
            }

            @Override
            public void error(String response) {
                Log.d("响应数据err", response);
                if (callBack != null) {
                    callBack.error(response);
                }
            }
        });
    }


    public void searchSockList(final ResponseCallBack callBack) {
        // The stored main user id takes priority over the logged-in user: main id "100" with user
        // "42" queries 100, while a null or empty main id queries 42.
        mainUserId = SharePrefrencesUtil.getString(activity, AppContent.MAIN_USER_ID);
        String user_id = new UserInfo(activity.getApplicationContext()).getUser_id();
        Log.d("searchSockList", "searchSockList: "+mainUserId+",user_id:"+user_id);
        String queryUserId = mainUserId;
        if(queryUserId == null || queryUserId.equals("")){
            queryUserId = user_id;
        }
        String url = userInfoApi.searchSockList + "?userId=" + queryUserId;
        OkHttpUtils.getAsync(url, new ResponseCallBack() {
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
     * GETs IM details for the static UserInfo.user_id; callBack must be non-null here, unlike in
     * getUserInfo.
     */
    public void getImInfo(final ResponseCallBack callBack) {
        String url = userInfoApi.getImInfo + "?userId=" + UserInfo.user_id;
        OkHttpUtils.getAsync(url, new ResponseCallBack() {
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
     * POSTs IM credentials for the user read through a UserInfo built from the activity, not the
     * static id.
     */
    public void uploadImInfo(String imid, String impwd, long timestamp, final ResponseCallBack callBack) {
        // Object values let timestamp stay a number in the JSON, e.g. {"timestamp":123} rather
        // than a quoted string.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", new UserInfo(activity).getUser_id());
        map.put("imId", imid);
        map.put("imPwd", impwd);
        map.put("timestamp", timestamp);
        JSONObject jsonObject = new JSONObject(map);
        String json = jsonObject.toString();
        String url = userInfoApi.uploadImInfo;
        OkHttpUtils.postAsyncJson(url, json, new ResponseCallBack() {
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

}
