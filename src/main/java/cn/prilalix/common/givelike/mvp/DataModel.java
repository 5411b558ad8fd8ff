/*
 * Builds the like feature's network calls through the shared Retrofit client: a list query
 * returned as a Flowable, and add or cancel like requests returned as unsent Calls. Both like
 * methods send the same JSON body, made from the user id, the target id and the type, and differ
 * only in the endpoint they call.
 */
package cn.prilalix.common.givelike.mvp;

import cn.prilalix.network.RetrofitClient;
import cn.prilalix.network.service.CommonService;
import cn.prilalix.network.service.PopUpAndSubscriptService;

import com.vise.bledemo.database.BaseBean;
import com.vise.bledemo.database.popUpAndSubscript.PopUpAndSubscript;

import io.reactivex.rxjava3.core.Flowable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;

public class DataModel implements DataContract.IModel {

    @Override
    public Flowable<BaseBean<PopUpAndSubscript>> getData(int type, int pageIndex, String userId, int pageNum, String type1) {
        // The five arguments are forwarded to the list service in the order they arrive.
        return (RetrofitClient.getInstance().getService(PopUpAndSubscriptService.class)).getPopUpAndSubscriptlist(type, pageIndex,
                userId, pageNum, type1);
    }

    @Override
    public Call<BaseBean<Object>> cancelGiveLike(int type, int id, String userId) {
        Map map1 = new HashMap();
        map1.put("userId", userId);
        // Unlike the collect model, the ids go into the map as Integers, so the JSON holds
        // numbers: type 1, id 42 and user "u7" give {"userId":"u7","typeId":42,"type":1}, key
        // order aside.
        map1.put("typeId", id);
        map1.put("type", type);
        String json = new JSONObject(map1).toString();
        // The body is labelled application/json so the endpoint reads it as JSON.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        return RetrofitClient.getInstance().getService(CommonService.class)
                .cancelGiveLike(requestBody);
    }

    @Override
    public Call<BaseBean<Object>> addGiveLike(int type, int typeId, String userId) {
        Map map1 = new HashMap();
        map1.put("userId", userId);
        map1.put("typeId", typeId);
        map1.put("type", type);
        String json = new JSONObject(map1).toString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        // Returns the Call without sending it; the presenter enqueues it.
        return RetrofitClient.getInstance().getService(CommonService.class)
                .addGiveLike(requestBody);
    }


}
