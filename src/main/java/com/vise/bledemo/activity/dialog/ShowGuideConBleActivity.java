/*
 * Scans for Bluetooth LE devices whose names contain one of three product substrings, plays a
 * staged PAGView animation and connects to the first match. It then opens one of five detection
 * screens chosen by the "position" intent extra. The int field index is shared by the scan
 * callback and the animation listener: the first match sets it to 2 or 5, each animation repeat
 * advances it, and device callbacks seen at stages 4, 6 or -1 trigger doConnect. onResume calls
 * init, which registers a receiver for the close broadcast and restarts scanning. Each launch path
 * sends that close broadcast, so this screen finishes itself once a detection screen is started.
 */
package com.vise.bledemo.activity.dialog;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Paint;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.prilalix.update.Callback;
import cn.prilalix.update.MAlertDialog;
import cn.prilalix.util.DeviceUtil;

import com.bumptech.glide.Glide;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.vise.baseble.ViseBle;
import com.vise.baseble.callback.scan.IScanCallback;
import com.vise.baseble.callback.scan.ScanCallback;
import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.baseble.model.BluetoothLeDeviceStore;
import com.vise.baseble.utils.BleUtil;
import com.vise.bledemo.AppContent;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.detection.ScanAnywayActivity;
import com.vise.bledemo.activity.detection.ScanCheekActivity;
import com.vise.bledemo.activity.detection.ScanEyeActivity;
import com.vise.bledemo.activity.detection.ScanFullFaceActivity;
import com.vise.bledemo.activity.detection.WaterOilActivity;
import com.vise.bledemo.activity.other.UserQaUsualActivity2;
import com.vise.bledemo.activity.setting.NoInstrumentActivity;
import com.vise.bledemo.adapter.BluetoothDeviceAdapter;
import com.vise.bledemo.common.BluetoothDeviceManager;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.database.AllFaceInfo;
import com.vise.bledemo.database.AllFaceInfo_Table;
import com.vise.bledemo.database.TipsBean;
import com.vise.bledemo.event.ConnectEvent;
import com.vise.bledemo.event.NotifyDataEvent;
import com.vise.bledemo.request.SettingRequestService;
import com.vise.bledemo.utils.CLicktimesUtils;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.Dialog60secondSkintypePaperActivity;
import com.vise.bledemo.utils.DisplayUtil;
import com.vise.bledemo.utils.GlideUtils;
import com.vise.bledemo.utils.GoToWXAydoMall;
import com.vise.bledemo.utils.MyLog;
import com.vise.bledemo.utils.ThreadManager;
import com.vise.bledemo.utils.TiaoZiUtil;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.utils.UserInfo;
import com.vise.log.ViseLog;
import com.vise.xsnow.event.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.libpag.PAGFile;
import org.libpag.PAGView;

import pl.droidsonroids.gif.GifImageView;

public class ShowGuideConBleActivity extends AppCompatActivity {

    private TextView tv_first, tv_state, tv_why_cannotcon, tv_hint0, tv_no_skin;

    private BluetoothDeviceAdapter adapter;
    private Handler mHandler = new Handler();
    private PAGView pagView;
    /**
     * Target-screen selector read from the "position" intent extra: "0", "1", "2", "3" or "-1"
     * picks a detection activity, and any other value starts nothing but still sends the close
     * broadcast.
     */
    private String position;
    private String recent_con_device_name;
    private ImageView iv_skin, iv_loading;
    private TextView tv_gotomall;
    /**
     * Latches on the first device that matches the name filter, so the status text, the stage and
     * delay choice, and the 5-second fallback connect are set up only once per activity instance.
     */
    private boolean boolean_scaned = false;
    private LinearLayout llSuccess;


    private NetWorkChangeReceiver netWorkChangeReceiver;
    private IntentFilter intentFilter;
    private TimerTask task;
    private Timer timer;
    private int times = 0;
    private LinearLayout lin_move_vp0, lin_move_vp;
    private GifImageView gifImageView;
    private int skinCount;



    /**
     * Animation stage shared with the scan callback: 1 is the initial loop, 2→3→4→-1 is the path
     * for devices without "_M2" in the name, and 5→6→-1 is the "_M2" path.
     */
    private int index = 1;
    /**
     * Delay before a detection screen is launched; it stays 1000 ms until a matching device sets
     * it to 2750 ms ("_M2") or 3500 ms (others).
     */
    private int delayMillis = 1000;
    /**
     * Guard that lets only the first doConnect call run, because doConnect can be reached from the
     * 5-second fallback and from every later scan callback at stage 4, 6 or -1.
     */
    private boolean connectStarted = false;

