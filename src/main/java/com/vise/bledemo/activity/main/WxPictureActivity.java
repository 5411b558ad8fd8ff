/*
 * Shows one image that, when tapped, hands a fixed address to GoToWXAydoMall.jumpToUp with the
 * tapped view's context. Setup is split across the base-class hooks: initView finds both image
 * views and binds the image tap, initData loads the image into ivWx, and initClick binds the back
 * button. initData and initClick use views found in initView, so initView must run first.
 * getVideoAndQrCode requests settingApi.getVideoAndQrCode asynchronously and forwards either
 * outcome to the caller's callback.
 */
package com.vise.bledemo.activity.main;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.vise.bledemo.R;
import com.vise.bledemo.base.BaseActivity;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.api.SettingApi;
import com.vise.bledemo.utils.CProgressDialogUtils;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.GlideUtils;
import com.vise.bledemo.utils.GoToWXAydoMall;
import com.vise.bledemo.utils.OkHttpUtils;

import org.json.JSONException;

public class WxPictureActivity extends BaseActivity {
    private ImageView ivWx,ivBack;

    /**
     * Only its getVideoAndQrCode field is read, as the request address.
     */
    private SettingApi settingApi = new SettingApi();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_wx_picture;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Log.e("WxPictureActivity", "===11==");

        ivWx = (ImageView)findViewById(R.id.pic_add_to_wx);
        ivBack = (ImageView)findViewById(R.id.iv_back);

        // The same view both displays the loaded image and acts as the link, so the image and the
        // jump target are set in separate hooks.
        ivWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoToWXAydoMall.jumpToUp(v.getContext(),"https://shop.vendor.example/mall/gotowxminiprogram?path=cms_design/design?productInstanceId=1962927399&vid=0&pageid=41084270399");
            }
        });
    }

    @Override
    protected void initData() {
        Log.e("WxPictureActivity", "===22==");

        // Depends on ivWx already being assigned in initView.
        setImage(ivWx,"https://images.vendor.example/banner/advisor0116.gif");

    }

    @Override
    protected void initClick() {
        Log.e("WxPictureActivity", "===33==");

        // CustomClickListener routes the click to onSingleClick, unlike the plain listener on the
        // image.
        ivBack.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                onBackPressed();
            }
        });
    }

    public void setImage(ImageView imageView,String url){
        GlideUtils.loadImage(this,url,imageView);
    }

    public void getVideoAndQrCode(final ResponseCallBack callBack) {
        String s = settingApi.getVideoAndQrCode;
        OkHttpUtils.getAsync(s, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                // The progress dialog is cancelled before the caller receives the response; the
                // error branch leaves it untouched.
                CProgressDialogUtils.cancelProgressDialog();
                Log.d("响应数据", response);
                // A JSONException thrown by the caller's success propagates out of this method, as
                // its signature allows.
                callBack.success(response);
            }

            @Override
            public void error(String message) {
                Log.d("响应数据err", message);
                // The failure message is passed through unchanged.
                callBack.error(message);
            }
        });
    }

}
