/*
 * Guides the user while the app scans for a BLE device and, once one is settled on, opens the
 * screen chosen by the "position" extra, passing the device as "extra_device". onResume checks
 * permissions and calls init, which registers a close receiver and restarts the ViseBle scan
 * together with a timer that runs compare every 3 s after a 5 s delay. The scan callback fills
 * bluetoothLeDeviceStore with matching devices, and compare reads that store from the timer
 * thread. Three events lead on: DeviceUtil.mDevice already being connected, a found name equal to
 * the last saved device name, or the strongest signal in the store. Each of them then sends the
 * close broadcast, which this activity's own receiver answers with finish.
 */
package com.vise.bledemo.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.vise.baseble.ViseBle;
import com.vise.baseble.callback.scan.IScanCallback;
import com.vise.baseble.callback.scan.ScanCallback;
import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.baseble.model.BluetoothLeDeviceStore;
import com.vise.baseble.utils.BleUtil;
import com.vise.bledemo.GettingStartedApp;
import com.vise.bledemo.R;
import com.vise.bledemo.adapter.DeviceMainAdapter;
import com.vise.bledemo.common.BluetoothDeviceManager;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.database.TipsBean;
import com.vise.bledemo.event.ConnectEvent;
import com.vise.bledemo.event.NotifyDataEvent;
import com.vise.bledemo.utils.CLicktimesUtils;
import com.vise.bledemo.utils.DisplayUtil;
import com.vise.bledemo.utils.MyLog;
import com.vise.log.ViseLog;
import com.vise.xsnow.event.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import pl.droidsonroids.gif.GifImageView;

import cn.prilalix.update.Callback;
import cn.prilalix.update.MAlertDialog;