    /**
     * Accumulates every matching device seen by the scan callback; compare() picks the
     * strongest-signal entry from it and the adapter list is refreshed from it.
     */
    private BluetoothLeDeviceStore bluetoothLeDeviceStore = new BluetoothLeDeviceStore();
    /**
     * Scan callback, a callback method when the scan is performed.
     * 扫描回调,进行扫描时的回调方法
     */
    private ScanCallback periodScanCallback = new ScanCallback(new IScanCallback() {
        @Override
        public void onDeviceFound(BluetoothLeDevice bluetoothLeDevice) {
            Log.d("ktag", "!!!!Founded Scan Device:" + bluetoothLeDevice.getDevice().getName());

            // A device with no advertised name is skipped entirely. Only names containing one of
            // the three substrings get past this check.
            if (bluetoothLeDevice.getDevice().getName() != null
                    && (bluetoothLeDevice.getDevice().getName().contains("Afacer")
                    || bluetoothLeDevice.getDevice().getName().contains("Formuex")
                    || bluetoothLeDevice.getDevice().getName().contains("Aydo"))) {

                ViseLog.i("ktag" + bluetoothLeDevice.getDevice().getName() + ",address" + bluetoothLeDevice.getDevice().getAddress());

                // The first match updates the status text, hides the no-instrument link and
                // chooses the animation path. For example, a name containing "_M2" gives index 5
                // and 2000 + 750 = 2750 ms. Any other matching name gives index 2 and 3500 ms.
                if (!boolean_scaned) {
                    boolean_scaned = true;
                    tv_state.setText("连接中");
                    tv_no_skin.setVisibility(View.INVISIBLE);

                    tv_first.setVisibility(View.VISIBLE);
                    tv_first.setText("快🦄加鞭连接中，初次连接🐢比较慢");
                    tv_state.setTextColor(bluetoothLeDevice.getDevice().getName().contains("_M2") ? getResources().getColor(R.color.blue_) : getResources().getColor(R.color.blue_));

                    if (bluetoothLeDevice.getDevice().getName().contains("_M2")) {
                        index = 5;
                        delayMillis = 2000 + 750;
                    } else {
                        index = 2;
                        delayMillis = 3500;
                    }

                      // Fallback: connect to this first device 5 seconds after it is found, even
                      // if the animation has not reached a connect stage. The connectStarted guard
                      // makes this a no-op if a stage-triggered connect already ran.
                      try {
                      mHandler.postDelayed(new Runnable() {
                          @Override
                          public void run() {
                              Log.d("showguideconTAG", "onDeviceFound3 5S必达: " + index);
                              doConnect(bluetoothLeDevice);
                          }
                      }, 5000);
                  } catch (Exception e) {

                      }

                }
                Log.d("showguideconTAG", "onDeviceFound3: " + index);
                // Runs on every matching callback, not only the first, so a device reported again
                // after the animation reaches stage 4, 6 or -1 triggers the connect. Without
                // repeat reports only the 5-second fallback connects.
                if (index == 6 || index == 4 || index == -1) {
                    doConnect(bluetoothLeDevice);
                }


                // The adapter update is posted to the UI thread. The adapter is created in init(),
                // so it is null until the first onResume and the update is skipped then.
                bluetoothLeDeviceStore.addDevice(bluetoothLeDevice);
                runOnUiThread(new Runnable() {
                    @Override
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
            MyLog.i("ktag", "scan finish " + bluetoothLeDeviceStore);
        }

        @Override
        public void onScanTimeout() {
            MyLog.i("ktag", "scan timeout");
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, so the layout is inflated under the display settings that
        // DisplayUtil applies.
        DisplayUtil.disabledDisplayDpiChange(getResources());

        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_show_guide_con_ble);

        // If Bluetooth is off this asks BleUtil to enable it with request code 1. Scanning itself
        // starts later, in onResume via init().
        enableBluetooth();

        ImageView imageView = findViewById(R.id.im_bg);
        Glide.with(getApplicationContext()).load(R.mipmap.bg_gs3)

                .into(imageView);

        tv_gotomall = findViewById(R.id.tv_gotomall);
        tv_no_skin = findViewById(R.id.tv_no_skin);
        tv_first = findViewById(R.id.tv_first);
        iv_skin = findViewById(R.id.iv_skin);
        iv_loading = findViewById(R.id.iv_loading);
        GlideUtils.loadImage(this, R.mipmap.gif_loading, iv_loading);


        // DBFlow count query: the COUNT is aliased as "id", so the single returned AllFaceInfo
        // carries the row count in its id field. It counts the current user's rows whose visible
        // is null, plus those whose visible is 0.
        AllFaceInfo allFaceInfo4 = SQLite.select(Method.count().as("id"))

                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(new UserInfo(getApplicationContext()).getUser_id()))
                .and(AllFaceInfo_Table.visible.isNull())
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.User_id.eq(new UserInfo(getApplicationContext()).getUser_id())))

                .orderBy(AllFaceInfo_Table.timeStamp, false)
                .querySingle();

        if (allFaceInfo4.getId() == 0) {
            //空的

            tv_gotomall.setVisibility(View.GONE);

        } else {
            tv_gotomall.setVisibility(View.GONE);

        }

        findViewById(R.id.tv_gotomall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoToWXAydoMall.goWxShop(ShowGuideConBleActivity.this, "2");
            }
        });

