/*
 * Shows a popup with three choices and reports usage events to a server. Building it sends a
 * "shown" event, then checks storage and location permissions and requests any that are missing
 * without a follow-up prompt. The skin choice proceeds only when storage and at least one location
 * permission are held. Otherwise it asks again, and a refusal opens a second popup that leads to
 * the app's settings page; the other two choices proceed directly. Every choice that proceeds
 * passes its view and the constructor's position to the registered listener and closes the popup.
 */
package com.vise.bledemo.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.PermissionUtils;
import com.google.gson.Gson;
import com.vise.bledemo.R;
import com.vise.bledemo.base.BaseBean;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.SettingRequestService;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.PermissionUtil;
import com.vise.bledemo.view.pop.PermissionApplyPop;
import com.vise.xsnow.permission.OnPermissionCallback;
import com.vise.xsnow.permission.PermissionManager;

import org.json.JSONException;

import razerdp.basepopup.BasePopupWindow;

public class ChooseDevicePaperPop extends BasePopupWindow {

    private LinearLayout llSkin;
    private LinearLayout llAnswer;

    private Button btExit;
    private SettingRequestService settingRequestService;
    /**
     * The first pair times this popup's events and the "2" pair times the permission popup's; each
     * Time is the show moment in ms and each Second is whole seconds elapsed.
     */
    long buriedPointTime = 0,buriedPointSecond ,buriedPointTime2 = 0,buriedPointSecond2 ;
    /**
     * Used for permission checks, preference writes and starting the settings screen;
     * getPermission casts it to Activity when location is missing, so it must be one then.
     */
    Context context;
    /**
     * Passed back unchanged in every listener call; its meaning is up to the caller.
     */
    private int position;

    public interface PopOnClickListener {
        void popOnClickListener(View view, int position);
    }

    /**
     * May be null, in which case a choice only reports its event and closes the popup.
     */
    PopOnClickListener popOnClickListener;

    public ChooseDevicePaperPop(Context context, int position) {
        super(context);
        setContentView(R.layout.activity_dialog_choose_device_paper);
        this.context = context;
        // The show event goes out before the views are bound, and it starts the timer that the
        // later click events measure against.
        addBuriedPoint(1,"");
        this.position = position;
        initView();
        initOnClickListener();
    }

