/*
 * Walks through four cheek placements, two on the left and two on the right. showStep prompts the
 * current part, and a tap asks ScanDeviceUtil for a picture named with code 4 and the step.
 * onPicture scores the picture with the cheek calculation, shows the scores, keeps the file and
 * its name, then moves on. After the fourth picture, finishScan asks ScanRecordUtil for the face
 * record, fills in its picture names, saves it and opens DoResultActivity. A rejected picture
 * repeats the same step; a failed record restarts from 1/4.
 */
package com.vise.bledemo.activity.detection;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.report.DoResultActivity;
import com.vise.bledemo.database.AllFaceInfo;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.DpDxToolUtil;
import com.vise.bledemo.utils.MyLog;

import java.io.File;

/**
 * Cheek test (type 2): two pictures of each cheek, each scored by the cheek calculation and shown
 * on the four bars (overall, pore, smoothness, fine lines). The face scores are kept as an
 * AllFaceInfo record and shown in the report.
 */
public class ScanCheekActivity extends AppCompatActivity implements ScanDeviceUtil.OnDeviceDataListener {
    private static final String TAG = "ScanCheekActivity";

    /**
     * This order is the order of the steps and of fileNames; the prompt shows the position as n/4.
     */
    private static final String[] PARTS = {"左脸颊", "左脸颊", "右脸颊", "右脸颊"};
    // code 4 in the file name: cheek pictures, type 2 of the calculation
    private static final int NUM = 4;
    private static final int TYPE = 2;

    ProgressBar progesss1;
    ProgressBar progesss2;
    ProgressBar progesss3;
    ProgressBar progesss4;
    TextView progesssValue1;
    TextView progesssValue2;
    TextView progesssValue3;
    TextView progesssValue4;

    private TextView tv_part, tv_battery, tv_take;
    private ImageView iv_pic;
    private ScanDeviceUtil scanDeviceUtil;
    /**
     * Indexed by step; each entry holds the accepted file name, with .jpg, for that part.
     */
    private final String[] fileNames = new String[PARTS.length];
    /**
     * Index into PARTS of the part to take next, 0 to 3 while scanning; it reaches 4 only just
     * before finishScan.
     */
    private int step = 0;
    private boolean waiting = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This has to come before setContentView, because Android rejects window features
        // requested after the content is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_scan_part);
        ((TextView) findViewById(R.id.tv_title)).setText("脸颊检测");
        tv_part = findViewById(R.id.tv_part);
        tv_battery = findViewById(R.id.tv_battery);
        tv_take = findViewById(R.id.tv_take);
        iv_pic = findViewById(R.id.iv_pic);
        progesss1 = findViewById(R.id.progesss1);
        progesssValue1 = findViewById(R.id.progesss_value1);
        progesss2 = findViewById(R.id.progesss2);
        progesssValue2 = findViewById(R.id.progesss_value2);
        progesss3 = findViewById(R.id.progesss3);
        progesssValue3 = findViewById(R.id.progesss_value3);
        progesss4 = findViewById(R.id.progesss4);
        progesssValue4 = findViewById(R.id.progesss_value4);

        // A null device still gets the receiver and bus registered in ScanDeviceUtil, but no
        // connection.
        BluetoothLeDevice device = getIntent().getParcelableExtra("extra_device");
        scanDeviceUtil = new ScanDeviceUtil(this, device, this);
        scanDeviceUtil.start();
        ScanRecordUtil.prepare(this);
        // The first prompt, 请将测肤仪贴在左脸颊  1/4, shows before any tap.
        showStep();

