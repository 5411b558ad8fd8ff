/*
 * Records that the current user viewed some content by posting userId, contentId and pageViewType
 * as one JSON object to the community addRecord endpoint. The post goes through OkHttpUtils with a
 * callback, and both callback methods only log the reply or the error, so the caller gets no
 * result back.
 */
package com.vise.bledemo.utils;

import android.content.Context;

import cn.prilalix.util.AddressUtil;

import com.vise.bledemo.minterface.ResponseCallBack;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ViewRecordUtils {

    public void viewRecord(final Context context, String activityId, int type) {
        Map<String, Object> param = new HashMap<>();
        // getUser_id re-reads the stored id, so the id sent is whatever preferences hold now, or
        // "0" if that read throws.
        param.put("userId", new UserInfo(context).getUser_id());
        param.put("contentId", activityId);
        param.put("pageViewType", type);
        String jsonString = new JSONObject(param).toString();
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + "/community/addRecord", jsonString, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                LongLogUtil.d("响应数据", response);
            }

            @Override
            public void error(String err) {
                LongLogUtil.d("响应数据err", err);

            }
        });
    }
}
