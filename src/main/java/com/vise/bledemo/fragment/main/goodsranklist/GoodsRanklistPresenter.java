/*
 * Runs goods ranking requests for one view. Each method asks GoodsRanklistModel for a page, does
 * the work on the io scheduler and delivers the reply on the Android main thread, so view
 * callbacks may touch widgets. The two methods build the same request and share the same error
 * path. They differ only in the success callback, so the view can tell a fresh first page, which
 * replaces the list, from a following page, which is appended.
 */
package com.vise.bledemo.fragment.main.goodsranklist;

import android.util.Log;

import com.vise.bledemo.database.BaseBean;
import com.vise.bledemo.database.goodsrank.GoodsRankBean;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class GoodsRanklistPresenter implements GoodsRanklistContract.IGoodsRanklistPresenter {
    private final GoodsRanklistContract.IGoodsRanklistView homeView;
    /**
     * Each presenter builds its own model, and the view it reports to is fixed at construction.
     */
    private final GoodsRanklistModel homeModel;

    public GoodsRanklistPresenter(GoodsRanklistContract.IGoodsRanklistView homeView) {
        this.homeView = homeView;
        this.homeModel = new GoodsRanklistModel();
    }

    @Override
    public void getGoodslist(int categoryId, int pageNum, int pageSize, String skinType, String user_id, int req_type) {
        Log.d("TAG", "getGoodslist:!!! " +categoryId+","+pageNum+","+pageSize+","+skinType+","+user_id+","+req_type);
        // On success the reply's data list, which is the page itself, goes to getRankSuccess; any
        // error in the stream goes to getRankError instead.
        homeModel.getGoodslist(categoryId, pageNum, pageSize, skinType,user_id , req_type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean<List<GoodsRankBean>>>() {
                    @Override
                    public void accept(BaseBean<List<GoodsRankBean>> bean) throws Throwable {
                        Log.d("TAG", "getGoodslist:!!! suc"+bean.getData().size());
                        Log.d("getData", "accept: "+bean.getData().size() );
                        homeView.getRankSuccess(bean.getData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Throwable {
                        Log.d("TAG", "getGoodslist:!!! fail"+e.toString());
                        homeView.getRankError(e);
                    }
                });
    }

    @Override
    public void getGoodslistmore(int categoryId, int pageNum, int pageSize, String skinType, String user_id, int req_type) {
        Log.d("TAG", "getGoodslist:!!! " +categoryId+","+pageNum+","+pageSize+","+skinType+","+user_id+","+req_type);
        // Same chain as getGoodslist except that a success calls getRankMoreSuccess, so a failure
        // while loading more reaches the same getRankError as a first-page failure.
        homeModel.getGoodslist(categoryId, pageNum, pageSize, skinType,user_id , req_type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean<List<GoodsRankBean>>>() {
                    @Override
                    public void accept(BaseBean<List<GoodsRankBean>> bean) throws Throwable {
                        Log.d("TAG", "getGoodslist:!!! suc"+bean.getData().size());
                        Log.d("getData", "accept: "+bean.getData().size() );
                        homeView.getRankMoreSuccess(bean.getData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Throwable {
                        Log.d("TAG", "getGoodslist:!!! fail"+e.toString());
                        homeView.getRankError(e);
                    }
                });
    }


}