        // Written unconditionally each time this screen is created.
        SharePrefrencesUtil.putString(ShowGuideConBleActivity.this, "haveconnected", "true1");

        tv_hint0 = findViewById(R.id.tv_hint0);

        List<TipsBean> list = SQLite.select().from(TipsBean.class).queryList();
        Log.d("ktag", "kkkkkTipsBeanList:" + list.size());
        int TipsBeanNum = SharePrefrencesUtil.getInt(getApplicationContext(), "TipsBeanNum");
        // Rotates through the tips, one per visit. With 3 tips the stored counter goes 0→1→2→3,
        // showing tips 0, 1 and 2. At 3 (or any value at least the list size, e.g. after tips were
        // deleted) tip 0 is shown and the counter resets to 1. An empty tip list leaves the text
        // and the counter unchanged.
        if (list.size() > 0) {
            if (TipsBeanNum == 0) {
                tv_hint0.setText(list.get(TipsBeanNum).content);
                SharePrefrencesUtil.putInt(getApplicationContext(), "TipsBeanNum", 1);
            } else if (TipsBeanNum >= list.size()) {
                tv_hint0.setText(list.get(0).content);
                SharePrefrencesUtil.putInt(getApplicationContext(), "TipsBeanNum", 1);
            } else {
                tv_hint0.setText(list.get(TipsBeanNum).content);
                SharePrefrencesUtil.putInt(getApplicationContext(), "TipsBeanNum", TipsBeanNum + 1);
            }
        }
        //获取传递过来的参数
        position = ShowGuideConBleActivity.this.getIntent().getStringExtra("position");

        // The task calls compare() and prints any exception, so a failing pass does not propagate
        // out of the timer thread. startScan() cancels and replaces both this task and the timer.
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
        timer = new Timer();

        gifImageView = (GifImageView) findViewById(R.id.gif_img);

