/*
 * Lets the user test any spot as often as they like. onCreate starts ScanDeviceUtil with the
 * device from the intent and prepares ScanRecordUtil. Each tap asks for one picture, and onPicture
 * scores it with the part calculation and fills the four bars; setPos then places each value label
 * once the bars are updated. The waiting flag allows one request at a time and is cleared when a
 * picture arrives. A counter numbers the accepted tests; a rejected picture changes nothing but
 * the button text.
 */
package com.vise.bledemo.activity.detection;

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
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.DpDxToolUtil;

import java.io.File;

/**
 * Free test: the detector photographs any spot the user holds it to, as often as the user likes;
 * each picture's overall, pore, smoothness and fine-line scores show on the four bars. Nothing
 * is kept as a record.
 */
public class ScanAnywayActivity extends AppCompatActivity implements ScanDeviceUtil.OnDeviceDataListener {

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
     * Counts accepted pictures only, for the "第n次检测" line.
     */
    private int times = 0;
    private boolean waiting = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_scan_part);
        ((TextView) findViewById(R.id.tv_title)).setText("随心测");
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
        tv_part.setText("将测肤仪贴在想测的部位");

        // The device may be null; ScanDeviceUtil then still registers its receiver and bus, but
        // connects nothing.
        BluetoothLeDevice device = getIntent().getParcelableExtra("extra_device");
        scanDeviceUtil = new ScanDeviceUtil(this, device, this);
        scanDeviceUtil.start();
        ScanRecordUtil.prepare(this);

        tv_take.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while a picture is pending is ignored, so at most one request is ever
                // outstanding.
                if (waiting) {
                    return;
                }
                waiting = true;
                tv_take.setText("检测中...");
                // The name uses code 0, index 0 and the current milliseconds; ScanDeviceUtil
                // reports it back to onPicture as this name plus .jpg in the skin picture folder.
                scanDeviceUtil.takePicture("skin_0_0_" + System.currentTimeMillis());
            }
        });
    }

    @Override
    public void onPicture(String fileName, File file) {
        // The flag is cleared before the checks, so a rejected picture still lets the user tap
        // again.
        waiting = false;
        tv_take.setText("拍照检测");
        byte[] b = ScanRecordUtil.calculatePicture(file, ScanRecordUtil.KIND_PART, 0, 0);
        // A null result, or 2 in byte 6, rejects the picture; the counter, the image and the bars
        // keep the last accepted values.
        if (b == null || b[6] == 2) {
            AfacerToastUtil.showTextToas(this, "图片不清晰，请重新拍摄");
            return;
        }
        times++;
        iv_pic.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
        tv_part.setText("第" + times + "次检测");
        // Bytes 0 to 3 feed both a bar and its label, so a score of 73 shows as 73分.
        progesss1.setProgress(b[0]);
        progesssValue1.setText(b[0] + "分");
        progesss2.setProgress(b[1]);
        progesssValue2.setText(b[1] + "分");
        progesss3.setProgress(b[2]);
        progesssValue3.setText(b[2] + "分");
        progesss4.setProgress(b[3]);
        progesssValue4.setText(b[3] + "分");
        // Each runnable is posted, so setPos runs after this callback returns and reads the
        // label's width and the bar's progress at that time.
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
        // Worked case with w at 442 px and a 60 px label. Progress 50 puts the fill at 221, giving
        // a margin of 221 - 42 = 179. Progress 98 gives 433, and 433 + 18 passes 442, so the
        // margin is 442 - 66 = 376. Progress 5 gives 22, which is under 42, so the margin is 0.
        int w = DpDxToolUtil.dip2px(this, 221);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) text.getLayoutParams();
        int progress = bar.getProgress();
        int textWidth = text.getWidth();
        if (progress * w / 100 + 0.3 * textWidth > w) {
            params.leftMargin = (int) (w - textWidth * 1.1);
        } else if (progress * w / 100 < 0.7 * textWidth) {
            params.leftMargin = 0;
        } else {
            params.leftMargin = (int) (progress * w / 100 - 0.7 * textWidth);
        }
        text.setLayoutParams(params);
    }

    /**
     * Only picture requests are made here, so any water value is ignored.
     */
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
        // Stops this screen from receiving pictures and battery levels before it goes away.
        scanDeviceUtil.stop();
        super.onDestroy();
    }
}
