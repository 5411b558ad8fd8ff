/*
 * Wraps the monthly-report endpoints: a paged list sent as a JSON POST and a single report fetched
 * by GET. Both requests carry the current user's id, obtained from a fresh UserInfo built from the
 * activity. Responses are logged and forwarded unchanged to the caller's callback.
 */
package com.vise.bledemo.request;

import android.app.Activity;
import android.util.Log;

import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.api.ReportApi;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.UserInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportRequestService {
    private Activity activity;
    private ReportApi reportApi;

    public ReportRequestService(Activity activity){
        this.activity = activity;
        this.reportApi = new ReportApi();
    }

    //获取月报列表
    public void searchMonthlyReport(int curPage,int pageSize,final ResponseCallBack callBack){
        // Uses the same paging body shape as the other services. For example, curPage=3 and
        // pageSize=10 produce userId, pageSize=10 and curPage=3.
        Map<String,Object> map = new HashMap<>();
        map.put("userId",new UserInfo(activity).getUser_id());
        map.put("pageSize",pageSize);
        map.put("curPage",curPage);
        String paramsJson = new JSONObject(map).toString();
        OkHttpUtils.postAsyncJson(reportApi.searchMonthlyReport, paramsJson, new ResponseCallBack() {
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

    //获取月报详情
    public void getMonthlyReportInfo(String monthlyReportId,final ResponseCallBack callBack){
        // The String monthlyReportId is appended as is. For example, "abc" yields
        // "&monthlyReportId=abc" after the userId.
        OkHttpUtils.getAsync(reportApi.getMonthlyReportInfo + "?userId="+new UserInfo(activity).getUser_id()+"&monthlyReportId="+ monthlyReportId, new ResponseCallBack() {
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
