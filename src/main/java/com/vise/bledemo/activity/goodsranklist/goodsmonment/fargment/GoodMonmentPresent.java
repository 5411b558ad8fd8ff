/*
 * Fetches a page of goods comments through GoodMonmentModel and reports the outcome to the view
 * given to the constructor. Both public methods send the same request from the same six arguments.
 * They run it on the RxJava io scheduler and observe it on the Android main thread. They differ
 * only in which pair of view callbacks they call: the first-page pair or the more-page pair. A
 * response whose flag is false and a stream error both end in the matching fail callback.
 */
package com.vise.bledemo.activity.goodsranklist.goodsmonment.fargment;

import android.util.Log;

import com.vise.bledemo.database.BaseBean;
import com.vise.bledemo.database.goodsComment.GoodsMonmentData;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 页面P层.
 */
public class GoodMonmentPresent implements GoodMonmentContract.IGoodMonmentPresent {

    /**
     * Receives every result from both methods and is held for the presenter's whole lifetime.
     */
    private GoodMonmentContract.IGoodMonmentView  homeView;
    private GoodMonmentModel homeModel;

    public GoodMonmentPresent(GoodMonmentContract.IGoodMonmentView  homeView){
        this.homeView = homeView;
        // The presenter creates its own model instead of receiving one, so each instance owns a
        // separate GoodMonmentModel.
        homeModel = new GoodMonmentModel();

    }

    /**
     * Loads a page whose result goes to the first-page callbacks. The arguments pass to the model
     * unchanged, and the success callback gets only the data field of the response, not the
     * wrapper.
     */
    @Override
    public void getGoodMonmentModel(String goodsId, int pageNo, int pageSize, int commentGrade, int tagId, String videoSite) {
        Log.d("TAG", "getGoodMonmentModel: "+goodsId+","+pageNo+","+pageSize+","+commentGrade+","+tagId+","+videoSite);
        homeModel.getGoodsCommentModel(goodsId, pageNo, pageSize, commentGrade, tagId,videoSite)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean<GoodsMonmentData>>() {
                    @Override
                    public void accept(BaseBean<GoodsMonmentData> goodsMonment) throws Throwable {
                        try {
                            Log.d("TAG", "accept: "+goodsMonment.toString());
                            // The flag is the response's own success marker. Only when it is true
                            // is getData handed on; otherwise the page counts as failed even
                            // though the request itself completed.
                            if (goodsMonment.getFlag()){
                                homeView.getGoodMonmentFirstPageSuc(goodsMonment.getData());
                            }else {
                                homeView.getGoodMonmentFirstPageFail();

                            }
                        } catch (Exception e) {
                            throw e;
                        }
                    }
                }, new Consumer<Throwable>() {


                    // Network and parsing errors arrive here instead of in the consumer above.
                    // They are reported as the same first-page failure as a false flag, with no
                    // error detail.
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        // 获取首页数据失败
                        homeView.getGoodMonmentFirstPageFail();
                    }
                });
    }

    /**
     * Sends exactly the same request as getGoodMonmentModel; only the callbacks differ, routing
     * the result to the more-page pair.
     */
    @Override
    public void getGoodMonmentMoreModel(String goodsId, int pageNo, int pageSize, int commentGrade, int tagId, String videoSite) {
        homeModel.getGoodsCommentModel(goodsId, pageNo, pageSize, commentGrade, tagId,videoSite)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean<GoodsMonmentData>>() {
                    @Override
                    public void accept(BaseBean<GoodsMonmentData> goodsMonment) throws Throwable {
                        try {
                            Log.d("TAG", "accept:GoodsMonmentData "+goodsMonment.toString());
                            if (goodsMonment.getFlag()){
                                homeView.getGoodMonmentMorePageSuc(goodsMonment.getData());
                            }else {
                                homeView.getGoodMonmentMorePageFail();

                            }
                        } catch (Exception e) {
                            throw e;
                        }
                    }
                }, new Consumer<Throwable>() {


                    // Stream errors for a further page map to the same more-page failure as a
                    // false flag.
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        // 获取更多数据失败
                        homeView.getGoodMonmentMorePageFail();
                    }
                });
    }
}
