/*
 * Retrofit interface with one POST call to the benefit details endpoint; it takes a caller-built
 * OkHttp body and returns a BaseBean<MemberBenefitsData> call.
 */
package com.vise.bledemo.activity.myrecommend.memberrightdetail.service;

import com.vise.bledemo.activity.myrecommend.memberrightdetail.bean.MemberBenefitsData;
import com.vise.bledemo.database.BaseBean;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MemberRightDetailService {
    //权益详情
    @POST("afacer/member/getBenefitsDetails")
    Call<BaseBean<MemberBenefitsData>> getBenefitsDetails(@Body RequestBody route);
}
