/*
 * Requests one page of articles of a given type from the server. The method builds a JSON body,
 * posts it asynchronously through OkHttpUtils to the URL held by an ArticleApi, and hands the raw
 * response string to the caller's ResponseCallBack after logging it. The activity is kept so that
 * each request can read the current user id.
 */
package com.vise.bledemo.request;

import android.app.Activity;
import android.util.Log;

import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.api.ArticleApi;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.UserInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ArticleRequestService {

    private Activity activity;
    private ArticleApi articleApi;

    public ArticleRequestService(Activity activity) {
        this.activity = activity;
        articleApi = new ArticleApi();
    }

    /**
     * Returns before the response arrives. For example, page 2 with 10 items of type 5 sends
     * pageSize 10, curPage 2 and articleTypeId 5, plus a fixed orderBy of 1.
     */
    public void searchByArticleType(int current_page,int page_amount,int articleTypeId,final ResponseCallBack callBack){
        Map<String, Object> paramsMap = new HashMap<>();
        // Each call builds a new UserInfo from the activity to read the user id.
        paramsMap.put("userId", new UserInfo(activity).getUser_id());
        paramsMap.put("pageSize", page_amount);
        paramsMap.put("curPage", current_page);
        paramsMap.put("orderBy", 1);
        paramsMap.put("articleTypeId", articleTypeId);

        // A HashMap keeps no key order, so the order of fields in the JSON is not fixed.
        String  jsoninfo = new JSONObject(paramsMap).toString();
        // The wrapper only logs and forwards, so a JSONException thrown by callBack.success passes
        // back out through this success method.
        OkHttpUtils.postAsyncJson(articleApi.searchByArticleType, jsoninfo, new ResponseCallBack() {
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
