/*
 * Supplies search results by getting a SearchService from the shared RetrofitClient and calling
 * getSearchProduct with the arguments unchanged; the Flowable is returned without subscribing,
 * leaving threading and subscription to the caller.
 */
package com.vise.bledemo.activity.search.searchproduct.mvp;

import cn.prilalix.network.RetrofitClient;
import cn.prilalix.network.service.SearchService;

import com.vise.bledemo.database.BaseBean;
import com.vise.bledemo.database.searchproduct.SearchProductBean;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public class DataModel implements DataContract.IModel {

    @Override
    public Flowable<BaseBean<List<SearchProductBean>>> getData(String userId, int pageNum, int pageSize, int requestType, String searchContent) {
        return  RetrofitClient.getInstance().getService(SearchService.class).getSearchProduct(userId,pageNum,pageSize,requestType,searchContent);
    }

}
