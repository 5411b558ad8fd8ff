/*
 * Drives the goods detail screen. It loads the detail through GoodsDetailModel and posts like and
 * collection requests as JSON, turning each reply into one callback on the view given to its
 * constructor. Loading subscribes on the io scheduler and delivers on the Android main thread. The
 * like and collection calls go through OkHttpUtils to paths built from the host and module name.
 * Results reach the caller only through that view, so the presenter must be built with a view
 * before any call. Replies are judged by their flag field, and a failing reply's code separates
 * the already-exists cases from plain failure.
 */
package com.vise.bledemo.activity.goodsranklist.gooddetail;

import android.content.Context;
import android.util.Log;

import cn.prilalix.util.AddressUtil;

import com.vise.bledemo.database.BaseBean;
import com.vise.bledemo.database.goodsDetail.GoodsDetail;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.UserInfo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsDetailPresenter implements GoodsDetailContract.IGoodsDetailModel, GoodsDetailContract.IGiveLikeForProductMonmentModel {

    /**
     * Performs the actual fetch. This presenter implements the same interface, but only wraps the
     * model's stream with threading and result routing.
     */
    private GoodsDetailContract.IGoodsDetailModel homeModel;
    private GoodsDetailContract.getGoodsDetailView homeView;


    public GoodsDetailPresenter(GoodsDetailContract.getGoodsDetailView view) {
        this.homeView = view;
        homeModel = new GoodsDetailModel();
    }


    /**
     * Subscribes at once and always returns null, so the outcome reaches the caller only through
     * homeView. A true flag passes the data to getGoodsDetailSuccess. A false flag, an exception
     * while handling the reply, or a stream error each call getGoodsDetailFail.
     */
    @Override
    public Flowable<BaseBean<GoodsDetail>> getGoodsDetail(String userId, String goodsDetailId, int refreshMethod) {
        homeModel.getGoodsDetail(userId, goodsDetailId, refreshMethod)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean<GoodsDetail>>() {
                    @Override
                    public void accept(BaseBean<GoodsDetail> mGoodsDetailBaseBean) throws Throwable {
                        // Catches anything thrown while reading the reply or inside the success
                        // callback, so that case also ends in getGoodsDetailFail.
                        try {
                            if (mGoodsDetailBaseBean.getFlag()) {
                                Log.d("TAG", "accept: TRUE" + mGoodsDetailBaseBean.toString());
                                homeView.getGoodsDetailSuccess(mGoodsDetailBaseBean.getData());
                            } else {
                                Log.d("TAG", "accept: FALSE" + mGoodsDetailBaseBean.toString());
                                homeView.getGoodsDetailFail();
                            }
                        } catch (Exception e) {
                            Log.e("TAG", "accept: EXCEPTION" + e.toString());
                            homeView.getGoodsDetailFail();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Throwable {
                        Log.e("TAG", "accept: EXCEPTION" + e.toString());
                        homeView.getGoodsDetailFail();
                    }
                });
        return null;
    }


    /**
     * The body holds the user id, goodsId sent as typeId, and the fixed type "3". It is the same
     * for adding and cancelling; isGiveLike only picks the endpoint. For example, user "u1" and
     * goodsId 42 give {"userId":"u1","typeId":42,"type":"3"}, with the key order left to
     * JSONObject.
     */
    @Override
    public void doGiveLikeForProductMonment(Context context, boolean isGiveLike, String shopId, int goodsId) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", new UserInfo(context).getUser_id());
        params.put("typeId", goodsId);
        params.put("type", "3");
        String data = new JSONObject(params).toString();
        Log.d("TAG", "doGiveLikeForProductMonment: " + isGiveLike);
        if (isGiveLike == true) {


            OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/addGiveLike", data, new ResponseCallBack() {
                @Override
                public void success(String response) throws JSONException {
                    JSONObject obj = new JSONObject(response);
                    // flag is compared through toString, so both a boolean true and the string
                    // "true" count as success. A reply without flag or code makes get throw
                    // JSONException out of success, because nothing here catches it.
                    if (!obj.get("flag").toString().equals("true")) {
                        // A code of 207, held as a number or a string, is reported as already
                        // liked; any other failing code is a plain failure.
                        if ("207".equals(obj.get("code").toString())) {
                            homeView.doGiveLikeForProductMonmentExist();
                        } else {
                            homeView.doGiveLikeForProductMonmentFail();
                        }
                    } else {
                        homeView.doGiveLikeForProductMonmentSuc();
                    }
                }

                // A transport error is always reported as a plain failure, never as the
                // already-liked case.
                @Override
                public void error(String message) {
                    homeView.doGiveLikeForProductMonmentFail();
                }
            });
        } else {
            // A failed cancel keeps the like shown, but code "206" (not liked any more) shows it
            // unliked.
            OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/cancelGiveLike", data, new ResponseCallBack() {
                @Override
                public void success(String response) throws JSONException {
                    JSONObject obj = new JSONObject(response);
                    if (!obj.get("flag").toString().equals("true")) {
                        if ("206".equals(obj.get("code").toString())) {
                            homeView.doGiveLikeForProductMonmentFail();
                        } else {
                            homeView.doGiveCancelLikeForProductMonmentFail();
                        }
                    } else {
                        homeView.doGiveCancelLikeForProductMonmentSuc();
                    }

                }

                @Override
                public void error(String message) {
                    // A transport error on cancel reports a cancel failure.
                    homeView.doGiveCancelLikeForProductMonmentFail();
                }
            });
        }
    }

    /**
     * Sends the user id, goodsId as collectionArticleId, and the fixed collectionType "6". isMark
     * picks the addCollection endpoint or the cancelCollection endpoint.
     */
    @Override
    public void doMarkForProduct(Context context, boolean isMark, String remark, int goodsId) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", new UserInfo(context).getUser_id());
        params.put("collectionArticleId", goodsId);
        params.put("collectionType", "6");
        String data = new JSONObject(params).toString();
        if (isMark == true) {


            OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/addCollection", data, new ResponseCallBack() {
                @Override
                public void success(String response) throws JSONException {
                    // Unlike the like handler, this try turns a malformed reply or a missing key
                    // into doMarkProductFail instead of an exception.
                    try {
                        JSONObject object = new JSONObject(response);
                        String flag = object.get("flag").toString();
                        if (!flag.equals("true")) {
                            // A failing reply with code "207" is reported through
                            // doMarkProductExist; any other failing code is a plain failure.
                            if ("207".equals(object.get("code").toString())) {
                                homeView.doMarkProductExist();
                            } else {
                                homeView.doMarkProductFail();
                            }
                        } else {
                            homeView.doMarkProductSuc();
                        }
                    } catch (Exception e) {
                        homeView.doMarkProductFail();
                    }

                }

                @Override
                public void error(String message) {
                    homeView.doMarkProductFail();

                }
            });
        } else {
            OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/cancelCollection", data, new ResponseCallBack() {
                @Override
                public void success(String response) throws JSONException {
                    Log.d("响应数据", response);
                    // This cancel handler has no try. A reply that is not JSON, or that lacks flag
                    // or code, therefore throws JSONException out of success.
                    JSONObject object = new JSONObject(response);
                    String flag = object.get("flag").toString();
                    if (!flag.equals("true")) {
                        // Code "206" (not collected any more) shows the box unchecked; any other
                        // non-true reply is reported as success.
                        if (!"206".equals(object.get("code").toString())) {
                            homeView.doCancelMarkProductSuc();
                        } else {
                            homeView.doMarkProductFail();
                        }
                    } else {
                        homeView.doCancelMarkProductSuc();
                    }

                }

                // A transport error is the only path to doCancelMarkProductFail in this handler.
                @Override
                public void error(String message) {
                    homeView.doCancelMarkProductFail();
                }
            });

        }
    }
}
