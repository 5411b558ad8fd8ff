package com.vise.bledemo.account;

import org.json.JSONArray;
import org.json.JSONObject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Reads what the replacement server holds, as the app's host names it. */
final class ServerQuery {
    private ServerQuery() {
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
