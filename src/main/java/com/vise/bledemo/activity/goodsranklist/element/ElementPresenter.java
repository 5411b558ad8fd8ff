/*
 * Runs the model's ingredient request on an IO thread and delivers the outcome to the view on the
 * Android main thread. A response whose flag is true goes to getElementsSuc. A false flag or any
 * error calls getElementFail.
 */
package com.vise.bledemo.activity.goodsranklist.element;

import android.util.Log;

import com.vise.bledemo.database.BaseBean;
import com.vise.bledemo.database.element.Element;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class ElementPresenter implements ElementContract.IElementPresenter {
    private ElementContract.IElementView homeView;
    private ElementModel homeModel;

    public ElementPresenter(ElementContract.IElementView homeView) {
        this.homeView = homeView;
        homeModel=new ElementModel();
    }


    @Override
    public void getElements(int goodsType,int compositionType,String user_id,String mid) {
        // subscribeOn moves the network work off the main thread, and observeOn brings both
        // callbacks back to it so the view can touch its widgets.
        homeModel.getElements(goodsType,compositionType,user_id,mid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean<Element>>() {
                    @Override
                    public void accept(BaseBean<Element> beanList) throws Throwable {
                        Log.d("TAG", "accept: ");
                        // The flag in BaseBean separates a successful response from a
                        // server-reported failure. Only a true flag passes the data on.
                        if (beanList.getFlag()) {
                            homeView.getElementsSuc(beanList.getData());
                        } else {
                            homeView.getElementFail();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        Log.d("TAG", "accept: "+throwable.toString());
                        homeView.getElementFail();
                    }
                });
    }
}
