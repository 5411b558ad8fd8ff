/*
 * Fetches the ingredient list for one product through the Retrofit service and returns it as a
 * Flowable. It does not subscribe, so nothing is sent until a caller subscribes.
 */
package com.vise.bledemo.activity.goodsranklist.element;

import cn.prilalix.network.RetrofitClient;
import cn.prilalix.network.service.GoodsElementService;

import com.vise.bledemo.database.BaseBean;
import com.vise.bledemo.database.element.Element;

import io.reactivex.rxjava3.core.Flowable;

public class ElementModel implements ElementContract.IElementModel {
    @Override
    public Flowable<BaseBean<Element>> getElements(int goodsType,int compositionType,String user_id,String mid) {
        // The service takes compositionType before goodsType, the reverse of this method's
        // parameter order.
        return RetrofitClient.getInstance().getService(GoodsElementService.class).getGoodsComposition(compositionType,goodsType,user_id,mid);
    }
}
