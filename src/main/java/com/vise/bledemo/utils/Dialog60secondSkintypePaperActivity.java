/*
 * Shows a dialog-style screen and reports a tracking event for each visit. onResume sends a
 * visible event and records the start time. Each way out (the cancel text, goback and
 * gotopapercheck) sends a hidden event with its own parameter and the whole seconds since that
 * start, then finishes; gotopapercheck first opens NoInstrumentActivity. Reports go through a
 * lazily created SettingRequestService, and a successful result is only logged.
 */
package com.vise.bledemo.utils;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.setting.NoInstrumentActivity;
import com.vise.bledemo.base.BaseBean;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.SettingRequestService;

import org.json.JSONException;

public class Dialog60secondSkintypePaperActivity extends AppCompatActivity {

    private TextView tvCancel;
    private SettingRequestService settingRequestService;
    long buriedPointSecond=0;
    long buriedPointTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_dialog60second_skintype_paper);
        getWindow().setLayout(-1, -2);
        setFinishOnTouchOutside(false);

        tvCancel = (TextView) findViewById(R.id.tv_cancel);

        // CustomClickListener drops repeat taps within 800 ms, so one tap sends one report.
        tvCancel.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                addBuriedPoint(0, "1");
                finish();
            }
        });

    }

    /**
     * Has the View-argument signature that android:onClick handlers need.
     */
    public void goback(View view) {
        addBuriedPoint(0, "2");
        finish();
    }

    public void gotopapercheck(View view) {
        addBuriedPoint(0, "0");
        startActivity(new Intent(this, NoInstrumentActivity.class));
        finish();
    }

    private void addBuriedPoint(int isVisible, String param) {
        if (settingRequestService == null) {
            settingRequestService = new SettingRequestService(this);
        }

        // An isVisible of 1 resets the timer, and any other value measures from it. For example,
        // resuming at 10,000 ms and leaving at 73,500 ms gives 63 seconds, with the fraction
        // truncated.
        if(isVisible==1){
            buriedPointSecond=0;
            buriedPointTime = System.currentTimeMillis();
        }else {
            long currentTimeMillis = System.currentTimeMillis();
            buriedPointSecond = (currentTimeMillis - buriedPointTime)/1000;
        }

        // The error handler is empty, so a failed report is dropped without a retry.
        settingRequestService.addBuriedPoint(1, isVisible, 6, param, buriedPointSecond, new ResponseCallBack() {
            @Override
            public void success(String responseInfo) throws JSONException {
                try {
                    BaseBean mBaseBean = new Gson().fromJson(responseInfo, BaseBean.class);
                    if (mBaseBean.isFlag()) {
                        Log.d("addBuriedPoint:", isVisible + "-" + 1 + ":" + param);
                    } else {
                        error(mBaseBean.getMessage());
                    }
                } catch (Exception e) {
                    error(e.toString());
                }
            }

            @Override
            public void error(String errorMsg) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        addBuriedPoint(1, "");
    }
}
