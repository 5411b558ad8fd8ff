/*
 * Guides the user through nine detector pictures in the order of PARTS, one for each press of the
 * take button. takePicture asks ScanDeviceUtil for a picture named from the current step's NUMS
 * and POSITIONS entries. onPicture scores that picture through ScanRecordUtil with the step's
 * TYPES entry, and only an accepted picture keeps its name and advances step. After the ninth
 * picture, finishScan builds the face record, fills in the nine names by index and opens the
 * report. ScanRecordUtil.prepare runs before the first picture and again whenever the test
 * restarts.
 */
package com.vise.bledemo.activity.detection;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.report.DoResultActivity;
import com.vise.bledemo.database.AllFaceInfo;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.MyLog;

import java.io.File;

/**
 * Full-face test (type 0): the detector photographs nine spots in turn (forehead, eye corners,
 * nose, cheeks, middle of the face), each scored as it arrives. The face scores are kept as an
 * AllFaceInfo record and shown in the report.
 */
public class ScanFullFaceActivity extends AppCompatActivity implements ScanDeviceUtil.OnDeviceDataListener {
    private static final String TAG = "ScanFullFaceActivity";

    // The nine pictures: the spot shown to the user, the code and position in the file name
    // (read back by ScanFullFaceUtil) and the picture type of the calculation
    private static final String[] PARTS = {"额头", "额头", "眼角", "眼角", "鼻头", "脸颊", "脸颊", "面中", "面中"};
    /**
     * NUMS, POSITIONS and TYPES run parallel to PARTS: index i of each describes step i, so all
     * four arrays must keep the same length and order.
     */
    private static final int[] NUMS = {0, 0, 2, 2, 5, 4, 4, 9, 9};
    private static final int[] POSITIONS = {1, 2, 1, 2, 0, 1, 2, 0, 1};
    private static final int[] TYPES = {0, 0, 6, 6, 1, 2, 2, 9, 9};

    private TextView tv_part, tv_score, tv_battery, tv_take;
    private ImageView iv_pic;
    private ScanDeviceUtil scanDeviceUtil;
    /**
     * Name of each accepted picture by step; finishScan copies indexes 0..8 into the record's name
     * fields in exactly this order.
     */
    private final String[] fileNames = new String[PARTS.length];
    /**
     * Index into PARTS of the spot being asked for, 0..8; it reaches 9 only on the way into
     * finishScan.
     */
    private int step = 0;
    /**
     * Set from the take request until a picture arrives, so repeated taps don't ask the device for
     * a second picture.
     */
    private boolean waiting = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_scan_full_face);
        tv_part = findViewById(R.id.tv_part);
        tv_score = findViewById(R.id.tv_score);
        tv_battery = findViewById(R.id.tv_battery);
        tv_take = findViewById(R.id.tv_take);
        iv_pic = findViewById(R.id.iv_pic);

        BluetoothLeDevice device = getIntent().getParcelableExtra("extra_device");
        scanDeviceUtil = new ScanDeviceUtil(this, device, this);
        scanDeviceUtil.start();
        // Clears pictures scored in an earlier test, so the face record built at the end covers
        // only this run's pictures.
        ScanRecordUtil.prepare(this);
        showStep();

        tv_take.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePicture();
            }
        });
    }

    private void showStep() {
        tv_part.setText("请将测肤仪贴在" + PARTS[step] + "  " + (step + 1) + "/" + PARTS.length);
    }

    private void takePicture() {
        if (waiting) {
            return;
        }
        waiting = true;
        tv_take.setText("检测中...");
        // Example: step 0 asks for "skin_0_1_" plus the current milliseconds, and step 4 asks for
        // "skin_5_0_" plus the milliseconds.
        scanDeviceUtil.takePicture("skin_" + NUMS[step] + "_" + POSITIONS[step] + "_" + System.currentTimeMillis());
    }

    @Override
    public void onPicture(String fileName, File file) {
        // Every arriving picture re-enables the button, including one rejected below, so the user
        // can retake the same spot.
        waiting = false;
        tv_take.setText("拍照检测");
        byte[] b = ScanRecordUtil.calculatePicture(file, ScanRecordUtil.KIND_PART, TYPES[step], POSITIONS[step]);
        // A null result (unreadable file) or return code 2 rejects the picture; step is unchanged,
        // so the same spot is asked for again.
        if (b == null || b[6] == 2) {
            AfacerToastUtil.showTextToas(this, "图片不清晰，请重新拍摄");
            return;
        }
        iv_pic.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
        tv_score.setText(PARTS[step] + "得分：" + b[0]);
        // Only accepted pictures are queued for upload and get their name kept.
        ScanRecordUtil.keepPicture(this, file);
        fileNames[step] = fileName;
        step++;
        if (step < PARTS.length) {
            showStep();
        } else {
            finishScan();
        }
    }

    /** Scores the face from the nine pictures, keeps the record and opens its report. */
    private void finishScan() {
        // Type 0 marks the full-face test; the record's scores come from every picture scored
        // since the last prepare.
        AllFaceInfo allFaceInfo = ScanRecordUtil.faceRecord(this, 0, scanDeviceUtil.getDevice());
        if (allFaceInfo == null) {
            AfacerToastUtil.showTextToas(this, "检测失败，请重新检测");
            // On failure the test restarts from the first spot; prepare clears the scored
            // pictures, and new pictures overwrite the old fileNames entries.
            step = 0;
            ScanRecordUtil.prepare(this);
            showStep();
            return;
        }
        allFaceInfo.setForehead_name_1(fileNames[0]);
        allFaceInfo.setForehead_name_2(fileNames[1]);
        allFaceInfo.setCanthus_name_1(fileNames[2]);
        allFaceInfo.setCanthus_name_2(fileNames[3]);
        allFaceInfo.setNose_name_1(fileNames[4]);
        allFaceInfo.setCheek_name_1(fileNames[5]);
        allFaceInfo.setCheek_name_2(fileNames[6]);
        allFaceInfo.setMiddleface_path_1(fileNames[7]);
        allFaceInfo.setMiddleface_path_2(fileNames[8]);
        // Saved only now, because faceRecord returns the record unsaved and the picture names have
        // to be set first.
        allFaceInfo.save();
        MyLog.d(TAG, "saved record " + allFaceInfo.getId() + " total " + allFaceInfo.getTotalScore());

        Intent intent = new Intent(this, DoResultActivity.class);
        intent.putExtra("DoFaceInfo", allFaceInfo);
        startActivity(intent);
        // Closing the scan screen means going back from the report doesn't land on a finished
        // test.
        finish();
    }

    @Override
    public void onWater(int waterValue) {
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
