/*
 * Sends JSON requests straight to the server through one shared OkHttp client and parses each
 * reply body as a JSON object, bypassing the app's own request code.
 */
package com.vise.bledemo.course;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Asks the replacement server directly, at the app's own addresses, what it holds. */
final class CourseServer {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private CourseServer() {
    }

    static JsonObject post(String url, String json) {
        return call(new Request.Builder().url(url).post(RequestBody.create(MediaType.parse("application/json"), json)).build());
    }

    static JsonObject get(String url) {
        return call(new Request.Builder().url(url).build());
    }

    private static JsonObject call(Request request) {
        // try-with-resources closes the response. Any failure, whether a network error, a missing
        // body or a reply that is not a JSON object, becomes an AssertionError that fails the
        // calling test.
        try (Response response = CLIENT.newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