    /**
     * Runs during construction, so any permission request appears as soon as the popup is created,
     * before the caller shows it.
     */
    private void initView() {
        llSkin = findViewById(R.id.ll_skin);
        llAnswer = findViewById(R.id.ll_answer);
        btExit = findViewById(R.id.bt_exit);
        /**判断是否有存储权限 && 判断蓝牙搜索需要的定位是否开启*/
        if (PermissionUtils.isGranted("STORAGE") &&
                (ContextCompat.checkSelfPermission(context,
                        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context,
                        Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)


        ) {
        } else{
            // A refusal here does not open the permission apply popup. This runs if storage or
            // both location permissions are missing.
            getPermission(false);
        }
    }

    private void initOnClickListener() {
        llSkin.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                /**判断是否有存储权限 && 判断蓝牙搜索需要的定位是否开启*/
                if (PermissionUtils.isGranted("STORAGE") &&
                        (ContextCompat.checkSelfPermission(context,
                                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(context,
                                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)


                ) {
                // Reached only when storage and at least one of the two location permissions are
                // granted.
                if (popOnClickListener != null) {
                    popOnClickListener.popOnClickListener(v, position);

                }
                dismiss();
                // Sent after dismissal with "0" and the whole seconds since the popup was built.
                addBuriedPoint(0,"0");
                } else{
                    // The popup stays open; passing true lets a refusal open the settings popup.
                    getPermission(true);
                }
            }
        });
        llAnswer.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The event is reported before notifying the listener, and this choice skips the
                // permission check that the skin choice makes.
                addBuriedPoint(0,"1");

                if (popOnClickListener != null) {
                    popOnClickListener.popOnClickListener(v, position);
                }
                dismiss();
            }
        });
        btExit.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Exit reports "3"; this popup never sends "2".
                addBuriedPoint(0,"3");

                if (popOnClickListener != null) {
                    popOnClickListener.popOnClickListener(v, position);
                }
                dismiss();
            }
        });
    }

    /**
     * Replaces any earlier listener; it must be set before the user picks a choice for that choice
     * to be passed on.
     */
    public void setPopOnClickListener(ChooseDevicePaperPop.PopOnClickListener popOnClickListener) {
        this.popOnClickListener = popOnClickListener;
    }

    /**
     * An isVisible of 1 marks a show event: it resets the timer and reports 0 seconds. Any other
     * value reports whole seconds since the last show, so a click 4.7 s after showing sends 4. The
     * third argument, 5 here and 7 in addPermissionBuriedPoint, keeps the two popups' events
     * apart.
     */
    private void  addBuriedPoint(int isVisible,String param){
        // Created lazily and shared by both event methods.
        if (settingRequestService == null) {
            settingRequestService = new SettingRequestService(context);
        }

        if (isVisible==1){
            buriedPointSecond =0;
            buriedPointTime = System.currentTimeMillis();
        }else {
            buriedPointSecond =(System.currentTimeMillis()-buriedPointTime)/1000;
        }
        settingRequestService.addBuriedPoint(1, isVisible,  5,param, buriedPointSecond, new ResponseCallBack() {
            @Override
            public void success(String v) throws JSONException {
                try {
                    // The reply is parsed as a BaseBean; a false flag or a parse exception is
                    // routed to error, whose empty body drops it.
                    BaseBean baseModel = new Gson().fromJson(v, BaseBean.class);
                    if (baseModel.isFlag()) {
                        Log.d("addBuriedPoint:", isVisible+"-1:"+param);
                    } else {
                        error(baseModel.getMessage());
                    }
                } catch (Exception e) {
                    error(e.toString());

                }
            }

            @Override
            public void error(String v) {

            }
        });
    }
    /**
     * Mirrors addBuriedPoint but keeps separate timer fields, so timing the permission popup never
     * resets this popup's timer.
     */
    private void  addPermissionBuriedPoint(int isVisible,String param){
        if (settingRequestService == null) {
            settingRequestService = new SettingRequestService(context);
        }

        if (isVisible==1){
            buriedPointSecond2 =0;
            buriedPointTime2 = System.currentTimeMillis();
        }else {
            buriedPointSecond2 =(System.currentTimeMillis()-buriedPointTime2)/1000;
        }
        settingRequestService.addBuriedPoint(1, isVisible,  7,param, buriedPointSecond2, new ResponseCallBack() {
            @Override
            public void success(String v) throws JSONException {
                try {
                    BaseBean baseModel = new Gson().fromJson(v, BaseBean.class);
                    if (baseModel.isFlag()) {
                        Log.d("addBuriedPoint:", isVisible+"-1:"+param);
                    } else {
                        error(baseModel.getMessage());
                    }
                } catch (Exception e) {
                    error(e.toString());

                }
            }

            @Override
            public void error(String v) {

            }
        });
    }
    /**
     * Storage and location are requested independently, each only when missing. The outcome of the
     * storage request is ignored. isShowPop decides whether a location refusal or a "don't ask
     * again" choice opens PermissionApplyPop.
     */
    private void  getPermission(boolean isShowPop){

        if (!PermissionUtils.isGranted("STORAGE")) {
            PermissionUtil.requestPermission("STORAGE", new PermissionUtil.PermissionListener() {

               @Override
                public void Success() {

                }

                @Override
                public void Fail() {

                }
            });
        }
        //获取蓝牙搜索需要的定位权限
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context,
                        Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Fine and coarse location are requested together, and only when neither is granted.
            PermissionManager.instance().with((Activity) context).request(new OnPermissionCallback() {
                                                                              @Override
                                                                              public void onRequestAllow(String permissionName) {
                                                                                  //非null值表示已有授权
                                                                                  SharePrefrencesUtil.putString(context, "checkBluetoothPermission", "true");
                                                                              }

                                                                              @Override
                                                                              public void onRequestRefuse(String permissionName) {
                                                                                  // Only the skin choice passes true, so a refusal
                                                                                  // triggered from the constructor shows nothing.
                                                                                  if (isShowPop){
                                                                                      initPermissionApplyPop();
                                                                                  }
                                                                                  // BLE外设扫描所需权限未授权
                                                                              }

                                                                              @Override
                                                                              public void onRequestNoAsk(String permissionName) {
                                                                                  if (isShowPop){
                                                                                      initPermissionApplyPop();
                                                                                  }
                                                                              }
                                                                          }, Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION);
        }
    }

    /**
     * After the popup is shown, a show event with an empty parameter is sent. Button events pass 0,
     * so each one reports the whole seconds since the popup was shown.
     */
    private  void  initPermissionApplyPop(){
        PermissionApplyPop mPermissionApplyPop = new PermissionApplyPop(context);
        mPermissionApplyPop.setPopOnClickListener(new PermissionApplyPop.PopOnClickListener() {
            @Override
            public void popOnClickListener(View v) {
                // The close icon reports "2", cancel reports "1" and submit reports "0". Each is
                // timed from the permission popup's own show event.
                switch (v.getId()){
                    case R.id.iv_exit:
                        addPermissionBuriedPoint(0,"2");

                        break;
                    case R.id.tv_cancel:
                        addPermissionBuriedPoint(0,"1");

                        break;
                    case R.id.tv_submit:
                        addPermissionBuriedPoint(0,"0");

                        Log.d("TAG","popOnClickListener: ");
                        Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The "package:" URI makes the settings screen open this app's details
                        // page, where the user can grant the permissions by hand.
                        i.setData(Uri.parse("package:" +  context.getPackageName()));
                        context.startActivity(i);

                        break;
                }
            }
        });
        mPermissionApplyPop.showPopupWindow();
        addPermissionBuriedPoint(1,"");

    }
}
