/*
 * Bridges page script to native navigation: a WebView page calls sendDataToApp with a JSON string,
 * and the method drops rapid repeat calls, reads the "type" field and dispatches on it. Type "0"
 * launches a WeChat mini program through the Tencent open SDK, "1" and "2" open the video or
 * course detail screen with param1 as the id, and "3" notifies the optional OnJumpToUpCallback
 * before handing param1 to GoToWXAydoMall.jumpToUp. A missing or any other type does nothing.
 */
package com.vise.bledemo.utils;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vise.bledemo.activity.curriculum.CourseDetailsActivity;
import com.vise.bledemo.activity.curriculum.VideoDetailsActivity;

//当用户网页点击了我们的广告小程序则会调用该对象和对象中的方法
public class JavaScriptObject {
    /**
     * Context used both to create the WeChat API object and to start the detail activities.
     */
    Context mContxt;

    public JavaScriptObject(Context mContxt) {
        this.mContxt = mContxt;
    }
    //方法上添加注解@JavascriptInterface，这样就可以在js脚本里直接调用该接口了
    //jsonstr里面包含了广告小程序的信息
    @JavascriptInterface
    public void sendDataToApp(String jsonstr) {
        // A false result means this call came too soon after the previous one, so the whole
        // message is ignored before any parsing.
        if (!CLicktimesUtils.isFastClick_showhint()){
           //防止连续点击
            Log.d("ktag", "sendDataToApp: "+System.currentTimeMillis());
            return;
        }
        JSONObject json = JSONObject.parseObject(jsonstr);
        // 广告图片的类型,‘0’表示该广告素材为小程序
        String type = json.getString("type");
        String param1= json.getString("param1");// 广告小程序的appID
        String param2 = json.getString("param2");//广告小程序的原始id
        String param3 = json.getString("param3");//广告小程序的路径
        String param4= json.getString("param4");
        String param5= json.getString("param5");
        String param6= json.getString("param6");
        String param7= json.getString("param7");
        String param8= json.getString("param8");
        String param9= json.getString("param9");
        String param10= json.getString("param10");
        String param11= json.getString("param11");
        String param12= json.getString("param12");
        String param13= json.getString("param13");
        // type is null-checked in every branch, so a message without "type" falls through all of
        // them silently.
        if (type!=null&&type.equals("0")){
            // A new API instance is created on every accepted click, keyed by param1 as the app
            // id.
            IWXAPI api = WXAPIFactory
                    .createWXAPI(mContxt,param1);
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = param2; // 填小程序原始id
            req.path = param3;                  ////拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
            api.sendReq(req);
        }else if (type!=null&&type.equals("1")){ //点击播放视频的情况
            Log.d("ktag", "sendDataToApp: !!!");
            Intent intent = new Intent(mContxt, VideoDetailsActivity.class);
            // Integer.valueOf throws NumberFormatException if param1 is null or not a decimal
            // integer: "12" gives 12, but "12a" throws. The course branch below passes param1 on
            // as a string instead.
            intent.putExtra("videoId",Integer.valueOf(param1));
            mContxt.startActivity(intent);
        }else if (type!=null&&type.equals("2")){
            Intent intent = new Intent(mContxt, CourseDetailsActivity.class);
            intent.putExtra("courseId",param1);
            mContxt.startActivity(intent);
        }else if (type!=null&&type.equals("3")){
            // The callback runs before the jump so the host can react first; it is optional and
            // may be null.
            if (onJumpToUpCallback != null){
                onJumpToUpCallback.onJumpToUp();
            }
            GoToWXAydoMall.jumpToUp(mContxt,param1);
        }
    }


    /**
     * Public and also settable through setOnJumpToUpCallback; it is consulted only for type "3".
     */
    public OnJumpToUpCallback onJumpToUpCallback;
    public void setOnJumpToUpCallback(OnJumpToUpCallback onJumpToUpCallback) {
        this.onJumpToUpCallback = onJumpToUpCallback;
    }

    public interface OnJumpToUpCallback{
        void onJumpToUp();
    }
}