        tv_state = (TextView) findViewById(R.id.tv_state);
        tv_why_cannotcon = (TextView) findViewById(R.id.tv_why_cannotcon);
        lin_move_vp0 = (LinearLayout) findViewById(R.id.lin_move_vp0);
        lin_move_vp = (LinearLayout) findViewById(R.id.lin_move_vp);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

            }
        }, 5000);

        // Counts all AllFaceInfo rows for the static UserInfo.user_id, regardless of visible. The
        // result decides whether goback shows the skin-type dialog and whether the hint below is
        // typed out.
        skinCount = SQLite.select().from(AllFaceInfo.class).where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id)).queryList().size();
        Log.d("AllFaceInfo.count", "" + skinCount);
        // tv_state was just inflated, so this compares the layout's initial text. The
        // no-instrument link is shown unless that text is already the "connecting" string.
        if (!tv_state.getText().equals("连接中")) {
            tv_no_skin.setVisibility(View.VISIBLE);

            // 内容添加下划线
            tv_no_skin.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
            // With no stored records, the hint is cleared and typed out after a 2-second delay
            // through TiaoZiUtil with a 100 ms argument. Otherwise the same text is set at once.
            if (skinCount == 0) {
                ThreadManager.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        tv_no_skin.setText("");
                        String hint4 = "🦄👉点我答题测肤👈✨";
                        TiaoZiUtil.getInstance().setShowWriting(tv_no_skin, hint4, 100L);
                    }
                }, 2000);
            } else {
                tv_no_skin.setText("🦄👉点我答题测肤👈✨");
            }

            // Opens the no-instrument flow and then leaves this screen through onBackPressed.
            // CustomClickListener routes the click to onSingleClick.
            tv_no_skin.setOnClickListener(new CustomClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    Intent intent = new Intent(ShowGuideConBleActivity.this, NoInstrumentActivity.class);

                    ShowGuideConBleActivity.this.startActivity(intent);
                    onBackPressed();
                }
            });
        }


        llSuccess = findViewById(R.id.ll_success);

        pagView = findViewById(R.id.pag_view);
        pagView.setRepeatCount(-1);
        // The first composition is loaded from assets. Stage changes happen only in
        // onAnimationRepeat, so the path advances one step each time the current composition
        // repeats.
        pagView.setComposition(PAGFile.Load(getAssets(), "360_degrees.pag"));
        pagView.play();


        pagView.addListener(new PAGView.PAGViewListener() {
            @Override
            public void onAnimationStart(PAGView pagView) {

            }

            @Override
            public void onAnimationEnd(PAGView pagView) {

            }

            @Override
            public void onAnimationCancel(PAGView pagView) {

            }

            @Override
            public void onAnimationRepeat(PAGView pagView) {
                // Each repeat swaps in the next asset and advances index. For example, with a
                // non-"_M2" device (index 2): repeat 1 loads the 180-degree file and sets 3,
                // repeat 2 sets 4, repeat 3 sets -1 and shows the success layout 1.5 s later.
                // Index 1 and -1 match no case, so the current composition keeps repeating.
                switch (index) {
                    case 2:
                        PAGFile pag13 = PAGFile.Load(getAssets(), "180_degrees.pag");
                        pagView.setComposition(pag13);
                        pagView.play();
                        index = 3;
                        break;
                    case 3:
                        PAGFile pag = PAGFile.Load(getAssets(), "m1_data_bmp.pag");
                        pagView.setComposition(pag);
                        pagView.play();
                        index = 4;
                        break;
                    case 4:
                        PAGFile pag10 = PAGFile.Load(getAssets(), "m1_bmp.pag");
                        pagView.setComposition(pag10);
                        pagView.play();
                        // The success layout is revealed 1500 ms after the final composition
                        // starts, so it appears over the finishing animation rather than at once.
                        llSuccess.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                llSuccess.setVisibility(View.VISIBLE);
                            }
                        }, 1500);
                        index = -1;
                        break;
                    case 5:
                        PAGFile pag1 = PAGFile.Load(getAssets(), "m2_data_bmp.pag");
                        pagView.setComposition(pag1);
                        pagView.play();
                        index = 6;
                        break;
                    case 6:
                        PAGFile pag2 = PAGFile.Load(getAssets(), "m2_bmp.pag");

                        pagView.setComposition(pag2);
                        pagView.play();
                        llSuccess.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                llSuccess.setVisibility(View.VISIBLE);
                            }
                        }, 1500);
                        index = -1;
                        break;
                }
            }
        });
    }


    /**
     * Two independent paths run on each pass. First, if the manager reports DeviceUtil.mDevice as
     * connected and its name contains "_M2", a launch is posted one second later. Then the scan is
     * restarted and the strongest device collected so far is chosen. The local index declared
     * below shadows the stage field, so the animation stage is not changed here.
     */
    private void compare() {

        times++;


        // The connection check is against DeviceUtil.mDevice, which is held elsewhere, not against
        // any device from this screen's scan list.
        if (BluetoothDeviceManager.getInstance() != null
                && BluetoothDeviceManager.getInstance().isConnected(DeviceUtil.mDevice)) {
            if (DeviceUtil.mDevice != null && DeviceUtil.mDevice.getName() != null && DeviceUtil.mDevice.getName().contains("_M2")) {
                tv_state.setTextColor(getResources().getColor(R.color.blue_));
                tv_first.setText("马上就好啦~你看，圈圈也变成爱心了呢~");
                SharePrefrencesUtil.putBool(ShowGuideConBleActivity.this, AppContent.isConnectEquipment, true);

                // Posts to the main looper so that starting the activity and sending the close
                // broadcast happen on the UI thread.
                new Handler(getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SharePrefrencesUtil.putString(ShowGuideConBleActivity.this, "recent_con_device_name", DeviceUtil.mDevice.getName());

                        Log.d("TAG", "m2_gift_device_name: " + DeviceUtil.mDevice.getName());
                        // Same position mapping as the other launch paths. The close broadcast
                        // below is sent even when position matches none of the five values.
                        if (position.equals("0")) {
                            Intent intent = new Intent(ShowGuideConBleActivity.this, ScanEyeActivity.class);
                            intent.putExtra("extra_device", DeviceUtil.mDevice);
                            startActivity(intent);
                        } else if (position.equals("1")) {
                            Intent intent = new Intent(ShowGuideConBleActivity.this, ScanFullFaceActivity.class);
                            intent.putExtra("extra_device", DeviceUtil.mDevice);
                            startActivity(intent);
                        } else if (position.equals("2")) {
                            Intent intent = new Intent(ShowGuideConBleActivity.this, ScanCheekActivity.class);
                            intent.putExtra("extra_device", DeviceUtil.mDevice);
                            startActivity(intent);
                        } else if (position.equals("3")) {
                            Intent intent = new Intent(ShowGuideConBleActivity.this, ScanAnywayActivity.class);
                            intent.putExtra("extra_device", DeviceUtil.mDevice);
                            startActivity(intent);
                        } else if (position.equals("-1")) {
                            Intent intent = new Intent(ShowGuideConBleActivity.this, WaterOilActivity.class);
                            intent.putExtra("extra_device", DeviceUtil.mDevice);
                            startActivity(intent);
                        }
                        Intent intent = new Intent("com.andoker.afacer.closeshowguideconble");
                        sendBroadcast(intent);
                    }
                }, 1000);

            }
        }
        /**
         * 再扫描一会，判断是否有新的或别的蓝牙设备，连接其中信号强度最强的那个
         */

        MyLog.d("ktag", "准备断开和开启" + BleUtil.isBleEnable(this));


        // Stopping before starting restarts the scan with the same callback, so only one scan is
        // registered for it and scanning continues after each pass.
        ViseBle.getInstance().stopScan(periodScanCallback);
        ViseBle.getInstance().startScan(periodScanCallback);


        // Strongest-signal search: maxrssi starts at -1000 so any real RSSI beats it. For RSSIs
        // -70, -55, -80 it becomes -70 (i=0), then -55 (i=1), and -80 is ignored, giving index 1.
        // The strict < keeps the earliest of equal values.
        final List<BluetoothLeDevice> list = bluetoothLeDeviceStore.getDeviceList();
        /**
         * 找到信号最强的那个
         */
        int maxrssi = -1000;
        int index = -1;

        for (int i = 0; i < list.size(); i++) {
            MyLog.d("ktag", list.get(i).getName() + "," + list.get(i).getRssi() + "," + list.get(i).getFirstRssi());
            MyLog.d("ktagdevice", list.get(i).getName() + "," + list.get(i).getRssi() + "," + list.get(i).getFirstRssi());
            if (maxrssi < list.get(i).getRssi()) {
                maxrssi = list.get(i).getRssi();
                index = i;
            }
        }
        Log.d("ktagdevice", "go to the device" + list.get(index).getName());
        // Only proceeds when at least one device was collected and a strongest one was found.
        if (list != null && list.size() != 0 && index != -1) {
            /**
             * 跳转到测肤界面
             */
            MyLog.d("ktag", "go to ScanPart_Activity");

            CLicktimesUtils.isFastClick_gotoble();
            //跳转界面

            tv_state.setTextColor(getResources().getColor(R.color.blue_));
            tv_first.setText("马上就好啦~你看，圈圈也变成爱心了呢~");
            SharePrefrencesUtil.putBool(ShowGuideConBleActivity.this, AppContent.isConnectEquipment, true);


            // Stops scanning and cancels both the timer and its task before navigating. A
            // cancelled java.util.Timer cannot schedule again, which is why startScan() builds new
            // ones.
            stopScan();
            timer.cancel();
            task.cancel();


            // Remembers the chosen device's name. startScan() reads it back into
            // recent_con_device_name.
            SharePrefrencesUtil.putString(ShowGuideConBleActivity.this, "recent_con_device_name", list.get(index).getName());


            final int finalIndex = index;
            // finalIndex copies the local index because the anonymous Runnable can only capture
            // effectively final locals. The launch waits delayMillis, which is 1000 ms until a
            // matching device sets 2750 or 3500 ms.
            ThreadManager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (position.equals("0")) {
                        Intent intent = new Intent(ShowGuideConBleActivity.this, ScanEyeActivity.class);
                        intent.putExtra("extra_device", list.get(finalIndex));
                        Log.d("ktag", "go to the acticity");
                        startActivity(intent);
                    } else if (position.equals("1")) {
                        Intent intent = new Intent(ShowGuideConBleActivity.this, ScanFullFaceActivity.class);
                        intent.putExtra("extra_device", list.get(finalIndex));
                        Log.d("ktag", "go to the acticity");
                        startActivity(intent);
                    } else if (position.equals("2")) {
                        Intent intent = new Intent(ShowGuideConBleActivity.this, ScanCheekActivity.class);
                        intent.putExtra("extra_device", list.get(finalIndex));
                        Log.d("ktag", "go to the acticity");
                        startActivity(intent);
                    } else if (position.equals("3")) {
                        Intent intent = new Intent(ShowGuideConBleActivity.this, ScanAnywayActivity.class);
                        intent.putExtra("extra_device", list.get(finalIndex));
                        startActivity(intent);
                    } else if (position.equals("-1")) {
                        Intent intent = new Intent(ShowGuideConBleActivity.this, WaterOilActivity.class);
                        intent.putExtra("extra_device", list.get(finalIndex));
                        startActivity(intent);
                    }
                    Intent intent = new Intent("com.andoker.afacer.closeshowguideconble");
                    sendBroadcast(intent);
                }
            }, delayMillis);


        }
    }


    /**
     * Update bluetooth devices.
     * 更新蓝牙设备
     */
    private void updateConnectedDevice() {
        // Replaces the adapter list with the devices in ViseBle's mirror pool. It is skipped
        // before init() has created the adapter or when the pool is null.
        if (adapter != null && ViseBle.getInstance().getDeviceMirrorPool() != null) {
            List<BluetoothLeDevice> connectedDevice = ViseBle.getInstance().getDeviceMirrorPool().getDeviceList();
            adapter.setListAll(connectedDevice);
            updateItemCount(adapter.getCount());
        }
    }

    /**
     * Shows a non-cancelable dialog only when havePermission() is false. Tag 1 opens this app's
     * system settings page, tag 0 finishes the activity, and other tags do nothing.
     */
    public void permissionToSetting() {
        //检查权限
        if (!havePermission()) {
            MAlertDialog mAlertDialog = new MAlertDialog(ShowGuideConBleActivity.this, new Callback() {
                @Override
                public void callback(int tag) {
                    if (tag == 1) {
                        MyLog.d("ktag", "goIntentSetting");
                        //跳到系统设置中开启存储和定位权限
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The Uri is built from the running app's own package name, so the
                        // settings page opened is this app's details page.
                        Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                        intent.setData(uri);
                        // If no activity handles the settings intent, the exception is only logged
                        // and the dialog's action simply does nothing.
                        try {
                            startActivity(intent);
                        } catch (Exception e) {
                            MyLog.d("ktag", "e:" + e.toString());
                            e.printStackTrace();
                        }
                    } else if (tag == 0) {
                        finish();
                    }
                }
            }, "开启权限", "退出", "");
            mAlertDialog.setContent("<br><center><strong>请打开存储和定位</strong></center><br>检测到您的定位权限或存储被关闭，请开启，否则无法接收蓝牙数据。请点击 开启权限-->权限-->存储-->开启");
            mAlertDialog.setCancelable(false);
            mAlertDialog.show();
        }
    }

    //检查权限
    public boolean havePermission() {
        // Checks the permissions through PackageManager for the package name written literally
        // here, not one read from the context. It returns false as soon as coarse location is
        // missing, and otherwise returns the storage-write result.
        PackageManager pm = getPackageManager();
        boolean permission = (PackageManager.PERMISSION_GRANTED ==
                pm.checkPermission("android.permission.ACCESS_COARSE_LOCATION", "com.andoker.afacer"));
        if (!permission) {
            return false;
        }
        boolean flag = pm.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", "com.andoker.afacer") == PackageManager.PERMISSION_GRANTED;
        return flag;
    }

    /**
     * Despite its name, init() registers this receiver only for the close-screen action. Every
     * launch path sends that action after starting a detection screen, and the receiver finishes
     * this activity.
     */
    private class NetWorkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            finish();
        }
    }

    private void updateItemCount(int tv_title_count) {
    }


    /**
     * Runs once per activity instance. It marks the equipment as connected in preferences, stores
     * the device name, stops scanning, posts the screen launch and then asks
     * BluetoothDeviceManager to connect.
     */
    private void doConnect(BluetoothLeDevice bluetoothLeDevice) {
        if (connectStarted) {
            return;
        }
        connectStarted = true;

        tv_state.setTextColor(getResources().getColor(R.color.blue_));
        tv_first.setText("马上就好啦~你看，圈圈也变成爱心了呢~");
        SharePrefrencesUtil.putBool(ShowGuideConBleActivity.this, AppContent.isConnectEquipment, true);
        // Stored under a key separate from "recent_con_device_name", which only compare() writes.
        SharePrefrencesUtil.putString(ShowGuideConBleActivity.this, "M2_GIFT_DEVICE_NAME", bluetoothLeDevice.getDevice().getName());
        stopScan();


        // The launch is timed by delayMillis from when the connect request is made, not by a
        // connection result. For an "_M2" device it runs 2750 ms later.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (position.equals("0")) {
                    Intent intent = new Intent(ShowGuideConBleActivity.this, ScanEyeActivity.class);
                    intent.putExtra("extra_device", bluetoothLeDevice);
                    startActivity(intent);
                } else if (position.equals("1")) {
                    Intent intent = new Intent(ShowGuideConBleActivity.this, ScanFullFaceActivity.class);
                    intent.putExtra("extra_device", bluetoothLeDevice);
                    startActivity(intent);
                } else if (position.equals("2")) {
                    Intent intent = new Intent(ShowGuideConBleActivity.this, ScanCheekActivity.class);
                    intent.putExtra("extra_device", bluetoothLeDevice);
                    startActivity(intent);
                } else if (position.equals("3")) {
                    Intent intent = new Intent(ShowGuideConBleActivity.this, ScanAnywayActivity.class);
                    intent.putExtra("extra_device", bluetoothLeDevice);
                    startActivity(intent);
                } else if (position.equals("-1")) {
                    Intent intent = new Intent(ShowGuideConBleActivity.this, WaterOilActivity.class);
                    intent.putExtra("extra_device", bluetoothLeDevice);
                    startActivity(intent);
                }
                Intent intent = new Intent("com.andoker.afacer.closeshowguideconble");
                sendBroadcast(intent);
            }
        }, delayMillis);
        // Called after the launch is posted, so the detection screen receives the same
        // BluetoothLeDevice that the connect request was made for.
        BluetoothDeviceManager.getInstance().connect(bluetoothLeDevice);

    }

    /**
     * Start scanning equipment.
     * 开始扫描设备
     */
    private void startScan() {
        MyLog.d("ktag", "startScan");
        // Reads the last device name saved by compare(). Nothing in this class reads the field
        // afterwards.
        recent_con_device_name = SharePrefrencesUtil.getString(this, "recent_con_device_name");
        updateItemCount(0);
        if (adapter != null) {
            adapter.setListAll(new ArrayList<BluetoothLeDevice>());
        }
        // Both the old Timer and the old TimerTask are cancelled and replaced. A cancelled Timer
        // or TimerTask throws IllegalStateException if scheduled again, so reusing them would
        // fail.
        timer.cancel();
        timer.purge();
        timer = null;
        timer = new Timer();

        task.cancel();
        task = null;
        task = new TimerTask() {
            @Override
            public void run() {
            }
        };
        // Fires the new, empty task after 2000 ms and then every 1000 ms. This task does nothing,
        // so compare() is not run from here.
        timer.schedule(task, 2000, 1000);
        invalidateOptionsMenu();
        // Starts a scan with the shared callback. init() calls stopScan() just before this, so a
        // callback left over from an earlier resume is not still registered.
        ViseBle.getInstance().startScan(periodScanCallback);
    }

    /**
     * Stop scanning equipment.
     * 停止扫描设备
     */
    private void stopScan() {
        MyLog.d("ktag", "stopScan");
        // Also called from doConnect and compare(), so scanning ends as soon as a device is
        // chosen.
        ViseBle.getInstance().stopScan(periodScanCallback);
        invalidateOptionsMenu();
    }

    /**
     * Runs on every onResume. It registers the close receiver once, creates a new adapter and restarts
     * scanning.
     */
    private void init() {
        // Reveals the "why can't it connect" link 30 seconds after each resume. The posted
        // Runnable is not cancelled by onPause or onDestroy.
        Handler handlerdelay = new Handler(getMainLooper());
        handlerdelay.postDelayed(new Runnable() {
            @Override
            public void run() {
                tv_why_cannotcon.setVisibility(View.VISIBLE);
                // tv_why_cannotcon 内容添加下划线
                tv_why_cannotcon.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
            }
        }, 30000);

        // The null check makes registration happen once per instance even though init() runs on
        // every resume. The receiver is unregistered only in onDestroy.
        if (netWorkChangeReceiver == null) {
            intentFilter = new IntentFilter();
            intentFilter.addAction("com.andoker.afacer.closeshowguideconble");
            netWorkChangeReceiver = new NetWorkChangeReceiver();
            try {
                registerReceiver(netWorkChangeReceiver, intentFilter);
            } catch (Exception e) {
                Log.d("ktag", "exception:" + e.toString());
            }
        }
        /**
         * init adapter
         */
        adapter = new BluetoothDeviceAdapter(this);
        /**
         * start scan
         */
        stopScan();
        // A fresh adapter is created on every resume, so the device list shown starts empty and is
        // refilled by the scan callback.
        startScan();
    }

    /**
     * Back button handler: a user with no stored records is sent to the 60-second skin-type dialog
     * screen, and this screen finishes. Everyone else gets a normal back press.
     */
    public void goback(View view) {
        if (skinCount == 0) {
            showPop();
        } else {
            onBackPressed();
        }
    }

    /**
     * Finishing right after starting the dialog activity takes this screen off the back stack, so
     * returning from the dialog does not come back here.
     */
    private void showPop() {
        startActivity(new Intent(this, Dialog60secondSkintypePaperActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Opens the Q&A screen and closes this one, which also ends scanning through onDestroy.
     */
    public void getQA(View view) {
        startActivity(new Intent(this, UserQaUsualActivity2.class));
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports event 10110 with 1 on resume and with 0 in onPause, so each visible period is
        // bracketed by a pair of calls.
        SettingRequestService.addBuriedPoint(this, 2, 1, 10110);
        init();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SettingRequestService.addBuriedPoint(this, 2, 0, 10110);
        // Replaces the rotating tip chosen in onCreate with a fixed Bluetooth hint. onResume does
        // not choose a new tip, so this text stays after the screen returns.
        tv_hint0.setText("在使用前先开启手机蓝牙，会快速很多哟~蓝牙开启中，请稍后...");
    }

    @Override
    protected void onDestroy() {
        // All cleanup steps share one try block. If one throws, for example unregistering a
        // receiver that was never registered, the steps after it are skipped and the exception is
        // only logged.
        try {
            stopScan();
            unregisterReceiver(netWorkChangeReceiver);
            mHandler.removeCallbacksAndMessages(null);
            timer.cancel();
            task.cancel();
        } catch (Exception e) {
            Log.d("ktag", "Mainactivity onDestroy" + e.toString());
        }
        super.onDestroy();
    }

    @Subscribe
    public void showConnectedDevice(ConnectEvent event) {
        // Refreshes the list from the connected-device pool on every connect event. The
        // disconnected case has no extra handling beyond the log line.
        if (event != null) {
            updateConnectedDevice();
            Log.d("ktag", "showConnectedDevice event" + event.isDisconnected());
            if (event.isDisconnected()) {
            }
        }
    }

    @Subscribe
    public void showDeviceNotifyData(NotifyDataEvent event) {
        // Forwards notification data to the adapter for its device. Events that arrive before
        // init() has created the adapter are dropped.
        if (event != null && adapter != null) {
            adapter.setNotifyData(event.getBluetoothLeDevice(), event.getData());
        }
    }


    /**
     * Requests only the permissions not yet granted, with request code 1. Nothing is requested
     * when both coarse location and storage read are already granted.
     */
    private void isPermission() {
        List<String> permissionList = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (permissionList.size() > 0) {
            // The result arrives in onRequestPermissionsResult under code 1. Any denied entry
            // there shows a message and finishes the activity.
            ActivityCompat.requestPermissions(this, permissionList.toArray(new String[permissionList.size()]), 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // An empty grantResults array, which Android delivers when the request is
                // interrupted, passes this loop and leaves the activity open.
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        ToastUtil.showMessage("请打开文件读取及定位权限");
                        finish();
                        return;
                    }
                }
                break;
            default:
        }
    }

    /**
     * Open Bluetooth.
     * 开启蓝牙
     */
    private void enableBluetooth() {
        // If Bluetooth is off, BleUtil is asked to turn it on with request code 1. Otherwise the
        // support and enabled checks are called, their results are not used, and the options menu
        // is invalidated.
        if (!BleUtil.isBleEnable(this)) {
            BleUtil.enableBluetooth(this, 1);
        } else {
            BleUtil.isSupportBle(this);
            BleUtil.isBleEnable(this);
            invalidateOptionsMenu();
        }
    }


}
