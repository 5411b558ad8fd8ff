/*
 * Builds the RelativeMe list request. Gson serializes the request object to JSON, which is wrapped
 * in an OkHttp body typed application/json. The Retrofit Call is obtained from RelativeMeService
 * and returned without being run, so the caller decides when to enqueue or execute it.
 */
package com.vise.bledemo.activity.other.relativeme.adapter;

import android.util.Log;

import cn.prilalix.network.RetrofitClient;
import cn.prilalix.network.service.RelativeMeService;

import com.google.gson.Gson;
import com.vise.bledemo.bean.relativeme.RelativeMe;
import com.vise.bledemo.bean.relativeme.RelativeMeRequestBody;
import com.vise.bledemo.database.BaseBean;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

public class RelativeMeModel implements RelativeMeContract.IHomeModel {
    @Override
    public Call<BaseBean<List<RelativeMe>>> getData(RelativeMeRequestBody relativeMebody) {
        Log.d("TAG", "getData: " + new Gson().toJson(relativeMebody));
        String relativeMebodyJson = new Gson().toJson(relativeMebody);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), relativeMebodyJson);
        return RetrofitClient.getInstance().getService(RelativeMeService.class).getRelateToMeList(requestBody);
    }
}
