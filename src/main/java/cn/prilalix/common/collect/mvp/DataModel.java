/*
 * Builds the collect feature's network calls through the shared Retrofit client: a list query
 * returned as a Flowable, and add or remove requests returned as unsent Calls that the caller must
 * enqueue or execute. The two collection methods send the same JSON body and differ only in the
 * endpoint they call.
 */
package cn.prilalix.common.collect.mvp;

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
    public Flowable<BaseBean<PopUpAndSubscript>> getData(int type, int articleType, String pageIndex, int pageNum, String flag) {
        // The five arguments are forwarded to the list service in the order they arrive.
        return (RetrofitClient.getInstance().getService(PopUpAndSubscriptService.class)).getPopUpAndSubscriptlist(type, articleType,
                pageIndex, pageNum, flag);
    }

    @Override
    public Call<BaseBean<Object>> cancelCollect(int type, int id, String userId) {
        // Every value is sent as a JSON string, not a number: type 1, id 42 and user "u7" give
        // {"collectionArticleId":"42","collectionType":"1","userId":"u7"}, with key order left to
        // the HashMap.
        Map map = new HashMap();
        map.put("collectionArticleId", "" + id);
        map.put("collectionType", type + "");
        map.put("userId", userId);
        String json = new JSONObject(map).toString();
        // The body is labelled application/json so the endpoint reads it as JSON rather than form
        // data.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        return RetrofitClient.getInstance().getService(CommonService.class)
                .cancelCollection(requestBody);
    }

    @Override
    public Call<BaseBean<Object>> addCollect(int type, int id, String userId) {
        // Same body as for removal; only the service method below differs.
        Map map = new HashMap();
        map.put("collectionArticleId", "" + id);
        map.put("collectionType", type + "");
        map.put("userId", userId);
        String json = new JSONObject(map).toString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        return RetrofitClient.getInstance().getService(CommonService.class)
                .addCollection(requestBody);
    }

}
