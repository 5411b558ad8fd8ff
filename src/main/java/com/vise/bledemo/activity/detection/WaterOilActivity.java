/*
 * Measures skin water at three spots in the order of PARTS, one reading for each press of the take
 * button, and derives oil from each reading. The click handler sets waiting and asks
 * ScanDeviceUtil for a water reading. onWater accepts a reading only while waiting is set. It caps
 * the reading at 50, shows the water and oil values and their progress through Water2OilUtils,
 * broadcasts the reading to the water pop-ups and stores it at values[step]. After the third
 * reading, step returns to 0 and WaterOilValueActivity opens with a copy of the three values and
 * the session timestamp.
 */
package com.vise.bledemo.activity.detection;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.other.WaterOilValueActivity;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.utils.Water2OilUtils;

import java.io.File;

/**
 * Water/oil test with the M2 detector: the water value of the forehead, the left and the right
 * jaw in turn, shown live with the oil value Water2OilUtils derives from it; the three values then
 * open their detail (WaterOilValueActivity).
 */
public class WaterOilActivity extends AppCompatActivity implements ScanDeviceUtil.OnDeviceDataListener {

    // 0 额头 1 下颌左 2 下颌右, the order WaterOilValueActivity reads them in
    private static final String[] PARTS = {"额头中", "下颌左", "下颌右"};
    // the pop-ups' type of each part: 3 额头中, 1 下颌左, 2 下颌右
    private static final int[] POPUP_TYPES = {3, 1, 2};

    private TextView tv_part, tv_battery, tv_take, tv_water, tv_oil;
    private ProgressBar process_bar, process_bar2;
    private ScanDeviceUtil scanDeviceUtil;
    private Water2OilUtils mWater2OilUtils;
    /**
     * Set once in onCreate; the same string goes to Water2OilUtils and to WaterOilValueActivity,
     * and later rounds reuse it.
     */
    private String timestamp;
    /**
     * Water reading of each part by step, already capped at 50.
     */
    private final int[] values = new int[PARTS.length];
    private int step = 0;
    /**
     * Blocks double taps, and makes onWater drop readings that arrive when none was asked for.
     */
    private boolean waiting = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_water_oil);
        tv_part = findViewById(R.id.tv_part);
        tv_battery = findViewById(R.id.tv_battery);
        tv_take = findViewById(R.id.tv_take);
        tv_water = findViewById(R.id.tv_water);
        tv_oil = findViewById(R.id.tv_oil);
        process_bar = findViewById(R.id.process_bar);
        process_bar2 = findViewById(R.id.process_bar2);
        // From now on the home tile goes straight to the connection guide
        SharePrefrencesUtil.putBool(this, "WaterOilActivity", true);

        timestamp = "" + System.currentTimeMillis();
        mWater2OilUtils = new Water2OilUtils(timestamp);
        BluetoothLeDevice device = getIntent().getParcelableExtra("extra_device");
        scanDeviceUtil = new ScanDeviceUtil(this, device, this);
        scanDeviceUtil.start();
        showStep();

        tv_take.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (waiting) {
                    return;
                }
                waiting = true;
                tv_take.setText("检测中...");
                scanDeviceUtil.takeWater();
            }
        });
    }

    private void showStep() {
        tv_part.setText("请将测肤仪贴在" + PARTS[step] + "  " + (step + 1) + "/" + PARTS.length);
    }

    @Override
    public void onWater(int waterValue) {
        if (!waiting) {
            return;
        }
        waiting = false;
        tv_take.setText("开始检测");
        // The cap applies to everything below: a reading of 63 is shown, broadcast and stored as
        // 50.
        int value = Math.min(waterValue, 50);
        tv_water.setText(mWater2OilUtils.getWaterValue(value) + "%");
        process_bar.setProgress(mWater2OilUtils.getWaterValueForProgress(value));
        int oil;
        int oilProgress;
        // Each part has its own oil conversion; step 2 takes the else branch.
        if (step == 0) {
            oil = mWater2OilUtils.getEtouzhongOilValue(value);
            oilProgress = mWater2OilUtils.getEtouzhongOilValueForProgress(value);
        } else if (step == 1) {
            oil = mWater2OilUtils.getXiahezuoOilValue(value);
            oilProgress = mWater2OilUtils.getXiahezuoOilValueForProgress(value);
        } else {
            oil = mWater2OilUtils.getXiaheyouOilValue(value);
            oilProgress = mWater2OilUtils.getXiaheyouOilValueForProgress(value);
        }
        tv_oil.setText(oil + "%");
        process_bar2.setProgress(oilProgress);

        // the water pop-ups follow the same reading
        Intent intent = new Intent("com.andoker.afacer.WaterWindowActivity.changewater");
        intent.putExtra("watervalue", value);
        // POPUP_TYPES maps step to pop-up type: step 0 sends 3, step 1 sends 1, step 2 sends 2.
        intent.putExtra("type", POPUP_TYPES[step]);
        sendBroadcast(intent);

        // Stored before step advances, so the value lands at the index of the part just measured.
        values[step] = value;
        step++;
        if (step < PARTS.length) {
            showStep();
        } else {
            // Resetting step lets a new round start from the forehead after returning; the clone
            // keeps the next round's writes out of the array passed on.
            step = 0;
            showStep();
            WaterOilValueActivity.start(this, timestamp, values.clone());
        }
    }

    @Override
    public void onPicture(String fileName, File file) {
    }

    @Override
    public void onBattery(String level) {
        tv_battery.setText("电量：" + level + "%");
    }

    public void goback(View view) {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Ends the device work started in onCreate.
        scanDeviceUtil.stop();
        super.onDestroy();
    }
}
