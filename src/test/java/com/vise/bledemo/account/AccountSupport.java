package com.vise.bledemo.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.vise.bledemo.AppContent;
import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.R;
import com.vise.bledemo.common.SharePrefrencesUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import uverify.UVerifyActivity;

/** Signs a phone number in through the sign-in screen, and reads what the replacement server holds. */
final class AccountSupport {
    private AccountSupport() {
    }

    /** Signs in (consent given before) and returns the screen the sign-in screen opens next. */
    static Intent signIn(String phone) {
        SharePrefrencesUtil.putBool(RuntimeEnvironment.getApplication(), AppContent.initSdk, true);
        System.setProperty("uverify.phone", phone);
        UVerifyActivity signIn = Robolectric.buildActivity(UVerifyActivity.class).setup().get();
        signIn.findViewById(R.id.tv_login).performClick();
        AppTestSupport.waitFor(signIn::isFinishing);
        return shadowOf(signIn).getNextStartedActivity();
    }

    static Intent next(Activity from, Class<? extends Activity> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Lays the list out on a phone-sized screen and returns the row at position. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String get(String path) throws Exception {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url("https://api.example" + path).build()).execute()) {
            return response.body().string();
        }
    }

    static JSONArray getArray(String path) throws Exception {
        return new JSONArray(get(path));
    }

    static JSONObject getObject(String path) throws Exception {
        return new JSONObject(get(path));
    }
}
