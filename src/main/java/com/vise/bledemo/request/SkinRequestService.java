/*
 * Wraps the skin-related server endpoints for one screen. Each method builds a URL from a path
 * held by a SkinApi instance, either appending userId as a query parameter for a GET or
 * serializing a string map to JSON for a POST, and hands the request to OkHttpUtils. Every
 * response is logged and then forwarded unchanged to the caller's ResponseCallBack, so any parsing
 * is left to the caller. The activity given to the constructor is used only to anchor the progress
 * dialog shown by modifySkinQuality.
 */
package com.vise.bledemo.request;

import android.app.Activity;
import android.util.Log;

import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.api.SkinApi;
import com.vise.bledemo.utils.CProgressDialogUtils;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.UserInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SkinRequestService {

    /**
     * Source of the endpoint URL strings; one instance is created per service in the constructor
     * and never replaced.
     */
    private SkinApi skinApi;

    /**
     * Used only as the host for the progress dialog in modifySkinQuality; the other methods do not
     * read it.
     */
    private Activity activity;

    public SkinRequestService(Activity activity) {
        this.activity = activity;
        skinApi = new SkinApi();
    }

    /**
     * GETs the skin quality record for userId. The id is appended to the query string as given, so
     * a null userId becomes the text "null" in the URL.
     */
    public void doGetAllAnswerBeanInfoData(String userId, final ResponseCallBack callBack) {
        String url = skinApi.getSkinQualityByUserId + "?userId=" + userId;
        OkHttpUtils.getAsync(url, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.d("响应数据", response);
                // The raw body is passed through untouched; nothing here inspects it before the
                // caller sees it.
                callBack.success(response);
            }

            @Override
            public void error(String response) {
                Log.d("响应数据err16", response);
                callBack.error(response);
            }
        });
    }

    /**
     * Shows a progress dialog, POSTs one skin metric for userId, and dismisses the dialog in both
     * callbacks. code selects which field names carry data and level; for example code 2 with data
     * "3" and level "mid" sends {userId, sensitiveTolerance:"3", sensitiveToleranceLevel:"mid"}.
     */
    public void modifySkinQuality(int code, String userId, String data, String level, final ResponseCallBack callBack) {
        CProgressDialogUtils.showProgressDialog(activity);
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        // 1: dry/oil, 2: sensitivity, 3: pigment, 4: wrinkle
        switch (code) {
            case 1:
                map.put("dryOil", data);
                map.put("dryOilLevel", level);
                Log.e("dryOil响应数据err16", data);
                break;
            case 2:
                map.put("sensitiveTolerance", data);
                map.put("sensitiveToleranceLevel", level);
                Log.e("sensitive响应数据err16", data);
                break;
            // Pigment and wrinkle updates carry no level key, so the level argument has no effect
            // for codes 3 and 4.
            case 3:
                map.put("pigment", data);
                Log.e("pigment响应数据err16", data);
                break;
            case 4:
                map.put("wrinkle", data);
                Log.e("wrinkle响应数据err16", data);
                break;

        }
        // A code outside 1 to 4 matches no case, so the JSON sent then holds only userId.
        JSONObject jsonObject = new JSONObject(map);
        String json = jsonObject.toString();
        String url = skinApi.modifySkinQuality;
        OkHttpUtils.postAsyncJson(url, json, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                // The dialog is dismissed before forwarding, so the caller's callback runs with it
                // already closed.
                CProgressDialogUtils.cancelProgressDialog();
                Log.d("响应数据", response);
                callBack.success(response);
            }

            @Override
            public void error(String response) {
                // Dismissing on the error path too keeps a failed request from leaving the dialog
                // on screen.
                CProgressDialogUtils.cancelProgressDialog();
                Log.d("响应数据err", response);
                callBack.error(response);
            }
        });
    }

    /**
     * POSTs an answer sheet for the user in the static UserInfo.user_id rather than a passed-in
     * id. The callbacks close the shared progress dialog, so a dialog the caller opened before
     * calling is dismissed when this request completes.
     */
    public void answerQuestion(String content, String questionnaireId, final ResponseCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", UserInfo.user_id);
        map.put("answerSheetContent", content);
        map.put("questionnaireId", questionnaireId);
        JSONObject jsonObject = new JSONObject(map);
        String json = jsonObject.toString();
        String url = skinApi.answerQuestion;
        OkHttpUtils.postAsyncJson(url, json, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                CProgressDialogUtils.cancelProgressDialog();
                Log.d("响应数据", response);
                callBack.success(response);
            }

            @Override
            public void error(String response) {
                CProgressDialogUtils.cancelProgressDialog();
                Log.d("响应数据err", response);
                callBack.error(response);
            }
        });
    }

    /**
     * GETs a count with no query parameters, so the result does not depend on any user id.
     */
    public void getTodayAccompanyDetectionNum(final ResponseCallBack callBack) {
        String url = skinApi.getTodayAccompanyDetectionNum;
        OkHttpUtils.getAsync(url, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.d("响应数据", response);
                callBack.success(response);
            }

            @Override
            public void error(String response) {
                Log.d("响应数据err16", response);
                callBack.error(response);
            }
        });
    }

    /**
     * Same GET-and-forward pattern as doGetAllAnswerBeanInfoData, against the simple skin report
     * endpoint; userId is appended as given.
     */
    public void getUserSimpleSkinReport(String userId, final ResponseCallBack callBack) {
        String url = skinApi.getUserSimpleSkinReport + "?userId=" + userId;
        OkHttpUtils.getAsync(url, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.d("响应数据", response);
                callBack.success(response);
            }

            @Override
            public void error(String response) {
                Log.d("响应数据err16", response);
                callBack.error(response);
            }
        });
    }
}
