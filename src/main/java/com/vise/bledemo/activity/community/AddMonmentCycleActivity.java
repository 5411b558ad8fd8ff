package com.vise.bledemo.activity.community;

import android.app.Activity;
import android.content.Context;

import com.vise.bledemo.bean.monment.MonmentTopicBean;

/** Placeholder, replaced below. */
public class AddMonmentCycleActivity extends Activity {
    public static void startActivity(Context context) {
    }

    public static void startActivity(Context context, MonmentTopicBean monmentTopicBean) {
    }
}
