/*
 * Wraps the medal and level endpoints as four GET requests, each carrying the current user's id in
 * the query string. Every request goes through OkHttpUtils asynchronously, and its raw response or
 * error string is logged and then forwarded unchanged to the caller's callback. There is no
 * parsing or shared state between calls, so they can run in any order.
 */
package com.vise.bledemo.request;

import android.app.Activity;
import android.util.Log;

import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.api.MedalApi;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.UserInfo;

import org.json.JSONException;

public class MedalRequestService {
    private Activity activity;
    /**
     * Holds the endpoint strings; it is created once per service instance.
     */
    private MedalApi medalApi;

    public MedalRequestService(Activity activity){
        this.activity = activity;
        this.medalApi = new MedalApi();
    }

    public void searchAllMedal(final ResponseCallBack callBack){
        // A fresh UserInfo is built from the activity on each call, and only its user id is
        // appended; the response body goes to the caller unparsed.
        OkHttpUtils.getAsync(medalApi.searchAllMedal + "?userId="+new UserInfo(activity).getUser_id(), new ResponseCallBack() {
            // Logs the body first, then forwards it; a JSONException from the caller's handler is
            // not caught here.
            @Override
            public void success(String data) throws JSONException {
                Log.d("响应数据",data);
                callBack.success(data);
            }
            @Override
            public void error(String data) {
                Log.d("响应数据err",data);
                callBack.error(data);
            }
        });
    }

    public void getRecentlyLevel(final ResponseCallBack callBack){
        OkHttpUtils.getAsync(medalApi.getRecentlyLevel + "?userId="+new UserInfo(activity).getUser_id(), new ResponseCallBack() {
            @Override
            public void success(String data) throws JSONException {
                Log.d("响应数据",data);
                callBack.success(data);
            }
            @Override
            public void error(String data) {
                Log.d("响应数据err",data);
                callBack.error(data);
            }
        });
    }

    public void getRecentlyMedal(final ResponseCallBack callBack){
        OkHttpUtils.getAsync(medalApi.getRecentlyMedal + "?userId="+new UserInfo(activity).getUser_id(), new ResponseCallBack() {
            @Override
            public void success(String data) throws JSONException {
                Log.d("响应数据",data);
                callBack.success(data);
            }
            @Override
            public void error(String data) {
                Log.d("响应数据err",data);
                callBack.error(data);
            }
        });
    }

    /**
     * Adds medalId after userId. For example, medalId=7 yields "?userId=<id>&medalId=7".
     */
    public void getMedalInfo(int medalId,final ResponseCallBack callBack){
        OkHttpUtils.getAsync(medalApi.getMedalInfo + "?userId="+new UserInfo(activity).getUser_id()+"&medalId="+medalId, new ResponseCallBack() {
            @Override
            public void success(String data) throws JSONException {
                Log.d("响应数据",data);
                callBack.success(data);
            }
            @Override
            public void error(String data) {
                Log.d("响应数据err",data);
                callBack.error(data);
            }
        });
    }
}
