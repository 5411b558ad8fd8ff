/*
 * Loads community topics, dynamics and questions, one page at a time. Every method puts userId,
 * reqType, curPage and pageSize into a map, adding topicId or moduleId where the method takes one.
 * It then posts the JSON asynchronously to a CommunityApi URL and passes the logged response to
 * the caller. Unlike the other request services, the user id comes from the static field
 * UserInfo.user_id rather than from a UserInfo built from the activity.
 */
package com.vise.bledemo.request;

import android.app.Activity;
import android.util.Log;

import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.api.CommunityApi;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.UserInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CommunityRequestService {

    private Activity activity;
    private CommunityApi communityApi;

    public CommunityRequestService(Activity activity) {
        this.activity = activity;
        communityApi = new CommunityApi();
    }

    /**
     * Returns at once. For example, reqType 0, curPage 1 and pageSize 10 produce a four-key body
     * that also carries the user id, posted to searchAllTopic.
     */
    public void searchAllTopic(int reqType, int curPage, int pageSize, final ResponseCallBack callback){
        Map<String, Object> paramsMap = new HashMap<>();
        // The body carries whatever UserInfo.user_id holds when this call runs.
        paramsMap.put("userId", UserInfo.user_id);
        paramsMap.put("reqType", reqType);
        paramsMap.put("curPage", curPage);
        paramsMap.put("pageSize", pageSize);

        String  jsoninfo = new JSONObject(paramsMap).toString();
        OkHttpUtils.postAsyncJson(communityApi.searchAllTopic, jsoninfo, new ResponseCallBack() {
            @Override
            public void success(String result) throws JSONException {
                Log.d("响应数据",result);
                callback.success(result);
            }

            @Override
            public void error(String result) {
                Log.d("响应数据err",result);
                callback.error(result);
            }
        });
    }

    /**
     * The unfiltered form: it sends only the four common fields to searchAllDynamic and logs under
     * tags different from the other methods.
     */
    public void searchAllDynamic(int reqType,int curPage,int pageSize,final ResponseCallBack callBack){
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("userId", UserInfo.user_id);
        paramsMap.put("reqType", reqType);
        paramsMap.put("curPage", curPage);
        paramsMap.put("pageSize", pageSize);

        String  jsoninfo = new JSONObject(paramsMap).toString();
        OkHttpUtils.postAsyncJson(communityApi.searchAllDynamic, jsoninfo, new ResponseCallBack() {
            @Override
            public void success(String result) throws JSONException {
                Log.d("响应数据1233",result);
                callBack.success(result);
            }

            @Override
            public void error(String result) {
                Log.d("响应数据er2r",result);
                callBack.error(result);
            }
        });
    }

    /**
     * Adds topicId as a string to the body and otherwise matches the four-argument overload,
     * including the endpoint.
     */
    public void searchAllDynamic(int reqType, int curPage, int pageSize,String topicId, final ResponseCallBack callBack){
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("userId", UserInfo.user_id);
        paramsMap.put("reqType", reqType);
        paramsMap.put("curPage", curPage);
        paramsMap.put("pageSize", pageSize);
        paramsMap.put("topicId",topicId);

        String  jsoninfo = new JSONObject(paramsMap).toString();
        OkHttpUtils.postAsyncJson(communityApi.searchAllDynamic, jsoninfo, new ResponseCallBack() {
            @Override
            public void success(String result) throws JSONException {
                Log.d("响应数据",result);
                callBack.success(result);
            }

            @Override
            public void error(String result) {
                Log.d("响应数据err",result);
                callBack.error(result);
            }
        });
    }

    /**
     * Adds an int moduleId to the four common fields and posts the body to getAllQuestion.
     */
    public void getAllQuestion(int reqType, int curPage, int pageSize, int moduleId, final ResponseCallBack callBack){
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("userId", UserInfo.user_id);
        paramsMap.put("reqType", reqType);
        paramsMap.put("curPage", curPage);
        paramsMap.put("pageSize", pageSize);
        paramsMap.put("moduleId", moduleId);

        String  jsoninfo = new JSONObject(paramsMap).toString();
        // A JSONException thrown by callBack.success passes back out through this wrapper.
        OkHttpUtils.postAsyncJson(communityApi.getAllQuestion, jsoninfo, new ResponseCallBack() {
            @Override
            public void success(String result) throws JSONException {
                Log.d("响应数据",result);
                callBack.success(result);
            }

            @Override
            public void error(String result) {
                Log.d("响应数据err",result);
                callBack.error(result);
            }
        });
    }
}
