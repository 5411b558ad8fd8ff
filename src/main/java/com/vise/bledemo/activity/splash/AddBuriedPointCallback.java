/*
 * Parses a server response string into a BaseBean with Gson; when its flag is set, it logs the
 * isVisible and param values given to the constructor, and otherwise it hands the bean's message
 * to error().
 */
package com.vise.bledemo.activity.splash;

import android.util.Log;

import com.google.gson.Gson;
import com.vise.bledemo.base.BaseBean;
import com.vise.bledemo.minterface.ResponseCallBack;

import org.json.JSONException;

class AddBuriedPointCallback implements ResponseCallBack {
    final SplashAdActivity outer;
   final int isVisible;
final String param;
     AddBuriedPointCallback(SplashAdActivity outer, int isVisible, String param) {
        this.outer = outer;
					this.isVisible = isVisible;
					this.param = param;
    }
    @Override
    public void success(String result) throws JSONException {
						try {
							Gson gson = new Gson();
	                        //数据解析
	                        BaseBean baseBean = gson.fromJson(result, BaseBean.class);
							// A response that Gson cannot parse throws inside the try, and that
							// exception's text also ends up in error().
							if(baseBean.isFlag()) {
								Log.d("addBuriedPoint:", isVisible+"-1:"+param);
							}else{
								error(baseBean.getMessage());
							}
						} catch (Exception e) {
							Log.d("addBuriedPoint:", e.toString());
							error(e.toString());
						}
                    }

                    @Override
                    public void error(String error) {

                    }
				}