public class ShowGuideConBleActivity extends AppCompatActivity{
    /**
     * Replaced together in startScan. compare and the scan callback cancel both before leading on.
     */
    private TimerTask task;
    private Timer timer;
    private GifImageView gifImageView;
    private TextView tv_state,tv_why_cannotcon;
    private LinearLayout lin_move_vp,lin_move_vp0;
    private TextView tv_hint0;
    /**
     * Chooses the next screen: "0", "1" and "2" map to three scan screens, and any other value
     * maps to AnywayActivity.
     */
    private String position;
    /**
     * Created during construction on the main thread, so its posts run on the UI thread. It
     * carries the 1 s delayed jumps, and onDestroy clears its queue.
     */
    private Handler mHandler = new Handler();
    private IntentFilter intentFilter;
    private NetWorkChangeReceiver netWorkChangeReceiver;
    private DeviceMainAdapter adapter;
    /**
     * Set on the first matching device so the found text and image swap happen once per activity
     * instance.
     */
    private boolean boolean_scaned=false;
    private int times=0;
    /**
     * Reloaded from preferences on every startScan and written whenever compare picks a device.
     */
    private String recent_con_device_name;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GettingStartedApp.getInstence().addActivity(this);
        DisplayUtil.disabledDisplayDpiChange(getResources());
        this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_show_guide_con_ble);
        // Records in preferences that this guide screen has been reached.
        SharePrefrencesUtil.putString(this, "haveconnected","true");
        tv_hint0 = (TextView) findViewById(R.id.tv_hint0);
        // Reads every stored tip from the database on the main thread. The rotation below picks
        // one tip as the hint text.
        List<TipsBean> TipsBeanList = SQLite.select().from(TipsBean.class).queryList();
        Log.d("devlog","kkkkkTipsBeanList:"+TipsBeanList.size());
        int TipsBeanNum=SharePrefrencesUtil.getInt(getApplicationContext(),"TipsBeanNum");
        // Tips rotate across launches using the stored index. With 3 tips, stored values 0,1,2,3
        // show tips 0,1,2,0 and then store 1,2,3,1. With no tips, the hint keeps its layout text
        // and the index is left alone.
        if(TipsBeanList.size()>0)
        {
            if(TipsBeanNum==0)
            {
                tv_hint0.setText(TipsBeanList.get(TipsBeanNum).content);
                SharePrefrencesUtil.putInt(getApplicationContext(),"TipsBeanNum",1);
            }
            else if(TipsBeanNum>=TipsBeanList.size())
            {
                tv_hint0.setText(TipsBeanList.get(0).content);
                SharePrefrencesUtil.putInt(getApplicationContext(),"TipsBeanNum",1);
            }
            else
            {
                tv_hint0.setText(TipsBeanList.get(TipsBeanNum).content);
                SharePrefrencesUtil.putInt(getApplicationContext(),"TipsBeanNum",TipsBeanNum+1);
            }
        }

        position = getIntent().getStringExtra("position");
        // Placeholder only: startScan cancels this task and schedules a fresh one, so it is never
        // run from here.
        task=new TimerTask() {
            @Override
            public void run() {
                try {
                    compare();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        timer=new Timer();
        gifImageView = (GifImageView) findViewById(R.id.gif_img);
        // Shows the scanning animation until the first matching device swaps it for another image.
        Glide.with(this.getApplicationContext()).load(R.drawable.scan).into(gifImageView);
        tv_state= (TextView) findViewById(R.id.tv_state);
        tv_why_cannotcon= (TextView) findViewById(R.id.tv_why_cannotcon);

        lin_move_vp0= (LinearLayout) findViewById(R.id.lin_move_vp0);
        lin_move_vp= (LinearLayout) findViewById(R.id.lin_move_vp);
        new Handler().postDelayed(new Runnable() {
            public void run() {
            }
        }, 5000);

    }
    public void permissionToSetting() {
        // Does nothing when both grants are present. Otherwise it shows a dialog that cannot be
        // cancelled, so the user has to pick one of its buttons.
        if (!havePermission()) {
            MAlertDialog dialog = new MAlertDialog(this, new Callback () {
                @Override
                public void callback(int index) {
                    // Index 1 opens this app's system details page so permissions can be changed,
                    // and index 0 closes the screen. Other values do nothing.
                    if(index==1)
                    {
                        MyLog.d("devlog","goIntentSetting");
                        Intent localIntent = new Intent();
                        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        localIntent.setData(Uri.fromParts("package",getApplicationContext().getPackageName(),null));
                        // Starting the settings page is guarded because a device may lack an
                        // activity for this action. A failure is only logged.
                        try {
                            startActivity(localIntent);
                        } catch (Exception e) {
                            MyLog.d("devlog","e:"+e.toString());
                            e.printStackTrace();
                        }
                    }else if(index==0){
                        //关闭
                        finish();
                    }
                }
            }, "开启权限", "退出",  "");
            dialog.setContent("<br>" +
                    "<center><strong>请打开存储和定位</strong></center>" +
                    "<br>检测到您的定位权限或存储被关闭，请开启，" +
                    "否则无法接收蓝牙数据。" +
                    "请点击 开启权限-->权限-->存储-->开启");
            dialog.setCancelable(false);
            dialog.show();
        }
    }
    /**
     * Returns true only when both location and storage are granted. It checks location first and
     * returns at the first grant that is missing.
     */
    public boolean havePermission() {
        PackageManager pm = getPackageManager();
        boolean permission1 = (PackageManager.PERMISSION_GRANTED ==
                pm.checkPermission("android.permission.ACCESS_COARSE_LOCATION", "com.andoker.afacer"));
        if (!permission1) {
            return false;
        }
        boolean permission2 = (PackageManager.PERMISSION_GRANTED ==
                pm.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", "com.andoker.afacer"));
        if (!permission2) {
            return false;
        }
        return true;
    }
    /**
     * Runs on the timer thread every 3 s. A connected DeviceUtil.mDevice leads on to the next
     * screen after 1 s and stops the scan and the poll. The later strongest-signal pick stops both
     * the scan and the timer as well.
     */
    private void compare(){
        times+=1;
        // Checks the shared connection manager first. If DeviceUtil.mDevice is already connected,
        // the scan results are not needed.
        if(BluetoothDeviceManager.getInstance()!=null)
        {
            if(BluetoothDeviceManager.getInstance().isConnected(DeviceUtil.mDevice))
            {
                //没断开才能跳转
                runOnUiThread(new Runnable() {
                    public void run() {
                        tv_state.setTextColor(getResources().getColor(R.color.blue_));
                        tv_state.setText("连接成功!\n准备跳转...");
                    }
                });
                // The jump waits 1 s on the main handler so the success text stays visible. The
                // saved device name is used by the next run's name match.
                mHandler.postDelayed(new Runnable(){
                    public void run() {
                        SharePrefrencesUtil.putString(ShowGuideConBleActivity.this,"recent_con_device_name",DeviceUtil.mDevice.getName().toString());
                        if(position.equals("0"))
                        {
                            Intent ohten_intent = new Intent(ShowGuideConBleActivity.this, Scan_eye_Activity.class);
                            ohten_intent.putExtra("extra_device",DeviceUtil.mDevice);
                            startActivity(ohten_intent);
                        }
                        else if(position.equals("1"))
                        {
                            Intent ohten_intent = new Intent(ShowGuideConBleActivity.this, ScanPart_Activity.class);
                            ohten_intent.putExtra("extra_device",DeviceUtil.mDevice);
                            startActivity(ohten_intent);
                        }
                        else if(position.equals("2"))
                        {
                            Intent ohten_intent = new Intent(ShowGuideConBleActivity.this, Scan_cheek_Activity.class);
                            ohten_intent.putExtra("extra_device",DeviceUtil.mDevice);
                            startActivity(ohten_intent);
                        }
                        else
                        {
                            Intent ohten_intent = new Intent(ShowGuideConBleActivity.this, AnywayActivity.class);
                            ohten_intent.putExtra("extra_device",DeviceUtil.mDevice);
                            startActivity(ohten_intent);
                        }
                        // Sends the close action. The receiver registered in init then finishes
                        // this activity.
                        Intent InshowConBleIntent0 = new Intent("com.andoker.afacer.closeshowguideconble");
                        sendBroadcast(InshowConBleIntent0);
                    }
                }, 1000);
                // Cancelling here and returning stops this tick from also running the
                // strongest-signal pick, and stops later ticks from posting another jump.
                stopScan();
                timer.cancel();
                task.cancel();
                return;
            }
        }

        MyLog.d("devlog","准备断开和开启"+ BleUtil.isBleEnable(this));
        // Restarts the scan on every tick. Nothing here clears the store, so devices found on
        // earlier ticks stay candidates.
        ViseBle.getInstance().stopScan(periodScanCallback);
        ViseBle.getInstance().startScan(periodScanCallback);
        List<BluetoothLeDevice> bleDevices = bluetoothLeDeviceStore.getDeviceList();
        // The start value sits far below normal RSSI readings, so the first device is taken. The
        // strict > keeps the earlier device on a tie: RSSIs -70, -55, -55 pick index 1.
        int tempRssi = -1000;
        int tempNum = -1;
        for (int i = 0; i < bleDevices.size(); i++) {
            MyLog.d("devlog",bleDevices.get(i).getName()+","+bleDevices.get(i).getRssi()+","+bleDevices.get(i).getFirstRssi());
            MyLog.d("devlogdevice",bleDevices.get(i).getName()+","+bleDevices.get(i).getRssi()+","+bleDevices.get(i).getFirstRssi());
            if(bleDevices.get(i).getRssi()>tempRssi){
                //变更
                tempRssi=bleDevices.get(i).getRssi();
                tempNum=i;
            }
        }
        if(tempNum!=-1)
        {
            Log.d("devlogdevice","go to the device"+bleDevices.get(tempNum).getName());
        }
        // With normal RSSI values, a non-empty store always yields a pick, so this path leads on
        // at the first tick that sees a matching device.
        if(bleDevices!=null&&bleDevices.size()!=0)
        {
            if(tempNum!=-1)
            {
                MyLog.d("devlog","go to ScanPart_Activity");
                CLicktimesUtils.isFastClick_gotoble();
                runOnUiThread(new Runnable() {
                    public void run() {
                        tv_state.setTextColor(getResources().getColor(R.color.blue_));
                        tv_state.setText("连接成功!\n准备跳转..");
                    }
                });
                // Unlike the connected path, this path starts the next screen at once from the
                // timer thread, with no 1 s delay.
                stopScan();
                timer.cancel();
                task.cancel();
                // Saves the picked name so a later startScan can match it in onDeviceFound.
                SharePrefrencesUtil.putString(this,"recent_con_device_name",bleDevices.get(tempNum).getName().toString());
                if(position.equals("0"))
                {
                    Intent ohten_intent = new Intent(this, Scan_eye_Activity.class);

                    ohten_intent.putExtra("extra_device",bleDevices.get(tempNum));
                    Log.d("devlog","go to the acticity");
                    startActivity(ohten_intent);
                }
                else if(position.equals("1"))
                {
                    Intent ohten_intent = new Intent(this, ScanPart_Activity.class);

                    ohten_intent.putExtra("extra_device",bleDevices.get(tempNum));
                    Log.d("devlog","go to the acticity");
                    startActivity(ohten_intent);
                }
                else if(position.equals("2"))
                {
                    Intent ohten_intent = new Intent(this, Scan_cheek_Activity.class);
                    ohten_intent.putExtra("extra_device",bleDevices.get(tempNum));
                    Log.d("devlog","go to the acticity");
                    startActivity(ohten_intent);
                }
                else
                {
                    Intent ohten_intent = new Intent(this, AnywayActivity.class);
                    ohten_intent.putExtra("extra_device",bleDevices.get(tempNum));
                    Log.d("devlog","go to the acticity");
                    startActivity(ohten_intent);
                }
                Intent InshowConBleIntent0 = new Intent("com.andoker.afacer.closeshowguideconble");
                sendBroadcast(InshowConBleIntent0);
            }
        }
    }
    /**
     * Click handler that behaves the same as the system back key.
     */
    public void goback(View view){
        //关闭
        onBackPressed();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    /**
     * Opens the Q&A screen and closes this one, so pressing back there does not return here.
     */
    public void getQA(View view){
        Intent intent = new Intent(this, Q_aActivity.class);
        startActivity(intent);
        finish();

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the settings page checks the grants again and
        // restarts scanning.
        permissionToSetting();
        init();

    }
    private void init() {
        // Reveals the help text after 30 s. It uses its own Handler, and each resume posts one
        // more reveal.
        new Handler(getMainLooper()).postDelayed(new Runnable(){
            public void run() {
                tv_why_cannotcon.setVisibility(View.VISIBLE);
            }
        }, 30*1000);
        intentFilter = new IntentFilter();
        intentFilter.addAction("com.andoker.afacer.closeshowguideconble");
        // The receiver is registered only once per instance even though init runs on every resume.
        // onDestroy unregisters it.
        if (netWorkChangeReceiver == null) {
            netWorkChangeReceiver = new NetWorkChangeReceiver();
            try {
                registerReceiver(netWorkChangeReceiver, intentFilter);
            } catch (Exception e) {
                Log.d("devlog", "exception:" + e.toString());
            }
        }

        // A fresh adapter is made on each resume and is fed device lists from the scan and bus
        // handlers.
        adapter = new DeviceMainAdapter(this);


        // Stopping before starting keeps a scan left over from an earlier resume from running
        // twice with the same callback.
        stopScan();
        startScan();
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Replaces the rotating tip with a fixed Bluetooth hint. onCreate does not run again on
        // return, so the tip stays replaced.
        tv_hint0.setText("在使用前先开启手机蓝牙，会快速很多哟~蓝牙开启中，请稍后...");

    }
    @Override
    protected void onDestroy() {
        // The steps run in order inside one try, so an exception in one skips the steps after it
        // and is only logged.
        try {
            stopScan();
            unregisterReceiver(netWorkChangeReceiver);
            mHandler.removeCallbacksAndMessages(null);
            timer.cancel();
            task.cancel();
        } catch (Exception e) {
            Log.d("devlog", "Mainactivity onDestroy" + e.toString());
        }
        super.onDestroy();
    }

    /**
     * Copies the devices from ViseBle's mirror pool into the adapter. It is skipped when there is
     * no adapter or no pool.
     */
    private void updateConnectedDevice() {
        if (adapter != null && ViseBle.getInstance().getDeviceMirrorPool() != null) {
            List<BluetoothLeDevice> bluetoothLeDeviceList = ViseBle.getInstance().getDeviceMirrorPool().getDeviceList();
            int count = 0;
            if (bluetoothLeDeviceList != null) {
                count = bluetoothLeDeviceList.size();
            }
            adapter.setListAll(bluetoothLeDeviceList);
            updateItemCount(adapter.getCount());
        }
    }
    private void updateItemCount( int count) {

    }
    /**
     * Bus handler that ignores null events and refreshes the adapter from the mirror pool for all
     * other events.
     */
    @Subscribe
    public void showConnectedDevice(ConnectEvent event) {
        if (event == null) {
            return;
        }

        updateConnectedDevice();
        Log.d("devlog", "showConnectedDevice event" + event.isDisconnected());
        event.isDisconnected();
    }
    @Subscribe
    public void showDeviceNotifyData(NotifyDataEvent event) {
        if (event == null) {
            return;
        }
        if (adapter != null) {
            adapter.setNotifyData(event.getBluetoothLeDevice(), event.getData());
        }
    }
    /**
     * Finishes the activity whenever the close action registered in init arrives, whoever sends
     * it.
     */
    private class NetWorkChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }

    /**
     * Filled only by onDeviceFound with named, matching devices, and read by compare on the timer
     * thread.
     */
    private BluetoothLeDeviceStore bluetoothLeDeviceStore = new BluetoothLeDeviceStore();
    private ScanCallback periodScanCallback = new ScanCallback(new IScanCallback() {
        @Override
        public void onDeviceFound(BluetoothLeDevice bluetoothLeDevice) {
            Log.d("devlog", "!!!!Founded Scan Device:" + bluetoothLeDevice.getDevice().getName());
            // Unnamed devices are dropped here, before the name tests would call contains on null.
            if(bluetoothLeDevice.getDevice().getName()==null)
            {
                return;
            }
            // Only devices whose name contains one of two fixed markers are announced, matched and
            // stored.
            if(bluetoothLeDevice.getDevice().getName().contains("Afacer")
                    ||bluetoothLeDevice.getDevice().getName().contains("Formuex")
                    )
            {
                ViseLog.i("devlog"+bluetoothLeDevice.getDevice().getName()+
                        ",address"+bluetoothLeDevice.getDevice().getAddress());
                // Happens on the first match only: the status text changes and the animation is
                // swapped.
                if(!boolean_scaned)
                {
                    boolean_scaned=true;
                    tv_state.setText("搜索到设备，\n准备连接...");
                    Glide.with(ShowGuideConBleActivity.this.getApplicationContext()).load(R.drawable.shebei_ready ).transition(GenericTransitionOptions.with( android.R.anim.slide_in_left)).into(gifImageView);
                    tv_state.setTextColor(getResources().getColor(R.color.blue_));
                }

                Log.d("devlog","recent_con_device_name:"+recent_con_device_name);
                // A name equal to the last saved one leads on after 1 s without waiting for
                // compare. equals is false when no name has been saved yet (null).
                if(bluetoothLeDevice.getDevice().getName().equals(recent_con_device_name))
                {
                    //搜索到上次连接的设备
                    tv_state.setTextColor(getResources().getColor(R.color.blue_));
                    tv_state.setText("连接成功!\n准备跳转....");
                    // Scan and timer are cancelled before the delayed jump, so no later compare
                    // tick can pick another device in the meantime.
                    stopScan();
                    timer.cancel();
                    task.cancel();
                    mHandler.postDelayed(new Runnable(){
                        public void run() {
                            if(position.equals("0"))
                            {
                                Intent ohten_intent = new Intent(ShowGuideConBleActivity.this, Scan_eye_Activity.class);
                                ohten_intent.putExtra("extra_device",bluetoothLeDevice);
                                startActivity(ohten_intent);
                            }
                            else if(position.equals("1"))
                            {
                                Intent ohten_intent = new Intent(ShowGuideConBleActivity.this, ScanPart_Activity.class);
                                ohten_intent.putExtra("extra_device",bluetoothLeDevice);
                                startActivity(ohten_intent);
                            }
                            else if(position.equals("2"))
                            {
                                Intent ohten_intent = new Intent(ShowGuideConBleActivity.this, Scan_cheek_Activity.class);
                                ohten_intent.putExtra("extra_device",bluetoothLeDevice);
                                startActivity(ohten_intent);
                            }
                            else
                            {
                                Intent ohten_intent = new Intent(ShowGuideConBleActivity.this, AnywayActivity.class);
                                ohten_intent.putExtra("extra_device",bluetoothLeDevice);
                                startActivity(ohten_intent);
                            }

                            Intent InshowConBleIntent0 = new Intent("com.andoker.afacer.closeshowguideconble");
                            sendBroadcast(InshowConBleIntent0);
                        }
                    }, 1000);
                }
                // The device is stored even after a name match, so compare can still see it.
                bluetoothLeDeviceStore.addDevice(bluetoothLeDevice);
                // The adapter refresh is posted to the UI thread.
                ShowGuideConBleActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        if (adapter != null && bluetoothLeDeviceStore != null) {
                            adapter.setListAll(bluetoothLeDeviceStore.getDeviceList());
                            updateItemCount(adapter.getCount());
                        }
                    }
                });
            }
        }

        @Override
        public void onScanFinish(BluetoothLeDeviceStore bluetoothLeDeviceStore) {
            MyLog.i("devlog", "scan finish " + bluetoothLeDeviceStore);
        }

        @Override
        public void onScanTimeout() {
            MyLog.i("devlog", "scan timeout");
        }
    });

    /**
     * A cancelled Timer or TimerTask cannot be scheduled again, so both are rebuilt here. The
     * first compare runs after 5 s and then every 3 s.
     */
    private void startScan() {
        MyLog.d("devlog","startScan");
        // The saved name is reloaded on each start so a name saved during the last run can be
        // matched.
        recent_con_device_name= SharePrefrencesUtil.getString(this, "recent_con_device_name");
        updateItemCount(0);
        if (adapter != null) {
            adapter.setListAll(new ArrayList<BluetoothLeDevice>());
        }
        timer.cancel();
        timer.purge();
        timer=null;
        timer=new Timer();
        task.cancel();
        task=null;
        task=new TimerTask() {
            @Override
            public void run() {
                try {
                    compare();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        timer.schedule(task,5*1000,3*1000);
        invalidateOptionsMenu();
        ViseBle.getInstance().startScan(periodScanCallback);
    }

    private void stopScan() {
        MyLog.d("devlog","stopScan");
        // Uses the same callback object as startScan, which the scan stop needs to find the
        // running scan.
        ViseBle.getInstance().stopScan(periodScanCallback);
        invalidateOptionsMenu();
    }
}
