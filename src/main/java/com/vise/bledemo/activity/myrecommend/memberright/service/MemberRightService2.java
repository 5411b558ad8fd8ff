/*
 * Retrofit interface with one POST call to the member benefits endpoint: the caller passes a
 * prebuilt OkHttp request body and gets a BaseBean<MemberBenefitsData> back.
 */
package com.vise.bledemo.activity.myrecommend.memberright.service;

import com.vise.bledemo.activity.myrecommend.memberright.bean.MemberBenefitsData;
import com.vise.bledemo.database.BaseBean;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MemberRightService2 {
    //会员权益
    @POST("afacer/member/getMemberBenefits")
    Call<BaseBean<MemberBenefitsData>> getMemberBenefits(@Body RequestBody route);
}
