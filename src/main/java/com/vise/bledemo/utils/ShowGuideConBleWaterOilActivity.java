/*
 * Guides the user while the phone scans over Bluetooth LE for a device whose name contains both
 * "Aydo" and "_M2", then opens one of five detection screens, chosen by the "position" extra, and
 * passes it the chosen device. Each onResume() checks permissions and calls init(), which restarts
 * scanning through startScan(): a ViseBle scan reports to periodScanCallback, and a Timer calls
 * compare() on the main thread. A jump happens when a found device matches the saved recent name,
 * when DeviceUtil.mDevice is already connected, or when compare() picks the strongest device
 * collected so far. Every jump stops the scan and the timer, starts the screen 2 seconds later and
 * then broadcasts a close action, which the receiver that init() registered answers by finishing
 * this activity.
 */
package com.vise.bledemo.utils;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.prilalix.update.Callback;
import cn.prilalix.update.MAlertDialog;
import cn.prilalix.util.DeviceUtil;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.vise.baseble.ViseBle;
import com.vise.baseble.callback.scan.IScanCallback;
import com.vise.baseble.callback.scan.ScanCallback;
import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.baseble.model.BluetoothLeDeviceStore;
import com.vise.baseble.utils.BleUtil;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.detection.ScanAnywayActivity;
import com.vise.bledemo.activity.detection.ScanCheekActivity;
import com.vise.bledemo.activity.detection.ScanEyeActivity;
import com.vise.bledemo.activity.detection.ScanFullFaceActivity;
import com.vise.bledemo.activity.detection.WaterOilActivity;
import com.vise.bledemo.activity.other.UserQaUsualActivity2;
import com.vise.bledemo.adapter.BluetoothDeviceAdapter;
import com.vise.bledemo.common.BluetoothDeviceManager;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.database.TipsBean;
import com.vise.bledemo.event.ConnectEvent;
import com.vise.bledemo.event.NotifyDataEvent;
import com.vise.log.ViseLog;
import com.vise.xsnow.event.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.libpag.PAGFile;
import org.libpag.PAGView;

import pl.droidsonroids.gif.GifImageView;

public class ShowGuideConBleWaterOilActivity extends AppCompatActivity {

    private TextView tvTitle;
    private ImageView ivLoading;
    private PAGView pagView;
    private LinearLayout llSuccess;
    private ImageView ivClose;

    /**
     * Target selector read from the launching intent: "0" eye, "1" full face, "2" cheek, "3"
     * anyway and "-1" water/oil. Any other value starts no screen, but the close broadcast is
     * still sent.
     */
    private String position;

    private BluetoothDeviceAdapter adapter;
    private Handler mHandler = new Handler();



