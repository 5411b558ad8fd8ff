package com.vise.bledemo.activity.myrecommend.memberright

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel

import cn.prilalix.network.RetrofitClient

import com.vise.bledemo.activity.goodsranklist.GoodsRankListModel

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class MemberRightViewModel(     var context: Application) :AndroidViewModel(
    context
) {

    /**
     * Requests the goods category list with "" and 1 on the main thread. The context and userId
     * are not used, and the result and any error are ignored.
     */
    fun getMemberBenefitRootData(context: Context, userId: String) {

        RetrofitClient.getInstance().getService(
            GoodsRankListModel::class.java
        ).getGoodsCategoryList("", 1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ }, { })

    }
}