        tv_take.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePicture();
            }
        });
    }

    private void showStep() {
        // step + 1 turns the index into a count: at step 2 the prompt reads 右脸颊 3/4.
        tv_part.setText("请将测肤仪贴在" + PARTS[step] + "  " + (step + 1) + "/" + PARTS.length);
    }

    private void takePicture() {
        // Taps are ignored while a picture request is pending.
        if (waiting) {
            return;
        }
        waiting = true;
        tv_take.setText("检测中...");
        // At step 1 the name is skin_4_1_ followed by the milliseconds; onPicture gets it back
        // with .jpg added.
        scanDeviceUtil.takePicture("skin_" + NUM + "_" + step + "_" + System.currentTimeMillis());
    }

    @Override
    public void onPicture(String fileName, File file) {
        waiting = false;
        tv_take.setText("拍照检测");
        byte[] b = ScanRecordUtil.calculatePicture(file, ScanRecordUtil.KIND_CHEEK, TYPE, step);
        // A null result, or 2 in byte 6, rejects the picture; step is not advanced, so the same
        // part is asked for again.
        if (b == null || b[6] == 2) {
            AfacerToastUtil.showTextToas(this, "图片不清晰，请重新拍摄");
            return;
        }
        iv_pic.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
        showScores(b);
        // Only accepted pictures are kept, and this happens before the step moves on.
        ScanRecordUtil.keepPicture(this, file);
        fileNames[step] = fileName;
        step++;
        // This check keeps showStep from reading PARTS[4]; after the fourth picture the scan ends
        // instead.
        if (step < PARTS.length) {
            showStep();
        } else {
            finishScan();
        }
    }

    /** The picture's overall, pore, smoothness and fine-line scores on the four bars. */
    private void showScores(byte[] b) {
        progesss1.setProgress(b[0]);
        progesssValue1.setText(b[0] + "分");
        progesss2.setProgress(b[1]);
        progesssValue2.setText(b[1] + "分");
        progesss3.setProgress(b[2]);
        progesssValue3.setText(b[2] + "分");
        progesss4.setProgress(b[3]);
        progesssValue4.setText(b[3] + "分");
        // The labels are placed once the new texts are measured; the runnables read the
        // progress fields at run time, so the values current then are drawn.
        progesss1.post(new Runnable() {
            public void run() {
                setPos(progesss1, progesssValue1);
            }
        });
        progesss2.post(new Runnable() {
            public void run() {
                setPos(progesss2, progesssValue2);
            }
        });
        progesss3.post(new Runnable() {
            public void run() {
                setPos(progesss3, progesssValue3);
            }
        });
        progesss4.post(new Runnable() {
            public void run() {
                setPos(progesss4, progesssValue4);
            }
        });
    }

    /** Places the value label over the bar's fill point, kept inside the bar at both ends. */
    public void setPos(ProgressBar bar, TextView text) {
        int w = DpDxToolUtil.dip2px(this, 221);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) text.getLayoutParams();
        int progress = bar.getProgress();
        int textWidth = text.getWidth();
        // With w at 442 px and a 60 px label, progress 50 sets the margin to 221 - 42 = 179.
        // Progress 98 (433 + 18 is over 442) pins it at 442 - 66 = 376, and progress 5 (22, under
        // 42) puts it at 0.
        if (progress * w / 100 + 0.3 * textWidth > w) {
            params.leftMargin = (int) (w - textWidth * 1.1);
        } else if (progress * w / 100 < 0.7 * textWidth) {
            params.leftMargin = 0;
        } else {
            params.leftMargin = (int) (progress * w / 100 - 0.7 * textWidth);
        }
        text.setLayoutParams(params);
    }

    /** Scores the cheeks from the four pictures, keeps the record and opens its report. */
    private void finishScan() {
        // The 2 here is the same value as TYPE; a null result is treated as a failed test.
        AllFaceInfo allFaceInfo = ScanRecordUtil.faceRecord(this, 2, scanDeviceUtil.getDevice());
        if (allFaceInfo == null) {
            AfacerToastUtil.showTextToas(this, "检测失败，请重新检测");
            // Back to step 0 with ScanRecordUtil prepared again, so all four parts are retaken;
            // fileNames entries are overwritten as new pictures are accepted.
            step = 0;
            ScanRecordUtil.prepare(this);
            showStep();
            return;
        }
        // the report shows a cheek test's pictures from these four fields: left, then right
        allFaceInfo.setCheek_name_1(fileNames[0]);
        allFaceInfo.setCheek_name_2(fileNames[1]);
        allFaceInfo.setForehead_name_1(fileNames[2]);
        allFaceInfo.setForehead_name_2(fileNames[3]);
        // save runs after the names are set, so the stored record carries them.
        allFaceInfo.save();
        MyLog.d(TAG, "saved record " + allFaceInfo.getId() + " total " + allFaceInfo.getTotalScore());

        Intent intent = new Intent(this, DoResultActivity.class);
        intent.putExtra("DoFaceInfo", allFaceInfo);
        startActivity(intent);
        // Finishing here keeps back from the report from returning to this completed scan.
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
        // Stops the picture and battery callbacks before the activity is torn down.
        scanDeviceUtil.stop();
        super.onDestroy();
    }
}
