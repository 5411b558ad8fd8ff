package com.vise.bledemo.activity.other;

import android.view.View;
import android.widget.EditText;

import com.vise.bledemo.R;
import com.vise.bledemo.activity.BaseActivity;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.UserInfo;

import cn.prilalix.util.AddressUtil;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 意见反馈: the user writes a message that goes to /Afacer/FeedbackServlet.
 */
public class FeedbackActivity extends BaseActivity {

    private EditText et_feedback;

    @Override
    protected void initViews() {
        et_feedback = find(R.id.et_feedback);
        find(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        find(R.id.btn_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        String msg = et_feedback.getText().toString().trim();
        if (msg.isEmpty()) {
            AfacerToastUtil.showTextToas(getApplicationContext(), "请输入反馈内容");
            return;
        }
        String user_id = new UserInfo(getApplicationContext()).getUser_id();
        new Thread(() -> {
            boolean ok;
            try {
                FormBody formBody = new FormBody.Builder()
                        .add("user_id", user_id)
                        .add("msg", msg)
                        .add("title", "意见反馈")
                        .add("timestamp_", "" + System.currentTimeMillis())
                        .build();
                Request request = new Request.Builder()
                        .url(AddressUtil.hostAddress_original_version + "/Afacer/FeedbackServlet")
                        .post(formBody)
                        .build();
                try (Response response = new OkHttpClient().newCall(request).execute()) {
                    ok = "success".equals(new JSONObject(response.body().string()).optString("state"));
                }
            } catch (Exception e) {
                ok = false;
            }
            boolean finalOk = ok;
            runOnUiThread(() -> {
                AfacerToastUtil.showTextToas(getApplicationContext(), finalOk ? "反馈成功" : "反馈失败");
                if (finalOk) {
                    finish();
                }
            });
        }).start();
    }

    public void onBack(View view) {
        onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }
}
