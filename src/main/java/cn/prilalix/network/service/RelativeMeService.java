package cn.prilalix.network.service;

import com.vise.bledemo.bean.relativeme.RelativeMe;
import com.vise.bledemo.database.BaseBean;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 和我相关的
 */
public interface RelativeMeService {

    /**
     * 和我相关的
     */
    @POST("afacer/getRelateToMeList")
    Call<BaseBean<List<RelativeMe>>> getRelateToMeList(@Body RequestBody body);
}
