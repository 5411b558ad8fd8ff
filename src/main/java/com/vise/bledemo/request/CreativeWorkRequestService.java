/*
 * Loads the current user's own questions or topics, one page at a time. Both methods build a JSON
 * body with userId, pageSize and curPage. Each posts it asynchronously to its own
 * CommunityRequestApi URL and relays the raw response string to the caller's callback after
 * logging it.
 */
package com.vise.bledemo.request;

import android.app.Activity;
import android.util.Log;

import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.api.CommunityRequestApi;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.UserInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CreativeWorkRequestService {
    private Activity activity;
    private CommunityRequestApi communityRequestApi;

    public CreativeWorkRequestService(Activity activity) {
        this.activity = activity;
        communityRequestApi=new CommunityRequestApi();
    }

    /**
     * Returns before the response arrives. For example, page 3 with 15 items sends curPage 3,
     * pageSize 15 and the user id from a new UserInfo built from the activity.
     */
    public void searchMineCreationQuestion(int current_page, int page_amount, final ResponseCallBack callBack){
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("userId", new UserInfo(activity).getUser_id());
        paramsMap.put("pageSize", page_amount);
        paramsMap.put("curPage", current_page);

        String  jsoninfo = new JSONObject(paramsMap).toString();
        // The wrapper only logs, then forwards; any JSONException from callBack.success passes
        // through it unchanged.
        OkHttpUtils.postAsyncJson(communityRequestApi.searchMineCreationQuestion, jsoninfo, new ResponseCallBack() {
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
     * Sends the same body as searchMineCreationQuestion, but to the topic endpoint.
     */
    public void searchMineCreationTopic(int current_page, int page_amount, final ResponseCallBack callBack){
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("userId", new UserInfo(activity).getUser_id());
        paramsMap.put("pageSize", page_amount);
        paramsMap.put("curPage", current_page);

        String  jsoninfo = new JSONObject(paramsMap).toString();
        // Logs both outcomes and then relays them unchanged to the caller.
        OkHttpUtils.postAsyncJson(communityRequestApi.searchMineCreationTopic, jsoninfo, new ResponseCallBack() {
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
