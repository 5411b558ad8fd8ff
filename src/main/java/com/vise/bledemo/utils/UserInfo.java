/*
 * Keeps the signed-in user's profile in shared preferences and sends profile edits to the server.
 * A static user_id, shared by every instance, prefixes each per-user key, so user 42's nickname is
 * stored under "42nickname"; only the bare "user_id" key is global. Each getter and setter goes
 * through SharePrefrencesUtil on every call, using the Context given to the constructor. doPost
 * sends the profile as a form, and only on a success reply writes the same fields back under the
 * sent id.
 */
package com.vise.bledemo.utils;

import android.content.Context;
import android.util.Log;

import cn.prilalix.util.AddressUtil;

import com.vise.bledemo.AppContent;
import com.vise.bledemo.bean.UserBean;
import com.vise.bledemo.common.SharePrefrencesUtil;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.charset.UnsupportedCharsetException;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONObject;

public class UserInfo {
    /**
     * Shared by all instances and reassigned by the constructors, getUser_id, getCountry and a
     * successful doPost. Every key built below uses whatever value it holds at call time, and a
     * null id yields keys starting with "null".
     */
    public static String user_id;
    String nickname;//微信昵称
    String user_phone;//手机号
    String wx_openid;
    String con_use_days;
    String score_;
    int born_year;
    String gender;
    String level;
    String icon_url;
    private Context context;
    String province;
    String city;
    String country;
    String usertag = "";
    String usersTagChecked = "";
    String tribe = "";

    public UserInfo(Context context, UserBean user_bean) {
        this.context = context;
        // The static id is taken from the bean only when the boolean stored under AppContent's
        // searchSockList key is false; otherwise the previous static id stays, while the writes
        // below still use the bean's own id.
        if (!SharePrefrencesUtil.getBool(context, (new AppContent()).searchSockList)) {
            user_id = user_bean.getUser_id();
            Log.d("UserInfo","！！UserInfo: "+user_bean.toString());
        }

        // The "" + prefix turns a null getter result into the literal text "null", which is why
        // getCity and getProvince treat "null" as absent.
        SharePrefrencesUtil.putString(getContext(), "user_id", "" + user_bean.getUser_id());
        SharePrefrencesUtil.putString(getContext(), user_bean.getUser_id() + "nickname", "" + user_bean.getNickname());
        SharePrefrencesUtil.putString(getContext(), user_bean.getUser_id() + "user_phone", "" + user_bean.getUser_phone());
        SharePrefrencesUtil.putString(getContext(), user_bean.getUser_id() + "wx_openid", "" + user_bean.getWx_openid());
        SharePrefrencesUtil.putInt(getContext(), user_bean.getUser_id() + "con_use_days", user_bean.getCon_use_days());
        SharePrefrencesUtil.putInt(getContext(), user_bean.getUser_id() + "score_", user_bean.getScore_());
        SharePrefrencesUtil.putInt(getContext(), user_bean.getUser_id() + "level", user_bean.getLevel());
        SharePrefrencesUtil.putString(getContext(), user_bean.getUser_id() + "icon_url", "" + user_bean.getIcon_url());
        SharePrefrencesUtil.putInt(getContext(), user_bean.getUser_id() + "gender", user_bean.getGender());
        SharePrefrencesUtil.putInt(getContext(), user_bean.getUser_id() + "born_year", user_bean.getBorn_year());
        SharePrefrencesUtil.putString(getContext(), user_bean.getUser_id() + "country", "" + user_bean.getCountry());
        SharePrefrencesUtil.putString(getContext(), user_bean.getUser_id() + "province", "" + user_bean.getProvince());
        SharePrefrencesUtil.putString(getContext(), user_bean.getUser_id() + "city", "" + user_bean.getCity());
        MyLog.d("ktag", "user_bean.getUsertag():" + user_bean.getUsertag());
        SharePrefrencesUtil.putString(getContext(), user_bean.getUser_id() + "usertag", "" + user_bean.getUsertag());
        SharePrefrencesUtil.putString(getContext(), user_bean.getUser_id() + "tribe", "" + user_bean.getTribe());
        // setLabelFlag keys on the static user_id, so when the branch above was skipped the flag
        // is stored under the previous id rather than the bean's.
        setLabelFlag(""+user_bean.getLabelFlag()+"");
        MyLog.d("getLabelFlag", "user_bean.getLabelFlag():" + user_bean.getLabelFlag());
    }

    public String getLabelFlag() {
        return SharePrefrencesUtil.getString(getContext(), user_id + "label_flag");
    }

    public void setLabelFlag(String labelFlag) {
        SharePrefrencesUtil.putString(getContext(), user_id + "label_flag", labelFlag);
    }

