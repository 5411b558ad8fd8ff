package com.vise.bledemo.account;


import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.vise.bledemo.AppTestSupport;

import org.json.JSONArray;
import org.json.JSONObject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;


/** Signs a phone number in through the sign-in screen, and reads what the replacement server holds. */
final class AccountSupport {
    private AccountSupport() {
    }

    static Intent signIn(String phone) {
        return AppTestSupport.signIn(phone);
    }

    static Intent next(Activity from, Class<? extends Activity> expected) {
        return AppTestSupport.next(from, expected);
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
