/*
 * Loads the current user's collected videos or courses, one page at a time. Both methods build the
 * same three-field JSON body with userId, pageSize and curPage. Each then posts the body
 * asynchronously to its own CollectionApi URL and passes the raw response string to the caller's
 * callback after logging it. The two methods differ only in the endpoint they call.
 */
package com.vise.bledemo.request;

import android.app.Activity;
import android.util.Log;

import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.api.CollectionApi;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.UserInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectionRequestService {
    private Activity activity;
    private CollectionApi collectionApi;

    public CollectionRequestService(Activity activity) {
        this.activity = activity;
         collectionApi=new CollectionApi();
    }

    /**
     * Returns before the response arrives. For example, page 1 with 20 items sends curPage 1,
     * pageSize 20 and the user id read through a new UserInfo built from the activity.
     */
    public void searchMineCollectionVideo(int current_page, int page_amount, final ResponseCallBack callBack){
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("userId", new UserInfo(activity).getUser_id());
        paramsMap.put("pageSize", page_amount);
        paramsMap.put("curPage", current_page);
        String  jsoninfo = new JSONObject(paramsMap).toString();
        // The wrapper adds logging only, so a JSONException from callBack.success passes straight
        // through it.
        OkHttpUtils.postAsyncJson(collectionApi.searchMineCollectionVideo, jsoninfo, new ResponseCallBack() {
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
     * Sends the same body as searchMineCollectionVideo, but to the course endpoint.
     */
    public void searchMineCollectionCourse(int current_page, int page_amount, final ResponseCallBack callBack){
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("userId", new UserInfo(activity).getUser_id());
        paramsMap.put("pageSize", page_amount);
        paramsMap.put("curPage", current_page);
        String  jsoninfo = new JSONObject(paramsMap).toString();
        // As with the video request, both outcomes are logged and then relayed unchanged.
        OkHttpUtils.postAsyncJson(collectionApi.searchMineCollectionCourse, jsoninfo, new ResponseCallBack() {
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