    public String getClockDataOver(String moudleName) {
        // The module name is appended straight to the id, so it shares one namespace with every
        // other per-user key; a module named "tribe" would read and overwrite the tribe field.
        return SharePrefrencesUtil.getString(getContext(), user_id + moudleName);
    }

    public void setClockDataOver(String moudleName, String clockDataOver) {
        SharePrefrencesUtil.putString(getContext(), user_id + moudleName, clockDataOver);
    }

    public String getTribe() {
        return SharePrefrencesUtil.getString(getContext(), user_id + "tribe");
    }

    public void setTribe(String tribe) {
        SharePrefrencesUtil.putString(getContext(), user_id + "tribe", tribe);
    }

    public String getUsersTagChecked() {
        return SharePrefrencesUtil.getString(getContext(), user_id + "userstagchecked");
    }

    public void setUsersTagChecked(String usersTagChecked) {
        SharePrefrencesUtil.putString(getContext(), user_id + "userstagchecked", usersTagChecked);
    }

    public String getUsertag() {
        MyLog.d("ktag", "getUsertag:" + SharePrefrencesUtil.getString(getContext(), user_id + "usertag"));
        return SharePrefrencesUtil.getString(getContext(), user_id + "usertag");
    }

    public void setUsertag(String usertag) {
        MyLog.d("ktag", "setUsertag:" + usertag);
        SharePrefrencesUtil.putString(getContext(), user_id + "usertag", usertag);
    }

    private Context getContext() {
        return context;
    }

    public UserInfo(Context context) {
        this.context = context;

        // Loads the stored id only when no instance has set one yet in this process (null or
        // empty); an id already held statically is kept even if the stored one changed since.
        if (user_id == null || "".equals(user_id)) {
            user_id = SharePrefrencesUtil.getString(getContext(), "user_id");
        }

    }

    public String getUser_id() {

        try {
            // Re-reads the stored id on every call and overwrites the static field, so later
            // getters on any instance use the fresh prefix; if the read throws, "0" is returned
            // and the static field keeps its old value.
            user_id = SharePrefrencesUtil.getString(getContext(), "user_id");
        } catch (Exception e) {
            return "0";
        }
        return user_id;
    }

    public String getUser_phone() {
        return SharePrefrencesUtil.getString(getContext(), user_id + "user_phone");
    }

    public String getWx_openid() {
        return SharePrefrencesUtil.getString(getContext(), user_id + "wx_openid");
    }

    public int getCon_use_days() {

        return SharePrefrencesUtil.getInt(getContext(), user_id + "con_use_days");
    }

    public int getScore_() {

        return SharePrefrencesUtil.getInt(getContext(), user_id + "score_");
    }

    public int getLevel() {

        return SharePrefrencesUtil.getInt(getContext(), user_id + "level");
    }

    public int getGender() {
        return SharePrefrencesUtil.getInt(getContext(), user_id + "gender");
    }

    public String getIcon_url() {
        String url = SharePrefrencesUtil.getString(getContext(), user_id + "icon_url");
        // Any stored value containing "http" counts as usable; null, empty, or the text "null"
        // written by the constructor falls back to the fixed default image address.
        if (url != null && url.contains("http")) {
            return url;
        } else {
            url = "https://images.example/head_guangfang.png";
        }

        return url;
    }

    public String getCountry() {
        // Unlike the other getters, this one refreshes the static id from preferences before
        // building its key.
        user_id = SharePrefrencesUtil.getString(getContext(), "user_id");
        return SharePrefrencesUtil.getString(getContext(), user_id + "country");
    }

    public String getCity() {
        String country = SharePrefrencesUtil.getString(getContext(), user_id + "city");
        MyLog.d("ktag", "city:" + country);
        // A null city is stored as "null" by the constructor and doPost, so that text, null and
        // empty all map to the fixed fallback text; otherwise the key is read again and returned.
        if (country == null || country.equals("") || country.equals("null")) {
            return "未知";
        } else {
            return SharePrefrencesUtil.getString(getContext(), user_id + "city");
        }

    }

    public String getProvince() {
        String country =
                SharePrefrencesUtil.getString(getContext(), user_id + "province");
        MyLog.d("ktag", "province:" + country);
        // Same fallback rule as getCity, applied to the province key.
        if (country == null || country.equals("") || country.equals("null")) {
            return "未知";
        } else {
            return SharePrefrencesUtil.getString(getContext(), user_id + "province");
        }
    }

    public String getNickname() {

        return SharePrefrencesUtil.getString(getContext(), user_id + "nickname");
    }


    public String getFourteenFullNine() {
        return SharePrefrencesUtil.getString(getContext(), user_id + "getFourteenFullNine");
    }

    public void setFourteenFullNine(String key) {
        SharePrefrencesUtil.putString(getContext(), user_id + "getFourteenFullNine", key);
    }

