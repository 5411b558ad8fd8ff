package com.vise.bledemo.activity.ai.speechRecognition.token;

import com.alibaba.fastjson.JSONObject;

/**
 * Keeps the speech service's credentials and turns them into the ticket the NUI engine is started
 * with. The values are set by the speech utils before each init; the ticket holds app_key plus
 * what the chosen method uses: a token, an AccessKey pair, or an AccessKey pair with an STS token.
 * No token is fetched here: a method that has none to hand gives a ticket without "token", and
 * the callers then start the engine with an empty ticket.
 */
public class Auth {

    public enum GetTicketMethod {
        // 由app服务端下发token
        GET_TOKEN_FROM_SERVER_FOR_ONLINE_FEATURES,
        // 客户端直接使用已有token
        GET_TOKEN_IN_CLIENT_FOR_ONLINE_FEATURES,
        // 客户端使用AccessKey
        GET_ACCESS_IN_CLIENT_FOR_ONLINE_FEATURES,
        // 客户端使用STS临时AccessKey
        GET_STS_ACCESS_IN_CLIENT_FOR_ONLINE_FEATURES
    }

    private static String appKey = "";
    private static String token = "";
    private static String accessKey = "";
    private static String accessKeySecret = "";
    private static String stsToken = "";

    public static void setAppKey(String key) {
        appKey = key == null ? "" : key;
    }

    public static void setToken(String value) {
        token = value == null ? "" : value;
    }

    public static void setAccessKey(String value) {
        accessKey = value == null ? "" : value;
    }

    public static void setAccessKeySecret(String value) {
        accessKeySecret = value == null ? "" : value;
    }

    public static void setStsToken(String value) {
        stsToken = value == null ? "" : value;
    }

    /**
     * 按鉴权方式生成ticket。The app has no token endpoint of its own, so the server method gives
     * a ticket with app_key only.
     */
    public static JSONObject getTicket(GetTicketMethod method) {
        JSONObject object = new JSONObject();
        if (!appKey.isEmpty()) {
            object.put("app_key", appKey);
        }
        switch (method) {
            case GET_TOKEN_IN_CLIENT_FOR_ONLINE_FEATURES:
                if (!token.isEmpty()) {
                    object.put("token", token);
                }
                break;
            case GET_ACCESS_IN_CLIENT_FOR_ONLINE_FEATURES:
                object.put("ak_id", accessKey);
                object.put("ak_secret", accessKeySecret);
                break;
            case GET_STS_ACCESS_IN_CLIENT_FOR_ONLINE_FEATURES:
                object.put("ak_id", accessKey);
                object.put("ak_secret", accessKeySecret);
                object.put("sts_token", stsToken);
                break;
            default:
                break;
        }
        return object;
    }

    /**
     * Puts the current token into a dialog's parameters when one is set. Tokens here are given
     * by the app and never expire locally, so distance (seconds before expiry) asks for nothing.
     */
    public static JSONObject refreshTokenIfNeed(JSONObject params, long distance) {
        if (!token.isEmpty()) {
            params.put("token", token);
        }
        return params;
    }
}
