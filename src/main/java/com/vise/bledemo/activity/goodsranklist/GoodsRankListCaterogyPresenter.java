/*
 * Sits between the goods rank view and GoodsRankListModel. Each method subscribes to a model
 * request on the io scheduler and hands the result to the view on the Android main thread. A
 * response whose flag is true goes to getGoodsSkinTypeSuccess. A false flag or any emitted error
 * goes to getGoodsSkinTypeFail. Both methods report through the same two view callbacks, so the
 * view cannot tell which request a response belongs to.
 */
package com.vise.bledemo.activity.goodsranklist;

import android.util.Log;

import com.vise.bledemo.database.BaseBean;
import com.vise.bledemo.database.goodsrank.GoodsSkinType;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class GoodsRankListCaterogyPresenter implements GoodsRankListContract.IGoodsRankListPresenter {
    private GoodsRankListContract.GoodsRankListView homeView;
    private GoodsRankListContract.IGoodsRankListDayModel homeModel;

    /**
     * The model is created here, not passed in, so each presenter has its own GoodsRankListModel.
     */
    public GoodsRankListCaterogyPresenter(GoodsRankListContract.GoodsRankListView homeView) {

        this.homeView = homeView;
        homeModel = new GoodsRankListModel();
    }

    @Override
    public void getGoodsCategoryList(String userId, int type) {
        Log.d("getGoodsCategoryList","getGoodsCategoryList￥￥￥￥￥￥￥￥￥￥￥: "+userId+","+type);
        // subscribeOn moves the request off the caller's thread, and observeOn brings the result
        // back to the main thread, where the view's callbacks touch widgets.
        homeModel.getGoodsCategoryList(userId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean<GoodsSkinType>>() {
                    @Override
                    public void accept(BaseBean<GoodsSkinType> response) throws Throwable {
                        // This log reads getData() before the flag is checked, so it runs even for
                        // responses that end in the fail callback.
                        Log.d("getGoodsCategoryList","accept##############: " + response.getData().toString());
                        if (response.getFlag()) {
                            Log.d("getGoodsCategoryList","accept##############1: ");
                            homeView.getGoodsSkinTypeSuccess(response);
                        } else {
                            Log.d("getGoodsCategoryList","accept##############2: " );
                            homeView.getGoodsSkinTypeFail();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        Log.d("TAG","accept##############3: " + throwable.toString());
                        homeView.getGoodsSkinTypeFail();
                    }
                });
    }

    /**
     * Follows the same flow as getGoodsCategoryList but uses the model's skin-type request, and
     * logs only errors.
     */
    @Override
    public void getGoodsCategoryListBySkinType(String userId, int type) {
        homeModel.getGoodsCategoryListBySkinType(userId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean<GoodsSkinType>>() {
                    @Override
                    public void accept(BaseBean<GoodsSkinType> response) throws Throwable {
                        if (response.getFlag()) {
                            homeView.getGoodsSkinTypeSuccess(response);
                        } else {
                            homeView.getGoodsSkinTypeFail();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        Log.d("TAG","accept##############3: " + throwable.toString());
                        homeView.getGoodsSkinTypeFail();
                    }
                });
    }
}
