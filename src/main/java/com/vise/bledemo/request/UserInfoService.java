/*
 * Fetches the current user's profile from a remote endpoint and caches its fields in shared
 * preferences. getUserInfo appends UserInfo.user_id as a query parameter and hands the URL to
 * OkHttpUtils.getAsync. The response reaches the callback later, so getUserInfo returns before
 * anything is stored. success decodes the body as an array of UserBean objects and writes one
 * entry's fields, while error only logs.
 */
package com.vise.bledemo.request;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.vise.bledemo.bean.UserBean;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.api.UserInfoApi;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.UserInfo;

import org.json.JSONException;

public class UserInfoService {

    /**
     * Used only as the context for the preference writes made in the callback.
     */
    private Activity activity;

    public UserInfoService(Activity activity) {
        this.activity = activity;
    }

    public void getUserInfo() {
        // Whatever the caller does next cannot rely on the cached values existing yet; they appear
        // only after success runs.
        OkHttpUtils.getAsync(new UserInfoApi().getUserInfo + "?userId=" + UserInfo.user_id, new ResponseCallBack() {
            @Override
            public void success(String json) throws JSONException {
                Log.e("响应数据", json);
                UserBean userbean = null;
                try {
                    Gson gson = new Gson();
                    // A body that is not a JSON array throws here and is caught and logged below,
                    // so nothing is stored.
                    JsonArray array = new JsonParser().parse(json).getAsJsonArray();
                    StringBuffer sb = new StringBuffer();
                    // Each element overwrites userbean, so only the last array entry gets stored;
                    // an empty array leaves it null and nothing is written.
                    for (JsonElement elem : array) {
                        userbean = gson.fromJson(elem, UserBean.class);
                    }
                    if (userbean != null) {
                        // Keys are the user id followed by the field name, so user id 42 gives
                        // "42nickname". Appending "" turns a null string field into the text
                        // "null".
                        SharePrefrencesUtil.putString(activity, userbean.getUser_id() + "nickname", userbean.getNickname() + "");
                        SharePrefrencesUtil.putString(activity, userbean.getUser_id() + "user_phone", userbean.getUser_phone() + "");
                        SharePrefrencesUtil.putString(activity, userbean.getUser_id() + "wx_openid", userbean.getWx_openid() + "");
                        SharePrefrencesUtil.putInt(activity, userbean.getUser_id() + "con_use_days", userbean.getCon_use_days());
                        SharePrefrencesUtil.putInt(activity, userbean.getUser_id() + "score_", userbean.getScore_());
                        SharePrefrencesUtil.putInt(activity, userbean.getUser_id() + "level", userbean.getLevel());
                        SharePrefrencesUtil.putString(activity, userbean.getUser_id() + "icon_url", userbean.getIcon_url() + "");
                        SharePrefrencesUtil.putInt(activity, userbean.getUser_id() + "gender", userbean.getGender());
                        SharePrefrencesUtil.putInt(activity, userbean.getUser_id() + "born_year", userbean.getBorn_year());
                        SharePrefrencesUtil.putString(activity, userbean.getUser_id() + "country", userbean.getCountry() + "");
                        SharePrefrencesUtil.putString(activity, userbean.getUser_id() + "province", userbean.getProvince() + "");
                        SharePrefrencesUtil.putString(activity, userbean.getUser_id() + "city", userbean.getCity() + "");
                        SharePrefrencesUtil.putString(activity, userbean.getUser_id() + "usertag", userbean.getUsertag() + "");
                        SharePrefrencesUtil.putString(activity, userbean.getUser_id() + "tribe", userbean.getTribe() + "");
                    }
                } catch (Exception e) {
                    // Any parse or storage failure lands here, and preference writes that finished
                    // before it stay in place.
                    Log.e("响应数据err", "failed to parse user info", e);
                }

            }

            // Failed requests leave the preferences untouched.
            public void error(String json) {
                Log.e("响应数据err", json);
            }
        });
    }
}