    public void setNickname(String key) {
        SharePrefrencesUtil.putString(getContext(), user_id + "nickname", key);
    }

    public void setUser_id(String key) {
        // Writes only the stored id; the static user_id keeps its old value until getUser_id,
        // getCountry or the context-only constructor on an empty id reloads it, so setters called
        // right after still use the old prefix.
        SharePrefrencesUtil.putString(getContext(), "user_id", key);
    }

    public void setUser_phone(String key) {
        SharePrefrencesUtil.putString(getContext(), user_id + "user_phone", key);
    }


    public void setWx_openid(String key) {
        SharePrefrencesUtil.putString(getContext(), user_id + "wx_openid", key);
    }

    public void setLevel(int key) {
        SharePrefrencesUtil.putInt(getContext(), user_id + "level", key);
    }

    public void setIcon_url(String key) {
        SharePrefrencesUtil.putString(getContext(), user_id + "icon_url", key);
    }

    public void setScore_(int key) {
        SharePrefrencesUtil.putInt(getContext(), user_id + "score_", key);
    }

    public void setCon_use_days(int key) {
        SharePrefrencesUtil.putInt(getContext(), user_id + "con_use_days", key);
    }

    public void setGender(int key) {
        SharePrefrencesUtil.putInt(getContext(), user_id + "gender", key);
    }
    public int getBorn_year() {
        Log.d("born","getBorn_year: "+user_id+"!!!"+SharePrefrencesUtil.getInt(getContext(), user_id + "born_year"));
        return SharePrefrencesUtil.getInt(getContext(), user_id + "born_year");
    }
    public void setBorn_year(int key) {
        Log.d("born","setBorn_year: "+user_id+"!!!"+key);
        SharePrefrencesUtil.putInt(getContext(), user_id + "born_year", key);
    }

    public void setCountry(String key) {
        SharePrefrencesUtil.putString(getContext(), user_id + "country", key);
    }

    public void setProvince(String key) {
        SharePrefrencesUtil.putString(getContext(), user_id + "province", key);
    }

    public void setCity(String key) {
        SharePrefrencesUtil.putString(getContext(), user_id + "city", key);
    }

    /**
     * 按父id保存id
     */
    public void setSkinTestItemId(String key, int value) {
        // The key is id + "parent" + key, e.g. id "42" and key "7" give "42parent7".
        SharePrefrencesUtil.putInt(getContext(), user_id + "parent" + key, value);
    }

    /**
     * 通过父id获取id
     */
    public int getSkinTestItemId(String key) {

        return SharePrefrencesUtil.getInt(getContext(), user_id + "parent" + key);
    }

    public void setsubmit_sheet(String key, String value) {
        // Like setClock and setClockDataOver, the caller's key is appended straight to the id, so
        // the three share one namespace and the same key written through any of them overwrites
        // the others.
        SharePrefrencesUtil.putString(getContext(), user_id + key, value);
    }

    public String getsubmit_sheet_1(String key) {

        return SharePrefrencesUtil.getString(getContext(), user_id + key);
    }

    /**
     * 用于存储某些模块时间
     */
    public void setClock(String key, String value) {
        SharePrefrencesUtil.putString(getContext(), user_id + key, value);
    }

    public String getClock(String key) {
        return SharePrefrencesUtil.getString(getContext(), user_id + key);
    }

    public int save(UserBean user_bean) {
        // Returns doPost's code unchanged: 0 on success, -3 on a fail reply with code -3, -1
        // otherwise.
        return doPost(user_bean);
    }

