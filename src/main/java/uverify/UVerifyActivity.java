/*
 * Runs sign-in. On first start a consent pop-up must be agreed to, and declining finishes the
 * screen. After consent, a stored user id sends the user straight to MainActivity; otherwise the
 * screen waits for a tap on tv_login. The tap asks the one-tap helper for a token within 5000 ms,
 * and the helper's success callback hands that value to login. login posts it to the server on a
 * pool thread, then returns to the UI thread to store the user and open the next screen. Each
 * failure ends in a toast, and the screen stays open for another try.
 */
package uverify;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.umeng.umverify.UMTokenResultListener;
import com.umeng.umverify.UMVerifyHelper;
import com.vise.bledemo.AppContent;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.main.MainActivity;
import com.vise.bledemo.activity.setting.SexOrYearActivity;
import com.vise.bledemo.bean.UserBean;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.MyLog;
import com.vise.bledemo.utils.ThreadManager;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.utils.UserInfo;
import com.vise.bledemo.view.pop.AgreementPop;

import org.json.JSONObject;

import java.util.concurrent.TimeUnit;

import cn.prilalix.util.AddressUtil;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sign-in: asks for consent to the agreements once (AppContent.initSdk), forwards a stored user to
 * the main screen, else signs in with the phone number that one-tap verification gives. The
 * server finds or creates the user of that number; the user is stored with UserInfo.
 */
public class UVerifyActivity extends AppCompatActivity {
    private static final String TAG = "UVerifyActivity";
    private TextView tvLogin;
    private UMVerifyHelper umVerifyHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uverify);
        tvLogin = findViewById(R.id.tv_login);
        // The listener can use umVerifyHelper before it is assigned below, because it only runs on
        // a later tap, after onCreate has finished.
        tvLogin.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                umVerifyHelper.getLoginToken(UVerifyActivity.this, 5000);
            }
        });
        umVerifyHelper = UMVerifyHelper.getInstance(this, new UMTokenResultListener() {
            @Override
            public void onTokenSuccess(String token) {
                login(token);
            }

            @Override
            public void onTokenFailed(String message) {
                ToastUtil.show("一键登录失败：" + message);
            }
        });

        // The consent flag is stored only when tv_submit is pressed, so the pop-up comes back on
        // each start until it is agreed to.
        if (SharePrefrencesUtil.getBool(getApplicationContext(), AppContent.initSdk)) {
            afterConsent();
            return;
        }
        AgreementPop agreementPop = new AgreementPop(this);
        agreementPop.setPopOnClickListener(new AgreementPop.PopOnClickListener() {
            @Override
            public void popOnClickListener(View view) {
                if (view.getId() == R.id.tv_submit) {
                    SharePrefrencesUtil.putBool(getApplicationContext(), AppContent.initSdk, true);
                    afterConsent();
                } else {
                    finish();
                }
            }
        });
        agreementPop.showPopupWindow();
    }

    private void afterConsent() {
        String userId = SharePrefrencesUtil.getString(getApplicationContext(), "user_id");
        // A missing or empty id leaves the screen open on its sign-in button, and nothing starts
        // until tv_login is tapped.
        if (userId != null && !userId.equals("")) {
            goMain();
        }
    }

    /**
     * Posts the number to the user servlet off the main thread; the reply is
     * {state, code ("1" for a new user), content: the user}.
     */
    private void login(final String phone) {
        ThreadManager.getShortPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Each attempt builds a new client with 5 s connect and read timeouts; a
                    // server that does not answer in time throws, and the catch below turns that
                    // into a toast.
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)
                            .readTimeout(5, TimeUnit.SECONDS)
                            .build();
                    Request request = new Request.Builder()
                            .url(AddressUtil.hostAddress_original_version + "/Afacer/DoUserServlet")
                            .post(new FormBody.Builder().add("type", "login").add("user_phone", phone).build())
                            .build();
                    Response response = client.newCall(request).execute();
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    // A reply whose state is not "success" shows its code and stores nothing, so a
                    // user is read only from a successful reply.
                    if (!"success".equals(jsonObject.optString("state"))) {
                        showFail(jsonObject.optString("code"));
                        return;
                    }
                    // A reply without content throws here and ends in the catch, so no partly read
                    // user is stored.
                    final UserBean userBean = new Gson().fromJson(jsonObject.get("content").toString(), UserBean.class);
                    final boolean newUser = "1".equals(jsonObject.optString("code"));
                    ThreadManager.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The user is stored before either screen opens, so the next screen
                            // can read it.
                            new UserInfo(getApplicationContext(), userBean);
                            if (newUser) {
                                // a new user first gives gender and birth year, then interest labels
                                startActivity(new Intent(UVerifyActivity.this, SexOrYearActivity.class));
                                // finish keeps this screen out of the back stack behind the new
                                // one.
                                finish();
                                return;
                            }
                            goMain();
                        }
                    });
                } catch (Exception e) {
                    MyLog.e(TAG, "login e:" + e.toString());
                    // The toast names the exception, such as a timeout, as the reason.
                    showFail(e.toString());
                }
            }
        });
    }

    private void showFail(final String why) {
        ThreadManager.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show("登录失败：" + why);
            }
        });
    }

    private void goMain() {
        Intent intent = new Intent(this, MainActivity.class);
        // Extras this screen was started with travel on to MainActivity unchanged.
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
        finish();
    }
}
