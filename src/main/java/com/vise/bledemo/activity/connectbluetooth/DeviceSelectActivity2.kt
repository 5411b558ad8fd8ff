/*
 * Shows a device picker with a finger-tap animation; the M1 card only shows a toast, and the M2
 * card starts the connect flow. That flow asks for Bluetooth, requires the GPS provider to be on,
 * and then branches on the device shared in DeviceUtil.mDevice. A connected device named with
 * "_M2" opens WaterOilActivity, and any other connected device gets an offer to disconnect. With
 * no connected device, the connection guide opens and this page closes.
 */
package com.vise.bledemo.activity.connectbluetooth

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import cn.prilalix.update.MAlertDialog
import cn.prilalix.util.DeviceUtil.mDevice
import cn.prilalix.util.SoundUtil.isOpenSound

import com.vise.baseble.utils.BleUtil
import com.vise.bledemo.R
import com.vise.bledemo.activity.detection.WaterOilActivity
import com.vise.bledemo.base.BaseActivity
import com.vise.bledemo.common.BluetoothDeviceManager
import com.vise.bledemo.utils.MyLog
import com.vise.bledemo.utils.ShowGuideConBleWaterOilActivity
import com.vise.bledemo.utils.ToastUtil

import org.libpag.PAGFile
import org.libpag.PAGView

/**
 * 设备选择页
 *
 */
class DeviceSelectActivity2 : BaseActivity() {
    private var m2Bg: ImageView? = null
    private var m1Bg: ImageView? = null
    private var pagView: PAGView? = null
    private var ivClose: ImageView? = null
    override fun initView(savedInstanceState: Bundle?) {
        // Full width with wrapped height, so the window is sized to its content instead of filling
        // the screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        m2Bg = findViewById(R.id.m2_bg)
        m1Bg = findViewById(R.id.m1_bg)
        pagView = findViewById(R.id.pag_view)
        ivClose = findViewById(R.id.iv_close)

    }

    override fun initData() {
        if (pagView != null) {
            pagView!!.setRepeatCount(-1)
            val compositionPath =
                PAGFile.Load(assets, "finger_click_bmp.pag")
            pagView!!.setComposition(compositionPath)
            pagView!!.play()
        }

    }

    override fun initClick() {
        ivClose?.setOnClickListener(View.OnClickListener {
            onBackPressed();
        })
        m1Bg?.setOnClickListener(View.OnClickListener {
            ToastUtil.show("该测肤仪不支持水油检测")
        })
        m2Bg?.setOnClickListener(View.OnClickListener {
            openPermission();
        })
    }

    private fun openPermission() {
        // Bluetooth is requested first, but the GPS check and the branching below run at once
        // without waiting for the user's answer.
        enableBluetooth()
        val context = applicationContext
        // With GPS off, the flow stops at the dialog; tapping the card again after turning GPS on
        // continues it.
        if (!isGpsOPen(context)) {
            val m = MAlertDialog(this, { position ->
                if (position == 1) {
                    //对话框“确定”回调
                    val i = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    startActivity(i)
                }
            }, "确定", "取消", "")
            m.setContent("<br><center><strong>打开定位</strong></center><br>打开定位才能够接收蓝牙哟")
            m.setCancelable(false)
            m.show()
        } else {
            // mDevice is shared through DeviceUtil, so a device connected on another page is seen
            // here; it counts only while BluetoothDeviceManager reports it connected.
            if (mDevice != null && BluetoothDeviceManager.getInstance() != null
                && BluetoothDeviceManager.getInstance().isConnected(mDevice)
            ) {
                // A null name falls through to the disconnect dialog, as does any name without
                // "_M2": "X_M2" opens WaterOilActivity, while "X_M1" gets the dialog.
                if (mDevice.name != null) {
                    val name = mDevice.name
                    if (name.contains("_M2")) {
                        val intent1 = Intent(this, WaterOilActivity::class.java)
                        // The device is passed as a Parcelable under "extra_device"; this page is
                        // not finished, so back returns here.
                        intent1.putExtra("extra_device", mDevice as Parcelable)
                        startActivity(intent1)
                        return
                    }
                }
                val m = MAlertDialog(this, { position ->
                    if (position == 1) {
                        try {
                            // isOpenSound is cleared before the disconnect and set back on the
                            // main looper 6000 ms later; if disconnect throws, the reset is never
                            // posted and the flag stays off.
                            isOpenSound = false
                            MyLog.d("ktag", "handler_daojishi  do")
                            BluetoothDeviceManager.getInstance().disconnect(mDevice)
                            Handler(Looper.getMainLooper()).postDelayed({
                                isOpenSound = true
                            }, 6000)
                        } catch (e: Exception) {
                            MyLog.d("ktag", "e.tostring$e")
                        }
                    }
                }, "断开", "取消", "")
                m.setContent("<br><center><strong>该测肤仪不支持水油检测</strong></center><br>已连接的M1（白色款）设备不支持水油功能，是否断开？")
                m.setCancelable(false) //不能点非确定和取消以外的地方
                m.show()
                return
            }
            // With nothing connected, the guide gets position "-1", and this page finishes so back
            // skips it.
            val intent = Intent(applicationContext, ShowGuideConBleWaterOilActivity::class.java)
            intent.putExtra("position", "-1")
            startActivity(intent)
            finish()
        }
    }

    /**
     * GPS是否打开
     *
     * @param context
     * @return true 表示开启
     */
    private fun isGpsOPen(context: Context): Boolean {
        // Only the GPS provider counts, so a device with just network location on is treated as
        // off and gets the dialog.
        val locationManager = context.getSystemService(LOCATION_SERVICE) as LocationManager
        // 通过GPS卫星定位，定位级别可以精确到街（通过24颗卫星定位，在室外和空旷的地方定位准确、速度快）
        val gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        return gps
    }

    private fun enableBluetooth() {
        val context1 = this
        // When Bluetooth is already on, only the options menu is refreshed; otherwise BleUtil is
        // asked to enable it with the argument 1.
        if (BleUtil.isBleEnable(context1)) {
            val context2 = this
            BleUtil.isSupportBle(context2)
            val context = this
            BleUtil.isBleEnable(context)
            invalidateOptionsMenu()
        } else {
            BleUtil.enableBluetooth(this, 1)
        }
    }

    override fun getLayoutResId(): Int {

        return R.layout.activity_device_select2;
    }
}
