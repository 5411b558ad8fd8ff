/*
 * Wraps the points-and-gifts endpoints of a remote service: each public method builds one request
 * for the current user, sends it asynchronously through OkHttpUtils, and hands the raw response
 * string to the caller's ResponseCallBack. Lookups and the coupon exchange go out as GET with a
 * query string, while the paged gift list, gift detail and points history go out as POST with a
 * JSON body. Every method wraps the caller's callback in an anonymous ResponseCallBack that logs
 * the body and then forwards it unchanged. The methods share no state besides the activity and the
 * endpoint holder, so they can be called in any order.
 */
package com.vise.bledemo.request;

import android.app.Activity;
import android.util.Log;

import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.api.IntegralApi;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.UserInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//积分相关
public class IntegralRequestService {
    /**
     * Used only to construct a fresh UserInfo inside each request method, so the user id is looked
     * up again on every call rather than cached here.
     */
    private Activity activity;
    /**
     * Holds the endpoint strings; it is created once in the constructor and reused by every
     * request.
     */
    private IntegralApi integralApi;

    public IntegralRequestService(Activity activity){
        this.activity = activity;
        this.integralApi = new IntegralApi();
    }

    /**
     * The query string is built by plain concatenation in this fixed order. For example,
     * curPage=2, pageSize=10 and androidVersioncode=35 append
     * "&curPage=2&pageSize=10&androidVersioncode=35" after the userId.
     */
    public void searchGiftList(int curPage,int pageSize,int androidVersioncode,final ResponseCallBack callBack){
        OkHttpUtils.getAsync(integralApi.searchGiftList + "?userId="+new UserInfo(activity).getUser_id()+"&curPage="+curPage+"&pageSize="+pageSize+"&androidVersioncode="+androidVersioncode, new ResponseCallBack() {
            // Logs the raw body, then passes it on untouched, so parsing is left to the caller. A
            // JSONException thrown by the caller's handler is not caught here and propagates to
            // whatever invokes this wrapper.
            @Override
            public void success(String data) throws JSONException {
                Log.d("响应数据",data);
                callBack.success(data);
            }
            // Failures are logged under a separate tag and passed on as the same string, with no
            // retry or translation.
            @Override
            public void error(String data) {
                Log.d("响应数据err",data);
                callBack.error(data);
            }
        });
    }

    public void searchGiftView(int giftId,final ResponseCallBack callBack){
        OkHttpUtils.getAsync(integralApi.searchGiftView + "?userId="+new UserInfo(activity).getUser_id()+"&giftId="+giftId, new ResponseCallBack() {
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
     * Uses the same GET shape as searchGiftView (userId plus giftId) but a different endpoint.
     */
    public void exchangeCoupon(int giftId,final ResponseCallBack callBack){
        OkHttpUtils.getAsync(integralApi.exchangeCoupon + "?userId="+new UserInfo(activity).getUser_id()+"&giftId="+giftId, new ResponseCallBack() {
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
     * Paging goes in a JSON body instead of the query string. For example, curPage=1 and
     * pageSize=20 produce an object with the keys userId, pageSize=20 and curPage=1.
     */
    public void getMineGifts(int curPage,int pageSize,final ResponseCallBack callBack){
        Map<String,Object> map = new HashMap<>();
        map.put("userId",new UserInfo(activity).getUser_id());
        map.put("pageSize",pageSize);
        map.put("curPage",curPage);
        // The JSONObject is built from a HashMap, so the order of keys in the body is not fixed,
        // and JSON consumers should not rely on it.
        String paramsJson = new JSONObject(map).toString();
        OkHttpUtils.postAsyncJson(integralApi.getMineGifts, paramsJson, new ResponseCallBack() {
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

    public void getUserLevelInfo(final ResponseCallBack callBack){
        OkHttpUtils.getAsync(integralApi.getUserLevelInfo + "?userId="+new UserInfo(activity).getUser_id(), new ResponseCallBack() {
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
     * The body mixes a string couponCode with an int giftId; both are placed in the map exactly as
     * received.
     */
    public void getGiftInfo(String couponCode,int giftId,final ResponseCallBack callBack){
        Map<String,Object> map = new HashMap<>();
        map.put("userId",new UserInfo(activity).getUser_id());
        map.put("couponCode",couponCode);
        map.put("giftId",giftId);
        String paramsJson = new JSONObject(map).toString();
        OkHttpUtils.postAsyncJson(integralApi.getGiftInfo, paramsJson, new ResponseCallBack() {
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

    public void getUserScore(final ResponseCallBack callBack){
        OkHttpUtils.getAsync(integralApi.getUserScore + "?userId="+new UserInfo(activity).getUser_id(), new ResponseCallBack() {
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
     * The type value travels in the body alongside paging, with the same userId, pageSize and
     * curPage keys as getMineGifts.
     */
    public void searchPointsRecord(int curPage,int pageSize,int type,final ResponseCallBack callBack){
        Map<String,Object> map = new HashMap<>();
        map.put("userId",new UserInfo(activity).getUser_id());
        map.put("pageSize",pageSize);
        map.put("curPage",curPage);
        map.put("type",type);
        String paramsJson = new JSONObject(map).toString();
        OkHttpUtils.postAsyncJson(integralApi.searchPointsRecord, paramsJson, new ResponseCallBack() {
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