    public int doPost(UserBean userBean) {
        String result = "-1";
        try {
            // execute() below is synchronous, so this method blocks its caller until a reply
            // arrives or the 5-second connect or read timeout expires; only HTTP/1.1 is offered.
            OkHttpClient client = new OkHttpClient.Builder()
                    .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                    .connectTimeout(5, TimeUnit.SECONDS)
                    .readTimeout(5, TimeUnit.SECONDS)
                    .build();
            MediaType JSON = MediaType.parse("application/json,text/plain");
            FormBody requestBody;

            MyLog.d("ktag", "userBean.getProvince():" + userBean.getProvince());
            // Values wrapped in "" + send a null as the text "null"; the others are passed exactly
            // as the bean returns them.
            requestBody = new FormBody.Builder()
                    .add("type", "modify")//标记 modify 修改

                    .add("user_id", userBean.getUser_id())
                    .add("nickname", userBean.getNickname())
                    .add("user_phone", userBean.getUser_phone())
                    .add("wx_openid", userBean.getWx_openid())
                    .add("con_use_days", "" + userBean.getCon_use_days())
                    .add("score_", "" + userBean.getScore_())
                    .add("level", "" + userBean.getLevel())
                    .add("icon_url", "" + userBean.getIcon_url())
                    .add("gender", "" + userBean.getGender())
                    .add("born_year", "" + userBean.getBorn_year())
                    .add("country", userBean.getCountry() + "")
                    .add("province", userBean.getProvince() + "")
                    .add("city", userBean.getCity() + "")
                    .add("usertag", userBean.getUsertag())
                    .add("tribe", userBean.getTribe())
                    .build();
            Request request = new Request.Builder()
                    .url(AddressUtil.hostAddress_original_version + "/Afacer/DoUserServlet")
                    .post(requestBody)
                    .addHeader("Content-Type", "application/json")

                    .build();
            Charset UTF8 = StandardCharsets.UTF_8;

            // Any I/O or HTTP failure here jumps to the outer catch and yields -1.
            Response response = client.newCall(request).execute();
            ResponseBody body = response.body();
            BufferedSource source = response.body().source();
            try {
                // Requesting Long.MAX_VALUE bytes pulls the whole body into the buffer, since a
                // shorter body just ends the request; an IOException is only printed, leaving
                // whatever was buffered to be decoded.
                source.request(Long.MAX_VALUE); // Buffer the entire body.
            } catch (IOException e) {
                e.printStackTrace();
            }
            Buffer buffer = source.buffer();

            // Decodes with the charset named in the Content-Type, keeping UTF-8 when none is
            // named; an unsupported name is logged and UTF-8 kept.
            Charset charset = UTF8;
            MediaType contentType = body.contentType();
            if (contentType != null) {
                try {
                    charset = contentType.charset(UTF8);
                } catch (UnsupportedCharsetException e) {
                    MyLog.d("ktag", "doPost UnsupportedCharsetException e:" + e.toString());
                    e.printStackTrace();
                }
            }

            // Reads from a clone so the source buffer stays intact; the response is closed only
            // after the text has been copied out.
            Buffer readBytes = buffer.clone();
            result = readBytes.readString(charset);
            response.close();
            // Hands the sent form, the reply text and the request URL to GetFormParamUtils after
            // the response is closed.
            GetFormParamUtils.getFormBodyParams(requestBody, result, request.url().toString());

            MyLog.d("ktag", "string:" + result);
            JSONObject jsonObj = new JSONObject(result);
            // get throws when "state" or "code" is missing or the reply is not JSON, and the outer
            // catch turns that into -1.
            String state = jsonObj.get("state").toString();
            String code = jsonObj.get("code").toString();

            Log.d("ktag","userBean:"+userBean.toString());
            // Only a "success" state updates local data: the static id and each field are
            // rewritten under the bean's id, but usertag and the label flag are not among the
            // fields written.
            if (state != null && state.equals("success")) {
                user_id = userBean.getUser_id();
                SharePrefrencesUtil.putString(getContext(), "user_id", "" + userBean.getUser_id());

                SharePrefrencesUtil.putString(getContext(), userBean.getUser_id() + "nickname", "" + userBean.getNickname());
                SharePrefrencesUtil.putString(getContext(), userBean.getUser_id() + "user_phone", "" + userBean.getUser_phone());
                SharePrefrencesUtil.putString(getContext(), userBean.getUser_id() + "wx_openid", "" + userBean.getWx_openid());
                SharePrefrencesUtil.putInt(getContext(), userBean.getUser_id() + "con_use_days", userBean.getCon_use_days());
                SharePrefrencesUtil.putInt(getContext(), userBean.getUser_id() + "score_", userBean.getScore_());
                SharePrefrencesUtil.putInt(getContext(), userBean.getUser_id() + "level", userBean.getLevel());
                SharePrefrencesUtil.putString(getContext(), userBean.getUser_id() + "icon_url", "" + userBean.getIcon_url());
                SharePrefrencesUtil.putInt(getContext(), userBean.getUser_id() + "gender", userBean.getGender());
                SharePrefrencesUtil.putInt(getContext(), userBean.getUser_id() + "born_year", userBean.getBorn_year());
                SharePrefrencesUtil.putString(getContext(), userBean.getUser_id() + "country", "" + userBean.getCountry());
                SharePrefrencesUtil.putString(getContext(), userBean.getUser_id() + "province", "" + userBean.getProvince());
                SharePrefrencesUtil.putString(getContext(), userBean.getUser_id() + "city", "" + userBean.getCity());
                SharePrefrencesUtil.putString(getContext(), userBean.getUser_id() + "tribe", "" + userBean.getTribe());

                return 0;
            } else if (code != null && code.equals("-3") && state != null && state.equals("fail")) {
                return -3;
            } else {
                return -1;
            }
        } catch (Exception e) {
            Log.d("ktag", "doPost Exception e:" + e.toString());
            e.printStackTrace();
            return -1;
        }
    }

}