    /**
     * Set by the first matching device and never cleared in this class, so the "found, connecting"
     * look and the PAG animation start only once per activity instance.
     */
    private boolean boolean_scaned = false;
private LinearLayout llLoading;
    private GifImageView gifImageView;
    private ImageView gif_img2;
    private TextView tv_state;
    private IntentFilter intentFilter;
    private TextView tv_why_cannotcon;
    private TextView tv_hint0;
    private Timer timer;
    private TimerTask task;
    private LinearLayout lin_move_vp;
    private LinearLayout lin_move_vp0;
    private int times=0;
    /**
     * Holds every matching device that onDeviceFound() has added since the activity was created.
     * startScan() does not clear it, so compare() also ranks devices found in earlier scan rounds.
     */
    private BluetoothLeDeviceStore bluetoothLeDeviceStore=new BluetoothLeDeviceStore();
    /**
     * Loaded from preferences by each startScan(), so onDeviceFound() compares names against the
     * latest device that one of compare()'s jumps stored.
     */
    private String recent_con_device_name;
    private NetWorkChangeReceiver netWorkChangeReceiver;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayUtil.disabledDisplayDpiChange( getResources());
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_show_guide_con_ble_water_oil2);

      ImageView  im_bg= findViewById(R.id.im_bg);

        Glide.with(getApplicationContext()).load(R.mipmap.bg_gs3).into(im_bg);
        setFinishOnTouchOutside(false);

        llLoading = findViewById(R.id.ll_loading);
        tvTitle = findViewById(R.id.tv_title);
        ivLoading = findViewById(R.id.iv_loading);
        pagView = findViewById(R.id.pag_view);
        llSuccess = findViewById(R.id.ll_success);
        ivClose = findViewById(R.id.iv_close);
        GlideUtils.loadImage(this, R.mipmap.gif_loading, ivLoading);

        // Written each time the screen is created, before any scan or connection is tried.
        SharePrefrencesUtil.putString(this,"haveconnected","true1");

        tv_hint0= findViewById(R.id.tv_hint0);
        List<TipsBean> list= SQLite.select ().from (TipsBean.class ).queryList ();
        Log.d ("ktag","kkkkkTipsBeanList:"+list.size ());
        // show the tips one after another, wrapping around at the end of the list
        int TipsBeanNum= SharePrefrencesUtil.getInt (getApplicationContext (),"TipsBeanNum");
        // With no stored tips, tv_hint0 keeps its layout text and the stored index is left
        // unchanged.
        if (list.size ()>0) {
            if ((TipsBeanNum==0)){
                tv_hint0.setText (list.get (TipsBeanNum).content);
                SharePrefrencesUtil.putInt (getApplicationContext (),"TipsBeanNum",1);
            }else{
                // A stored index at or past the list size falls back to the first tip and stores
                // 1. For example, with 3 tips the stored values run 0, 1, 2, 3, and then 1.
                if (TipsBeanNum>=list.size ()){
                    tv_hint0.setText (list.get (0).content);
                    SharePrefrencesUtil.putInt (getApplicationContext (),"TipsBeanNum",1);
                }else {
                    tv_hint0.setText (list.get (TipsBeanNum).content);
                    SharePrefrencesUtil.putInt (getApplicationContext (),"TipsBeanNum",TipsBeanNum+1);
                }
            }

        }
        // Read only here. The delayed jump runnables later compare it with equals().
        position = getIntent().getStringExtra("position");

         // Never scheduled. startScan() calls cancel() on task and timer unconditionally before
         // replacing them, so both must exist before the first onResume().
         task = new TimerTask() {
            @Override
            public void run() {
                try {
                    compare();
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        };


        timer = new java.util.Timer();

        gifImageView = findViewById(R.id.gif_img);
        gif_img2 = findViewById(R.id.gif_img2);
        tv_state = findViewById(R.id.tv_state);

        tv_why_cannotcon = findViewById(R.id.tv_why_cannotcon);
        lin_move_vp0 = findViewById(R.id.lin_move_vp0);
        lin_move_vp = findViewById(R.id.lin_move_vp);
        Handler handler=new Handler ();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

            }
        }, 5000);

        // Only loaded here. onDeviceFound() starts playing it when the first matching device
        // appears.
        pagView.setComposition(PAGFile.Load(getAssets(), "m2_bmp.pag"));


        // The close icon only finishes the screen. onDestroy() then stops the scan, unregisters
        // the receiver and cancels the timer.
        ivClose.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View view) {
                finish();
            }
        });
    }


    /**
     * Runs on the main thread, every 3 seconds from the timer while scanning. While
     * DeviceUtil.mDevice is connected a call jumps with it and ends there; otherwise it restarts
     * the scan, then jumps to the strongest device collected so far, if there is one.
     */
    private void compare() {
        times=times+1;
        if (BluetoothDeviceManager.getInstance ()!=null){
         // The jump below passes the device from DeviceUtil.mDevice rather than one from the scan
         // list. This branch stops the timer and the scan, then returns.
         boolean is_connected= BluetoothDeviceManager.getInstance().isConnected(DeviceUtil.mDevice);
            // This check comes first on every tick, so a link made outside this screen wins over
            // any device in the scan list.
            if (is_connected==true){
                tv_state.setTextColor(getResources().getColor(R.color.blue_));
                tv_state.setText("连接成功!!\n准备跳转...");

                ThreadManager.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                    }
                },1000);

                // The 2-second delay leaves the success text on screen. Stopping the scan and
                // cancelling the timer at the end of this branch run right away, before the
                // delayed jump.
                Handler handler=new Handler (getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        SharePrefrencesUtil.putString (ShowGuideConBleWaterOilActivity.this,"recent_con_device_name", DeviceUtil.mDevice.getName ());

                        // The same five-way position dispatch appears three times in this class,
                        // here, in the strongest-device jump below and in onDeviceFound(). A new
                        // position must be added to all three to be reached in every path.
                        if (position.equals("0")) {
                            Intent intent = new Intent(ShowGuideConBleWaterOilActivity.this, ScanEyeActivity.class);
                            intent.putExtra("extra_device", DeviceUtil.mDevice);
                            startActivity(intent);
                        } else if (position.equals("1")) {

                            Intent intent_video = new Intent(ShowGuideConBleWaterOilActivity.this, ScanFullFaceActivity.class);
                            intent_video.putExtra("extra_device", DeviceUtil.mDevice);

                            startActivity(intent_video);
                        } else if (position.equals("2")) {

                            Intent intent_video = new Intent(ShowGuideConBleWaterOilActivity.this, ScanCheekActivity.class);
                            intent_video.putExtra("extra_device", DeviceUtil.mDevice);

                            startActivity(intent_video);

                        } else if (position.equals("3")) {

                            Intent intent_video = new Intent(ShowGuideConBleWaterOilActivity.this, ScanAnywayActivity.class);
                            intent_video.putExtra("extra_device", DeviceUtil.mDevice);
                            startActivity(intent_video);

                        } else if (position.equals("-1")) {

                            Intent intent_video = new Intent(ShowGuideConBleWaterOilActivity.this, WaterOilActivity.class);
                            intent_video.putExtra("extra_device", DeviceUtil.mDevice);
                            startActivity(intent_video);
                        }

                        // The receiver registered in init() listens for this action and calls
                        // finish(), so the started screen stays and this one closes behind it.
                        Intent intent_finish = new Intent ("com.andoker.afacer.closeshowguideconble");
                        sendBroadcast (intent_finish);

                    }
                }, 2000);

                stopScan();
                // Cancelling from inside the running tick is allowed. The current call still
                // finishes, and the return keeps it from restarting the scan below.
                timer.cancel();
                task.cancel();
                return;
            }
        }


        MyLog. d("ktag","准备断开和开启"+BleUtil.isBleEnable(this));
        // Stops and then starts the scan with the same callback, so each tick without a jump
        // begins a fresh scan round every 3 seconds.
        ViseBle.getInstance().stopScan(periodScanCallback);
        ViseBle.getInstance().startScan(periodScanCallback);


        List<BluetoothLeDevice> list = bluetoothLeDeviceStore.getDeviceList();

        // pick the found device with the strongest signal
        int max=-1000;
        int locate=-1;
        // Only devices that passed the name filter in onDeviceFound() are in the list. The strict
        // > keeps the earlier index on ties: with RSSIs of -70, -55 and -55, max ends at -55 and
        // locate at 1. An empty list leaves locate at -1, so nothing happens until the next tick.
        for (int k = 0; k <list.size (); k++) {
            MyLog. d("ktag",list.get(k).getName()+","+list.get(k).getRssi()+","+list.get(k).getFirstRssi());
            MyLog. d("ktagdevice",list.get(k).getName()+","+list.get(k).getRssi()+","+list.get(k).getFirstRssi());
            if (list.get(k).getRssi ()>max){
                max=list.get(k).getRssi ();
                locate=k;
            }
        }

        if (locate!=-1) {
            Log.d ("ktagdevice","go to the device"+list.get(locate).getName ());
        }

        if (list != null && list.size() != 0&&locate!=-1) {

            MyLog. d("ktag", "go to ScanPart_Activity");

            CLicktimesUtils.isFastClick_gotoble();
                ThreadManager.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                    }
                },1000);

                tv_state.setTextColor(getResources().getColor(R.color.blue_));
                tv_state.setText("连接成功\n准备跳转..");

                // Stopping now keeps the next tick from restarting the scan or starting a second
                // jump during the 2-second wait.
                stopScan();
                timer.cancel();
                task.cancel();

                // Saved so that a later visit can jump straight to this device from
                // onDeviceFound() once it appears in a scan.
                SharePrefrencesUtil.putString(this,"recent_con_device_name",list.get(locate).getName());

                // An effectively final copy is needed for the anonymous Runnable. The list itself
                // is read again when the runnable runs, 2 seconds later.
                int finalLocate = locate;
                ThreadManager.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        if (position.equals("0")) {
                            Intent intent = new Intent(ShowGuideConBleWaterOilActivity.this, ScanEyeActivity.class);
                            intent.putExtra("extra_device", list.get(finalLocate));
                            Log.d("ktag","go to the acticity");
                            startActivity(intent);
                        } else if (position.equals("1")) {

                            Intent intent_video = new Intent(ShowGuideConBleWaterOilActivity.this, ScanFullFaceActivity.class);
                            intent_video.putExtra("extra_device", list.get(finalLocate));
                            Log.d("ktag","go to the acticity");
                            startActivity(intent_video);
                        } else if (position.equals("2")) {

                            Intent intent_video = new Intent(ShowGuideConBleWaterOilActivity.this, ScanCheekActivity.class);
                            intent_video.putExtra("extra_device", list.get(finalLocate));
                            Log.d("ktag","go to the acticity");
                            startActivity(intent_video);

                        } else if (position.equals("3")) {

                            Intent intent_video = new Intent(ShowGuideConBleWaterOilActivity.this, ScanAnywayActivity.class);
                            intent_video.putExtra("extra_device", list.get(finalLocate));
                            startActivity(intent_video);

                        } else if (position.equals("-1")) {

                            Intent intent_video = new Intent(ShowGuideConBleWaterOilActivity.this, WaterOilActivity.class);
                            intent_video.putExtra("extra_device", list.get(finalLocate));
                            startActivity(intent_video);
                        }

                        Intent intent_finish = new Intent ("com.andoker.afacer.closeshowguideconble");
                        sendBroadcast (intent_finish);
                    }
                },2000);


        }




    }
    /**
     * Shared by every startScan(), stopScan() and restart in compare(), so the same callback
     * instance is what ViseBle stops each time.
     */
    private ScanCallback periodScanCallback = new ScanCallback(new IScanCallback() {
        @Override
        public void onDeviceFound(BluetoothLeDevice device) {

            Log. d("ktag", "!!!!Founded Scan Device:" + device.getDevice ().getName ());

            // Devices without a name are skipped before contains() is called. Only names holding
            // both markers reach the UI change, the store and the recent-name jump.
            if (device.getDevice().getName()!=null&&device.getDevice ().getName ().contains ("Aydo")&&device.getDevice ().getName ().contains ("_M2")) {
                ViseLog. i("ktag"+device.getDevice().getName()+",address"+device.getDevice().getAddress());

                if (!boolean_scaned){

                    boolean_scaned =true;
                    tv_state.setText ("搜索到设备，\n准备连接...");
                    Glide.with(getApplicationContext()).load(R.mipmap.tupian_m1_blue_light).transition(GenericTransitionOptions.with(android.R.anim.slide_in_left)).into(gifImageView);
                    gif_img2.setVisibility (View.GONE);
                    tv_state.setTextColor(getResources().getColor(R.color.blue_));
                    ivLoading.setVisibility(View.VISIBLE);
                    tvTitle.setText("设备连接中");
                    tvTitle.setTextColor(getColor(R.color.blue_));
                    pagView.play();
                }

                Log.d ("ktag","recent_con_device_name:"+recent_con_device_name);

                // A matching name can only equal a name stored under "recent_con_device_name",
                // which compare() writes just before its jumps. This path skips waiting for the
                // timer and jumps to the device at once.
                if (device.getDevice().getName ().equals (recent_con_device_name)){

                    ThreadManager.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                        }
                    },1000);

                    tv_state.setTextColor(getResources().getColor(R.color.blue_));
                    tv_state.setText("连接成功!!!\n准备跳转....");


                    // Same stop order as in compare(): scan, timer and task are cancelled at once,
                    // and the jump follows 2 seconds later.
                    stopScan();
                    timer.cancel();
                    task.cancel();

                    Handler handler=new Handler (getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (position.equals("0")) {
                                Intent intent = new Intent(ShowGuideConBleWaterOilActivity.this, ScanEyeActivity.class);
                                intent.putExtra("extra_device", device);
                                startActivity(intent);
                            } else if (position.equals("1")) {

                                Intent intent_video = new Intent(ShowGuideConBleWaterOilActivity.this, ScanFullFaceActivity.class);
                                intent_video.putExtra("extra_device", device);

                                startActivity(intent_video);
                            } else if (position.equals("2")) {

                                Intent intent_video = new Intent(ShowGuideConBleWaterOilActivity.this, ScanCheekActivity.class);
                                intent_video.putExtra("extra_device", device);

                                startActivity(intent_video);

                            } else if (position.equals("3")) {

                                Intent intent_video = new Intent(ShowGuideConBleWaterOilActivity.this, ScanAnywayActivity.class);
                                intent_video.putExtra("extra_device", device);
                                startActivity(intent_video);

                            } else if (position.equals("-1")) {

                                Intent intent_video = new Intent(ShowGuideConBleWaterOilActivity.this, WaterOilActivity.class);
                                intent_video.putExtra("extra_device", device);
                                startActivity(intent_video);
                            }

                            Intent intent_finish = new Intent ("com.andoker.afacer.closeshowguideconble");
                            sendBroadcast (intent_finish);
                        }
                    },2000);
                }

                // Added even when the recent-name jump was just scheduled. compare() reads this
                // store on each tick to pick the strongest device.
                bluetoothLeDeviceStore.addDevice(device);
            
                // The adapter exists only after init() has run. Until then this refresh is
                // skipped.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (adapter != null) {
                            if (bluetoothLeDeviceStore != null) {
                                adapter.setListAll(bluetoothLeDeviceStore.getDeviceList());
                                updateItemCount(adapter.getCount());
                            }
                        }

                    }
                });
               
            }

        }

        @Override
        public void onScanFinish(BluetoothLeDeviceStore bluetoothLeDeviceStore) {
           MyLog. i("ktag","scan finish "+bluetoothLeDeviceStore);
        }

        @Override
        public void onScanTimeout() {
          MyLog.  i("ktag","scan timeout");
        }
    });
    /**
     * Replaces the adapter contents with ViseBle's mirror pool list, the devices it holds as
     * connected. It is called from the ConnectEvent subscriber.
     */
    private void updateConnectedDevice() {
        if (adapter != null) {
            if (ViseBle.getInstance().getDeviceMirrorPool() != null) {
                List<BluetoothLeDevice> connectDevices = ViseBle.getInstance().getDeviceMirrorPool().getDeviceList();
           
                if (connectDevices != null) {
                    connectDevices.size();
                }
                adapter.setListAll(connectDevices);
                updateItemCount(adapter.getCount());
            }
        }
    }
    private void updateItemCount(int itemCount) {

    }



    /**
     * Runs on every onResume(). It shows the "why can't it connect" hint after 30 seconds,
     * registers the close receiver on the first run only, and restarts scanning.
     */
    private void init() {
        // Each resume posts its own 30-second timer, so the hint appears 30 seconds after the
        // latest resume at the latest.
        Handler handler=new Handler (getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tv_why_cannotcon.setVisibility(View.VISIBLE);
            }
        }, 30000);

        intentFilter = new IntentFilter();
        intentFilter.addAction("com.andoker.afacer.closeshowguideconble");
        // The null check keeps the receiver registered once for the activity's life, even though
        // init() runs on every resume. onDestroy() unregisters that one instance.
        if (netWorkChangeReceiver == null) {
            netWorkChangeReceiver = new NetWorkChangeReceiver();
            try {
                registerReceiver(netWorkChangeReceiver, intentFilter);
            }catch (Exception xxx){
                Log.d("ktag","exception:"+xxx.toString());
            }
        }


        // A fresh adapter on each resume, which startScan() then empties.
        adapter = new BluetoothDeviceAdapter(this);
        // Any scan still running with periodScanCallback is stopped before startScan() begins a
        // new one.
        stopScan();
        startScan();
    }
    public void goback(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Finishing after the start means Back from the QA screen does not return here.
     */
    public void getQA(View view) {
        Intent intent = new Intent(this, UserQaUsualActivity2.class);
        startActivity(intent);
        finish();

    }


    /**
     * init() runs right after the permission check, so scanning restarts even while the permission
     * dialog is showing. Returning from system settings resumes the activity and checks again.
     */
    @Override
    protected void onResume() {
        super.onResume();

        permissionToSetting();
        init();


    }

    /**
     * Shows a dialog that cannot be cancelled when havePermission() is false. A callback value of
     * 1 opens this app's details page in system settings; a value of 0 closes the screen; any
     * other value does nothing.
     */
    public void permissionToSetting() {

        if (!havePermission()) {
            MAlertDialog mAlertDialog = new MAlertDialog(this, new Callback() {
                @Override
                public void callback(int value) {
                    if (value == 1) {
                        MyLog. d("ktag","goIntentSetting");
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                        intent.setData(uri);
                        try {
                            startActivity(intent);
                        } catch (Exception ee) {
                            MyLog. d("ktag","e:" + ee.toString());
                            ee.printStackTrace();
                        }
                    } else if(value==0){
                        finish();
                    }
                }
            }, "开启权限", "退出", "");
            mAlertDialog.setContent("<br><center><strong>请打开存储和定位</strong></center><br>检测到您的定位权限或存储被关闭，请开启，否则无法接收蓝牙数据。请点击 开启权限-->权限-->存储-->开启");
            mAlertDialog.setCancelable(false);
            mAlertDialog.show();

        }


    }

    /**
     * Both permissions must be granted for a true result. Storage is checked only when coarse
     * location is granted. Both checks use the fixed package name "com.andoker.afacer", not
     * getPackageName().
     */
    public boolean havePermission() {
        PackageManager pm = getPackageManager();
        boolean permission = (pm.checkPermission(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                "com.andoker.afacer") == PackageManager.PERMISSION_GRANTED);
        if (permission) {
            permission = (pm.checkPermission(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    "com.andoker.afacer") == PackageManager.PERMISSION_GRANTED);

            return permission;
        } else {
            return permission;
        }


    }

    private void startScan() {
        MyLog. d("ktag","startScan");

        // Reloaded before the scan starts so onDeviceFound() sees the name saved by the latest
        // jump.
        recent_con_device_name = SharePrefrencesUtil.getString(this, "recent_con_device_name");
        updateItemCount(0);
        
        if (adapter != null) {
            adapter.setListAll(new ArrayList<BluetoothLeDevice>());
        }
        // A cancelled java.util.Timer cannot schedule tasks again, so each start needs a new
        // Timer.
        timer.cancel();//关闭定时器
        timer.purge();

        timer=null;
        timer = new java.util.Timer();

        // A cancelled TimerTask cannot be scheduled again either, so the task is rebuilt too.
        task.cancel();
        task=null;
        task = new TimerTask() {
            @Override
            public void run() {
                // compare() sets views, so it runs on the main thread
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            compare();
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }
                });
            }
        };

        // first check after 5 seconds, then every 3 seconds
        timer.schedule(task,5000,3000);

        invalidateOptionsMenu();
        ViseBle.getInstance().startScan(periodScanCallback);
    }
    /**
     * Stops only the scan that uses periodScanCallback. The timer keeps running unless the caller
     * cancels it, as compare() and onDestroy() do.
     */
    private void stopScan() {
        MyLog. d("ktag","stopScan");
        ViseBle.getInstance().stopScan(periodScanCallback);
        invalidateOptionsMenu();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The rotating tip is chosen only in onCreate(), so after a pause this fixed message stays
        // until the activity is recreated.
        tv_hint0.setText("在使用前先开启手机蓝牙，会快速很多哟~蓝牙开启中，请稍后...");
    }

    @Override
    protected void onDestroy() {
        // One try covers every step, so an exception in an early step, such as
        // unregisterReceiver(), skips the steps after it.
        try {
            stopScan();
            unregisterReceiver(netWorkChangeReceiver);
            mHandler.removeCallbacksAndMessages(null);
            timer.cancel();
            task.cancel();

        }catch (Exception e){
            Log.d("ktag","Mainactivity onDestroy"+e.toString());
        }

        super.onDestroy();
    }

    /**
     * Refreshes the adapter from the connected-device pool whenever a ConnectEvent arrives,
     * whether it reports a connection or a disconnection.
     */
    @Subscribe
    public void showConnectedDevice(ConnectEvent event) {
        if (event != null) {
            updateConnectedDevice();
            Log. d("ktag","showConnectedDevice event"+event.isDisconnected());
            if (event.isDisconnected()) {
            }
        }
    }

    /**
     * Passes notification data to the adapter for the device that sent it. Nothing happens before
     * init() has created the adapter.
     */
    @Subscribe
    public void showDeviceNotifyData(NotifyDataEvent event) {
        if (event != null) {
            if (adapter != null) {
                adapter.setNotifyData(event.getBluetoothLeDevice(), event.getData());
            }
        }
    }

    // closes this screen when the close broadcast arrives
    private class NetWorkChangeReceiver extends BroadcastReceiver {

        /**
         * The intent's action is not checked here. The filter built in init() limits delivery to
         * the close action.
         */
        @Override
        public void onReceive(Context context, Intent intent) {

                finish();

        }
    }
}
