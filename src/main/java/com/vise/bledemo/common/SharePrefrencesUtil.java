/*
 * Wraps one private SharedPreferences file named "Acitivity" in static helpers that read and write
 * strings, floats, ints and booleans, each with its own default for a missing key. save copies the
 * stored user profile into a UserBean with a new tag and saves it on a background thread. It
 * reports the result through a static Handler that shows a toast, and stores the tag through
 * UserInfo only on success. The three static preference fields hold no lasting state, since every
 * method fetches the preferences again before using them.
 */
package com.vise.bledemo.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.vise.bledemo.bean.UserBean;
import com.vise.bledemo.utils.UserInfo;

public class SharePrefrencesUtil {
    /**
     * Each field holds only the SharedPreferences object that the last call fetched; all three
     * point at the same "Acitivity" file.
     */
    private static SharedPreferences sharedPreferences;
    private static SharedPreferences share;
    private static SharedPreferences sp;
    private static String TAG = "kentSharePrefrencesUtil";
    /**
     * commit writes synchronously, and its boolean result is ignored; any exception, such as one
     * from a null context, is logged and swallowed, so the caller never learns that the write
     * failed.
     */
    public static void putString(Context context, String devicename, String value) {
        try {

            Log.d(TAG, "context:" + context + ",device_name:" + devicename + "putString: $$$$$$$$" + value);
            sharedPreferences = context.getSharedPreferences("Acitivity", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putString(devicename, value);
            edit.commit();
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "context:" + context + ",device_name:" + devicename + "putString: %%%%%%%" + e.toString());

        }
    }
    /**
     * Writes no preference directly; the tag is saved through save and UserInfo.
     */
    public static void putTagString(Context context,String usertag) {
        save(context, usertag);
    }
    /**
     * Returns at once, and the outcome arrives later as a toast. Every field is copied from the
     * stored UserInfo, except the tag, which is replaced, and the country, which is always set to
     * "China".
     */
    public static void save(final Context context ,final String usertag){
        Log.d("ktag", "putTagString save()");
        final UserBean userBean = new UserBean();
        final UserInfo userinfo = new UserInfo(context);
        userBean.setUser_id(userinfo.getUser_id());
        userBean.setNickname(userinfo.getNickname());
        userBean.setIcon_url(userinfo.getIcon_url());
        userBean.setUser_phone(userinfo.getUser_phone());
        userBean.setWx_openid(userinfo.getWx_openid());
        userBean.setCon_use_days(userinfo.getCon_use_days());
        userBean.setScore_(userinfo.getScore_());
        userBean.setLevel(userinfo.getLevel());
        userBean.setGender(userinfo.getGender());
        userBean.setBorn_year(userinfo.getBorn_year());
        userBean.setCountry("China");
        userBean.setProvince(userinfo.getProvince());
        userBean.setCity(userinfo.getCity());
        userBean.setUsertag(usertag);
        userBean.setTribe(userinfo.getTribe());
        Log.d("ktag", "保存!!!!:");
        // userinfo.save runs on a new thread, so the calling thread does not wait for it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.d("ktag", "userBean.getIcon_url():"+userBean.getIcon_url());
                int code = userinfo.save(userBean);
                Log.d("ktag", "userBean.getIcon_url() code:"+ code);
                // Only a code of 0 counts as success. The context travels in message.obj so the
                // handler has something to show the toast with.
                if(code == 0){
                    Log.d("ktag", "保存成功:");
                    Message message = new Message();
                    message.obj = context;
                    message.what = 0;
                    mHandler.sendMessage(message);
                    // This runs after the success message is posted, so the toast can appear
                    // before the tag is stored; on failure setUsertag is never called.
                    new UserInfo(context).setUsertag(usertag);
                }else{
                    Message message = new Message();
                    message.obj = context;
                    message.what = 1;
                    mHandler.sendMessage(message);
                }
            }
        }).start();

    }

    /**
     * Created without an explicit Looper, so it binds to the looper of the thread that first
     * initializes this class, and handleMessage runs on that thread.
     */
    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            Context context = (Context) msg.obj;
            // what 0 shows the success toast; any other value shows the failure toast.
            switch (msg.what) {
                case 0:
                    com.vise.bledemo.utils.ToastUtil.show(context, "标签保存成功");
                    break;
                default:
                    com.vise.bledemo.utils.ToastUtil.show(context, "标签保存失败");
                    break;
            }
        };
    };
    public static String getTagString(Context context){
        String usertag;
        share = context.getSharedPreferences("Acitivity", Context.MODE_PRIVATE);
         // The key is the user id joined with "usertag", so user id 42 reads "42usertag". When no
         // tag is stored, the default is four tags separated by '&'.
         usertag = share.getString((new UserInfo(context).getUser_id())+"usertag", "刚起床&睡觉后&生病期&生理期");
        return usertag;
    }
    /**
     * Returns "" both for a missing key and when reading throws.
     */
    public static String getString(Context context, String devicename) {
        String result = "";
        Log.d(TAG, "context:" + context + ",device_name:" + devicename + "getString: !!!!!!!!");
        try {
            share = context.getSharedPreferences("Acitivity", Context.MODE_PRIVATE);
            result = share.getString(devicename, "");
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "context:" + context + ",device_name:" + devicename + "@@@@@@" + e.toString());

        }
        Log.d(TAG, "context:" + context + ",device_name:" + devicename + "######" + result);

        return result;
    }

    public static void putFloat(Context context, String devicename, float value) {
        sharedPreferences = context.getSharedPreferences("Acitivity", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putFloat(devicename, value);
        edit.commit();
    }

    public static float getFloat(Context context, String devicename) {
        float a = 100;
        share = context.getSharedPreferences("Acitivity", Context.MODE_PRIVATE);
        // A missing key yields 100.
        a = share.getFloat(devicename, 100);
        return a;
    }

    public static void putInt(Context context, String devicename, int value) {
        sharedPreferences = context.getSharedPreferences("Acitivity", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt(devicename, value);
        edit.commit();
    }

    /**
     * A missing key yields 0. An exception, such as a ClassCastException when the key holds
     * another type, is swallowed, and 0 is returned.
     */
    public static int getInt(Context context, String devicename) {
        int a = 0;
        share = context.getSharedPreferences("Acitivity", Context.MODE_PRIVATE);
        try {
            a = share.getInt(devicename, 0);
        } catch (Exception e) {

        }
        return a;
    }

    public static void putBool(Context context, String devicename, boolean value) {
        sharedPreferences = context.getSharedPreferences("Acitivity", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean(devicename, value);
        edit.commit();
    }

    public static boolean getBool(Context context, String devicename) {
        boolean a = false;
        share = context.getSharedPreferences("Acitivity", Context.MODE_PRIVATE);
        a = share.getBoolean(devicename, false);
        return a;
    }

    /**
     * Writes exactly as putInt does; it differs only in how it is read back, with getyqInt
     * defaulting to 50 instead of 0.
     */
    public static void putyqInt(Context context, String devicename, int value) {
        sharedPreferences = context.getSharedPreferences("Acitivity", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt(devicename, value);
        edit.commit();
    }

    public static int getyqInt(Context context, String devicename) {
        int a = 50;
        share = context.getSharedPreferences("Acitivity", Context.MODE_PRIVATE);
        // A missing key yields 50.
        a = share.getInt(devicename, 50);
        return a;
    }

    /**
     * Removes every key in the file, including the stored tags and all values written by the other
     * helpers.
     */
    public static void clearAll(Context context) {
        sp = context.getSharedPreferences("Acitivity", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.clear();
        edit.commit();
    }
}
