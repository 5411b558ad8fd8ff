/*
 * Wraps the drinking-water HTTP endpoints: uploading, editing, deleting and querying drink
 * records, plus reminder plans and do-not-disturb settings. Every POST body carries the current
 * user id together with fields taken from a DrinkRecordModel, a DrinkingPlanListBean or plain
 * ints, serialized with JSONObject and sent through OkHttpUtils.postAsyncJson. The remaining
 * methods send GET requests with their parameters appended to the URL. URLs come from a
 * DrinkWaterApi created per service, and each call wraps the caller's ResponseCallBack in one that
 * logs the response and forwards it unchanged.
 */
package com.vise.bledemo.request;

import android.app.Activity;
import android.util.Log;

import com.vise.bledemo.activity.setting.bean.DrinkingPlanListBean;
import com.vise.bledemo.database.DrinkRecordModel;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.api.DrinkWaterApi;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.UserInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DrinkWaterRequestService {

    /**
     * Holds the endpoint URL fields read by each method, such as uploadDrinkingRecord and
     * updateDisturbSetting.
     */
    private DrinkWaterApi drinkWaterApi;
    /**
     * Used only to build a UserInfo for the user id; deleteDrinkingRecord, deleteDrinkingPlan and
     * closeAll read the static UserInfo.user_id instead and never touch it.
     */
    private Activity activity;
    public DrinkWaterRequestService(Activity activity) {
        this.activity = activity;
        drinkWaterApi = new DrinkWaterApi();
    }

    /**
     * @description 上传饮水记录
     */
    public void uploadDrinkingRecord(DrinkRecordModel drinkRecordModel, final ResponseCallBack callBack) {
        // Copies the fields of one local DrinkRecordModel into the body, including its id and
        // timestamp; delete_flag is not sent here, unlike in updateDrinkingRecord.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", new UserInfo(activity).getUser_id());
        params.put("beverageContent", drinkRecordModel.beverage_content);
        params.put("beverageId", drinkRecordModel.beverage_id);
        params.put("beverageWaterContent", drinkRecordModel.beverage_water_content);
        params.put("id", drinkRecordModel.id);
        params.put("timestamp", drinkRecordModel.timestamp);
        String json = new JSONObject(params).toString();
        // The forwarding wrapper, repeated in every method, logs under fixed tags and passes the
        // response through; a JSONException from the caller's success handler escapes to
        // OkHttpUtils.
        OkHttpUtils.postAsyncJson(drinkWaterApi.uploadDrinkingRecord, json, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.d("响应数据", response);
                callBack.success(response);
            }

            @Override
            public void error(String response) {
                Log.d("响应数据err", response);
                callBack.error(response);
            }
        });
    }

    /**
     * @description 删除饮水记录
     */
    public void deleteDrinkingRecord(String id, final ResponseCallBack callBack) {
        // Deletion is a GET: userId comes from the static UserInfo.user_id field rather than a new
        // UserInfo, and the record id is appended as given.
        OkHttpUtils.getAsync(drinkWaterApi.deleteDrinkingRecord+"?userId="+UserInfo.user_id+"&id="+id, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.d("响应数据", response);
                callBack.success(response);
            }

            @Override
            public void error(String response) {
                Log.d("响应数据err", response);
                callBack.error(response);
            }
        });
    }

    /**
     * @description 编辑饮水记录
     */
    public void updateDrinkingRecord(DrinkRecordModel drinkRecordModel,final ResponseCallBack callBack) {
        // Sends the same fields as uploadDrinkingRecord plus deleteFlag from the model's
        // delete_flag, so an edit also carries the record's deletion state.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", new UserInfo(activity).getUser_id());
        params.put("beverageContent", drinkRecordModel.beverage_content);
        params.put("beverageId", drinkRecordModel.beverage_id);
        params.put("beverageWaterContent", drinkRecordModel.beverage_water_content);
        params.put("deleteFlag", drinkRecordModel.delete_flag);
        params.put("id", drinkRecordModel.id);
        params.put("timestamp", drinkRecordModel.timestamp);
        String json = new JSONObject(params).toString();
        OkHttpUtils.postAsyncJson(drinkWaterApi.updateDrinkingRecord, json, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.d("响应数据", response);
                callBack.success(response);
            }

            @Override
            public void error(String response) {
                Log.d("响应数据err", response);
                callBack.error(response);
            }
        });
    }
    /**
     * @description 查询饮水记录
     */
    public void searchDrinkingRecord(final ResponseCallBack callBack) {
        // Queries the user's records with only userId in the URL; the response string is passed
        // back unparsed.
        OkHttpUtils.getAsync(drinkWaterApi.searchDrinkingRecord+"?userId="+new UserInfo(activity).getUser_id(), new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.d("响应数据", response);
                callBack.success(response);
            }

            @Override
            public void error(String response) {
                Log.d("响应数据err", response);
                callBack.error(response);
            }
        });
    }

    /**
     * @description 查询用户提醒计划已开启的提醒和提醒属性
     */
    public void searchUserRemindSetting(final ResponseCallBack callBack) {
        // Same GET pattern as searchDrinkingRecord, sent to the reminder-settings endpoint.
        OkHttpUtils.getAsync(drinkWaterApi.searchUserRemindSetting+"?userId="+new UserInfo(activity).getUser_id(), new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.d("响应数据", response);
                callBack.success(response);
            }

            @Override
            public void error(String response) {
                Log.d("响应数据err", response);
                callBack.error(response);
            }
        });
    }
    /**
     * @description 添加提醒计划
     */
    public void addDrinkingPlan(DrinkingPlanListBean drinkingPlanListBean,final ResponseCallBack callBack) {
        // A new plan carries only isOpen and regularlyRemind read from the bean; no planId is
        // sent, unlike in updateDrinkingPlan.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", new UserInfo(activity).getUser_id());
        params.put("isOpen", drinkingPlanListBean.getIsOpen());
        params.put("regularlyRemind", drinkingPlanListBean.getRegularlyRemind());
        String json = new JSONObject(params).toString();
        OkHttpUtils.postAsyncJson(drinkWaterApi.addDrinkingPlan, json, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.d("响应数据", response);
                callBack.success(response);
            }

            @Override
            public void error(String response) {
                Log.d("响应数据err", response);
                callBack.error(response);
            }
        });
    }
    /**
     * @description 修改提醒计划1.修改时间 2.修改开启状态
     */
    public void updateDrinkingPlan(DrinkingPlanListBean drinkingPlanListBean,final ResponseCallBack callBack) {
        // planId from the bean selects the plan to change. isOpen and regularlyRemind are both
        // sent every time, so changing only the time still resends the bean's current open state.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", new UserInfo(activity).getUser_id());
        params.put("isOpen", drinkingPlanListBean.getIsOpen());
        params.put("regularlyRemind", drinkingPlanListBean.getRegularlyRemind());
        params.put("planId", drinkingPlanListBean.getPlanId());
        String json = new JSONObject(params).toString();
        OkHttpUtils.postAsyncJson(drinkWaterApi.updateDrinkingPlan, json, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.d("响应数据", response);
                callBack.success(response);
            }

            @Override
            public void error(String response) {
                Log.d("响应数据err", response);
                callBack.error(response);
            }
        });
    }
    /**
     * @description 更新不再打扰
     */
    public void updateSetting(int intervalOpen,int intervalTime,final ResponseCallBack callBack) {
        // Posts the interval switch and interval time to the same updateDisturbSetting URL used by
        // updateDisturbSetting, with no fields besides these two and userId.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", new UserInfo(activity).getUser_id());
        params.put("intervalOpen", intervalOpen);
        params.put("intervalTime", intervalTime);
        String json = new JSONObject(params).toString();
        OkHttpUtils.postAsyncJson(drinkWaterApi.updateDisturbSetting, json, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.d("响应数据", response);
                callBack.success(response);
            }

            @Override
            public void error(String response) {
                Log.d("响应数据err", response);
                callBack.error(response);
            }
        });
    }
    /**
     * @description 更新不再打扰设置
     */
    public void updateDisturbSetting(int type,int open,final ResponseCallBack callBack) {
        // Exactly one setting flag is sent, chosen by type. For example, type 3 with open 1 posts
        // userId plus weekOpen set to 1. A type outside 1 to 5 matches no case, so only userId is
        // posted.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", new UserInfo(activity).getUser_id());
        switch (type){
            case 1:
                params.put("lunchBreakOpen", open);
                break;
            case 2:
                params.put("remindOpen", open);
                break;
            case 3:
                params.put("weekOpen", open);
                break;
            case 4:
                params.put("planCompleteOpen", open);
                break;
            case 5:
                params.put("afterDrinkingOpen", open);
                break;
        }
        String json = new JSONObject(params).toString();
        OkHttpUtils.postAsyncJson(drinkWaterApi.updateDisturbSetting, json, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.d("响应数据", response);
                callBack.success(response);
            }

            @Override
            public void error(String response) {
                Log.d("响应数据err", response);
                callBack.error(response);
            }
        });
    }
    /**
     * @description 删除提醒计划
     */
    public void deleteDrinkingPlan(int planId,final ResponseCallBack callBack) {
        // Like deleteDrinkingRecord, this uses the static UserInfo.user_id and appends the int
        // planId to the URL.
        OkHttpUtils.getAsync(drinkWaterApi.deleteDrinkingPlan+"?userId="+UserInfo.user_id+"&planId="+planId, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.d("响应数据", response);
                callBack.success(response);
            }

            @Override
            public void error(String response) {
                Log.d("响应数据err", response);
                callBack.error(response);
            }
        });
    }
    /**
     * @description 我的提醒页关闭所有得到接口
    */
    public void closeAll(final ResponseCallBack callBack) {
        // Sends only the user id; the request carries no per-plan parameter.
        OkHttpUtils.getAsync(drinkWaterApi.closeAll + "?userId=" + UserInfo.user_id, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.d("响应数据", response);
                callBack.success(response);
            }

            @Override
            public void error(String response) {
                Log.d("响应数据err", response);
                callBack.error(response);
            }
        });
    }
}
