package com.vise.bledemo.habits;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vise.bledemo.bean.UserBean;
import com.vise.bledemo.database.DrinkRecordModel;
import com.vise.bledemo.utils.UserInfo;

import java.util.UUID;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.robolectric.RuntimeEnvironment;

/** A fresh signed-in user for each test, and a look at what the replacement server holds. */
final class Habits {
    private Habits() {
    }

    static String signIn() {
        UserBean user = new UserBean();
        user.setUser_id("habits-" + UUID.randomUUID());
        new UserInfo(RuntimeEnvironment.getApplication(), user);
        return user.getUser_id();
    }

    /** A cup of today already stored on the phone. */
    static void storeCup(String userId, int ml) {
        DrinkRecordModel cup = new DrinkRecordModel();
        cup.id = userId;
        cup.user_id = userId;
        cup.beverage_content = ml;
        cup.timestamp = System.currentTimeMillis() / 1000;
        cup.save();
    }

    /** GET https://api.example/afacer/{path}: the reply's JSON. */
    static JsonObject server(String path) {
        Request request = new Request.Builder().url("https://api.example/afacer/" + path).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
