/*
 * Wraps the popular-science knowledge endpoints: it builds GET URLs or a JSON POST body, sends
 * them through OkHttpUtils, logs each response, and forwards it unchanged to the caller's
 * callback. Unlike the other request services, it reads the user id from the static field
 * UserInfo.user_id instead of constructing UserInfo from the activity. One keyword request carries
 * no user id at all.
 */
package com.vise.bledemo.request;

import android.app.Activity;
import android.util.Log;

import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.api.KnowledgeApi;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.UserInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//科普
public class KnowledgeRequestService {
    private Activity activity;
    private KnowledgeApi knowledgeApi;

    public KnowledgeRequestService(Activity activity){
        this.activity = activity;
        this.knowledgeApi = new KnowledgeApi();
    }

    //获取科普列表
    public void searchKnowledgeList(final ResponseCallBack callBack){
        // Reads the static UserInfo.user_id at the moment of the call, so it reflects whatever
        // value that field holds when the request is built.
        OkHttpUtils.getAsync(knowledgeApi.searchKnowledgeList + "?userId="+ UserInfo.user_id, new ResponseCallBack() {
            @Override
            public void success(String data) throws JSONException {
                Log.d("响应数据",data);
                callBack.success(data);
            }
            @Override
            public void error(String response) {
                // The GET methods here log errors under the tag "响应数据err16", while the POST method
                // uses "响应数据err"; filter on both tags when reading logcat.
                Log.d("响应数据err16",response);
                callBack.error(response);
            }
        });
    }
    //获取科普内容
    public void getKnowledgeInfo(String knowledgeId,final ResponseCallBack callBack){
        // The String knowledgeId is appended as is. For example, an id of "42" yields
        // "?userId=<id>&knowledgeId=42".
        OkHttpUtils.getAsync(knowledgeApi.getKnowledgeInfo + "?userId="+ UserInfo.user_id+"&knowledgeId="+knowledgeId, new ResponseCallBack() {
            @Override
            public void success(String data) throws JSONException {
                Log.d("响应数据",data);
                callBack.success(data);
            }
            @Override
            public void error(String response) {
                Log.d("响应数据err16",response);
                callBack.error(response);
            }
        });
    }

    //获取科普知识列表
    public void getKnowledgeInfoList(int curPage,int pageSize,int type,String knowledgeId,int orderBy,final ResponseCallBack callBack){
        // The body carries six keys: paging, type, knowledgeId, orderBy and the static user id. It
        // is built from a HashMap, so key order in the JSON is not fixed.
        Map<String,Object> map = new HashMap<>();
        map.put("pageSize",pageSize);
        map.put("curPage",curPage);
        map.put("type",type);
        map.put("knowledgeId",knowledgeId);
        map.put("userId", UserInfo.user_id);
        map.put("orderBy",orderBy);
        String paramsJson = new JSONObject(map).toString();
        OkHttpUtils.postAsyncJson(knowledgeApi.getKnowledgeInfoList, paramsJson, new ResponseCallBack() {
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

    //科普关键词
    public void searchKnowledgeKeyWords(final ResponseCallBack callBack){
        // The endpoint string is sent without any query parameters, so this request does not
        // identify the user.
        OkHttpUtils.getAsync(knowledgeApi.searchKnowledgeKeyWords, new ResponseCallBack() {
            @Override
            public void success(String data) throws JSONException {
                Log.d("响应数据",data);
                callBack.success(data);
            }
            @Override
            public void error(String response) {
                Log.d("响应数据err16",response);
                callBack.error(response);
            }
        });
    }
}
