/*
 * Shows a full-width popup with two bars whose values are updated from broadcasts. onCreate reads
 * the timestamp extra into a Water2OilUtils instance, binds the views, registers
 * WaterChangeReceiver and shows the default image. Each broadcast caps the raw reading and
 * converts it through Water2OilUtils for the text and the progress. The type extra picks the
 * second formula, the highlighted label and the image, and setPosWay then moves each number over
 * its bar. The receiver is unregistered in onDestroy, and onPause closes the popup.
 */
package com.vise.bledemo.activity.other;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.vise.bledemo.R;
import com.vise.bledemo.utils.ViewUtil;
import com.vise.bledemo.utils.Water2OilUtils;

public class ScanWaterOilPopupActivity2 extends AppCompatActivity {

    private static final String TAG = "WaterChangeReceiver";

    private WaterChangeReceiver mWaterChangeReceiver;
    IntentFilter intentFilter;
    private ImageView ivPic;
    private ProgressBar processBar;
    private TextView tvNum;
    private ProgressBar processBar2;
    private TextView tvNum2;
    private TextView tvTop;
    private TextView tvLeft;
    private TextView tvRight;
    private String timestamp;
    private Water2OilUtils mWater2OilUtils;
    private int randomInt;
    private ImageView ivType;
    private ImageView ivType2;
    private ImageView ivType3;
    private LinearLayout llNum;
    private LinearLayout llNum2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去掉标题
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_water_window2);
        // Stretches the popup window to full screen width while its height follows the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        timestamp = getIntent().getStringExtra("timestamp");
        // The receiver calls this instance for every conversion, so it is created before the
        // receiver is registered.
        mWater2OilUtils = new Water2OilUtils(timestamp);

        //点击弹窗外不关闭
        setFinishOnTouchOutside(false);

        ivPic = (ImageView) findViewById(R.id.iv_pic);
        processBar = (ProgressBar) findViewById(R.id.process_bar);
        llNum = (LinearLayout) findViewById(R.id.ll_num);
        tvNum = (TextView) findViewById(R.id.tv_num);
        processBar2 = (ProgressBar) findViewById(R.id.process_bar2);
        llNum2 = (LinearLayout) findViewById(R.id.ll_num2);
        tvNum2 = (TextView) findViewById(R.id.tv_num2);
        tvTop = (TextView) findViewById(R.id.tv_top);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        tvRight = (TextView) findViewById(R.id.tv_right);
        ivType = (ImageView) findViewById(R.id.iv_type);
        ivType2 = (ImageView) findViewById(R.id.iv_type2);
        ivType3 = (ImageView) findViewById(R.id.iv_type3);

        intentFilter = new IntentFilter();
        intentFilter.addAction("com.andoker.afacer.WaterWindowActivity.changewater");
        mWaterChangeReceiver = new WaterChangeReceiver();
        try {
            registerReceiver(mWaterChangeReceiver, intentFilter);
        } catch (Exception e) {
            Log.e(TAG, "registerReceiver failed", e);
            // Null marks a failed registration, so onDestroy skips unregisterReceiver.
            mWaterChangeReceiver = null;
        }

        // Memory and disk caches are skipped, so this image and each later swap are loaded fresh
        // from the resource.
        Glide.with(this).load(R.mipmap.ic_water_oil_left).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivType);
        ivType.setVisibility(View.VISIBLE);
    }

    /**
     * Moves the number block so its centre sits over the bar's fill end, plus a fixed 48dp offset.
     * The bar width comes from ViewUtil.getViewWidth's callback. A progress of zero leaves the
     * block where it is. Example: progress 50 of max 100 and width 600 give 300. Subtracting half
     * of an 80 px block gives 260, and adding 48dp at density 2 (96 px) gives 356.
     */
    private void setPosWay(ProgressBar progressBar, LinearLayout llNum) {
        ViewUtil.getViewWidth(progressBar, new ViewUtil.OnViewListener() {
            @Override
            public void onView(int width, int height) {
                if (progressBar.getProgress() == 0){
                    return;
                }
                Log.d(TAG, "onView: "+width);
                // progress*width is computed in int before the division by max, which keeps
                // precision until the last step but truncates the result.
                int  myposX= progressBar.getProgress()*width/progressBar.getMax()-llNum.getWidth()/2+ SizeUtils.dp2px(48);
                ViewGroup.MarginLayoutParams pb = (ViewGroup.MarginLayoutParams) llNum.getLayoutParams();
                pb.leftMargin = myposX;
                llNum.setLayoutParams(pb);
            }
        });
    }


    @Override
    protected void onDestroy() {
        if (mWaterChangeReceiver != null) {
            unregisterReceiver(mWaterChangeReceiver);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the foreground closes the popup.
        onBackPressed();
    }


    private class WaterChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            //get intent data
            int watervalue = intent.getIntExtra("watervalue", 0);
            // Readings of 50 or more are capped at 50 before any conversion, so every later call
            // sees at most 50.
            if (watervalue >= 50){
                watervalue=50;
            }
            Log.d(TAG, "onReceive watervalue: " + watervalue);
            Log.d(TAG, "onReceive: mWater2OilUtils.getWaterValue(watervalue" + mWater2OilUtils.getWaterValue(watervalue));
            Log.d(TAG, "onReceive: mWater2OilUtils.getWaterValueForProgress(watervalue" + mWater2OilUtils.getWaterValueForProgress(watervalue));
            Log.d(TAG, "onReceive mWater2OilUtils.getXiahezuoOilValue(watervalue): " + mWater2OilUtils.getXiahezuoOilValue(watervalue));
            Log.d(TAG, "onReceive: mWater2OilUtils.getXiahezuoOilValueForProgress(watervalue)" + mWater2OilUtils.getXiahezuoOilValueForProgress(watervalue));

            // The first bar updates on every broadcast, whatever the type.
            tvNum.setText(String.valueOf(mWater2OilUtils.getWaterValue(watervalue)));
            processBar.setProgress(mWater2OilUtils.getWaterValueForProgress(watervalue));
            setPosWay(processBar, llNum);

            // The type extra selects the oil formula. Types 1, 2 and 3 also move the highlight to one
            // label and swap the region image. Any other value leaves the second bar untouched.
            int containValue = intent.getIntExtra("type", 0);
            switch (containValue) {
                case 1:
                    tvNum2.setText(String.valueOf(mWater2OilUtils.getXiahezuoOilValue(watervalue)));
                    processBar2.setProgress(mWater2OilUtils.getXiahezuoOilValueForProgress(watervalue));
                    setPosWay(processBar2, llNum2);
                    // Each case highlights one label and clears the other two, so at most one
                    // label stays highlighted.
                    tvRight.setBackgroundResource(R.drawable.solid_9eb3ff_11);
                    tvLeft.setBackground(null);
                    tvTop.setBackground(null);
                  Glide.with(ScanWaterOilPopupActivity2.this).load(R.mipmap.ic_water_oil_right).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivType);
                    break;
                case 2:
                    tvNum2.setText(String.valueOf(mWater2OilUtils.getXiaheyouOilValue(watervalue)));
                    processBar2.setProgress(mWater2OilUtils.getXiaheyouOilValueForProgress(watervalue));
                    setPosWay(processBar2, llNum2);
                    tvTop.setBackgroundResource(R.drawable.solid_9eb3ff_11);
                    tvLeft.setBackground(null);
                    tvRight.setBackground(null);
                    Glide.with(ScanWaterOilPopupActivity2.this).load(R.mipmap.ic_water_oil_head).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivType);
                    break;
                case 3:
                    tvNum2.setText(String.valueOf(mWater2OilUtils.getEtouzhongOilValue(watervalue)));
                    processBar2.setProgress(mWater2OilUtils.getEtouzhongOilValueForProgress(watervalue));
                    setPosWay(processBar2, llNum2);
                    tvLeft.setBackgroundResource(R.drawable.solid_9eb3ff_11);
                    tvTop.setBackground(null);
                    tvRight.setBackground(null);
                    // Type 3 shows the same image that onCreate loads first.
                    Glide.with(ScanWaterOilPopupActivity2.this).load(R.mipmap.ic_water_oil_left).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivType);
                    break;
            }
        }
    }

}
