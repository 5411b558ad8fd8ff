/*
 * Wraps the official-notice endpoints: the unread count, a paged notice list and a bulk status
 * change. Each method sends one asynchronous request through OkHttpUtils and forwards the logged
 * response string to the caller's callback. The endpoints come from CommunityRequestApi. The user
 * id is sent as userId for the count but as recipient for the list and the status change.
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

public class OfficialNoticeRequestService {
    private Activity activity;
    /**
     * The endpoints come from the community API holder rather than a notice-specific one.
     */
    private CommunityRequestApi communityRequestApi;

    public OfficialNoticeRequestService(Activity activity){
        this.activity = activity;
        this.communityRequestApi = new CommunityRequestApi();
    }

    //获取未读消息数目
    public void getUnReadNoticeNum(final ResponseCallBack callBack){
        OkHttpUtils.getAsync(communityRequestApi.getUnReadNoticeNum + "?userId="+new UserInfo(activity).getUser_id(), new ResponseCallBack() {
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

    //获取系统消息列表
    public void getNoticeList(int curPage,int pageSize,final ResponseCallBack callBack){
        Map<String,Object> map = new HashMap<>();
        // The current user goes under the key "recipient", not "userId". The server-side field
        // name therefore differs from getUnReadNoticeNum.
        map.put("recipient",new UserInfo(activity).getUser_id());
        map.put("pageSize",pageSize);
        map.put("curPage",curPage);
        // Serializes the HashMap to JSON. For example, curPage=1 and pageSize=15 give an object
        // with recipient, pageSize=15 and curPage=1, with no fixed key order.
        String paramsJson = new JSONObject(map).toString();
        OkHttpUtils.postAsyncJson(communityRequestApi.getNoticeList, paramsJson, new ResponseCallBack() {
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

    //一键更改全部消息状态
    public void changeAllMsgStatus(final ResponseCallBack callBack){
        // The state change is sent as a GET request, with only the recipient id in the query
        // string; there is no per-message selection.
        OkHttpUtils.getAsync(communityRequestApi.changeAllMsgStatus + "?recipient="+new UserInfo(activity).getUser_id(), new ResponseCallBack() {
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
