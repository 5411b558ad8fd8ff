/*
 * Shows a small untitled popup with a water percentage that is updated from broadcasts. onCreate
 * builds the view, sets the three fixed grade labels and registers WaterChangeReceiver. Each
 * broadcast sets the percentage text and the progress bar, then setPos moves the text along the
 * bar. The receiver is unregistered in onDestroy, and onPause closes the popup through
 * onBackPressed.
 */
package com.vise.bledemo.activity.other;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.vise.bledemo.R;
import com.vise.bledemo.utils.MyLog;

public class ScanWaterOilPopupActivity extends AppCompatActivity {

    private ProgressBar progesss4; //检测结果
    private TextView progesss_value4;

    private TextView tv_you;
    private TextView tv_liang;
    private TextView tv_gan;

    private WaterChangeReceiver mWaterChangeReceiver;
    IntentFilter intentFilter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去掉标题
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_water_window);
        //点击弹窗外不关闭
        setFinishOnTouchOutside(false);
        progesss_value4 = (TextView) findViewById(R.id.progesss_value4);
        progesss4 = (ProgressBar) findViewById(R.id.progesss4);

        tv_you = (TextView) findViewById(R.id.tv_you);
        tv_you.setText("优 >=20%");
        tv_liang = (TextView) findViewById(R.id.tv_liang);
        tv_liang.setText("良 10~19%");
        tv_gan = (TextView) findViewById(R.id.tv_gan);
        tv_gan.setText("干 <=9%");

        intentFilter = new IntentFilter();
        // This action must match the one the sender broadcasts. Registration errors are logged,
        // and the popup then receives no updates.
        intentFilter.addAction("com.andoker.afacer.WaterWindowActivity.changewater");
        mWaterChangeReceiver = new WaterChangeReceiver();
        try {
            registerReceiver(mWaterChangeReceiver, intentFilter);
        } catch (Exception e) {
            MyLog.e("ScanWaterOilPopup", "registerReceiver failed: " + e);
            mWaterChangeReceiver = null;
        }
    }

    /**
     * Places the value text over the bar's fill end, taking the bar width as 221dp. Example at
     * density 2: w is 442. With progress 60 and text width 100, 60*442/100 is 265 in integer
     * division. That does not pass the right edge (265+30 ≤ 442) and is not under 70, so
     * leftMargin is 265-70 = 195. Near either end the margin is clamped to 0, or to w minus 1.1
     * text widths.
     */
    public void setPos(ProgressBar bar, TextView text) {
        int w = dp2px(221, this);
        MyLog.e("w=====", "" + w);
        ViewGroup.MarginLayoutParams pb = (ViewGroup.MarginLayoutParams) text.getLayoutParams();
        int max = bar.getProgress();
        int textWidth = text.getWidth();
        if (max * w / 100 + 0.3 * textWidth > w) {
            pb.leftMargin = (int) (w - textWidth * 1.1);
        } else if(max*w/100<0.7*textWidth){
            pb.leftMargin=0;
        }else {
            pb.leftMargin = (int) (max * w / 100 - 0.7 * textWidth);
        }
        text.setLayoutParams(pb);
    }

    public static int dp2px(int dp, Context context) {
        return dip2px(context, dp);
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel, so 221dp at density 2.75
        // (607.75) gives 608.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    protected void onDestroy() {
        // Null here means registration failed in onCreate, so there is nothing to unregister.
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
            progesss_value4.setText(watervalue + "%");
            // Scales the reading by 3.33 and rounds up, so 30 becomes 100 (from 99.9) and 10
            // becomes 34 (from 33.3).
            progesss4.setProgress((int) Math.ceil(watervalue * 3.33));
            setPos(progesss4,progesss_value4);

            int containValue = intent.getIntExtra("type", 0);
        }
    }

}
