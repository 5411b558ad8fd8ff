/*
 * Validates the typed text, shows a progress dialog and posts the form from a pool thread with a
 * blocking OkHttp call, then returns to the UI thread to close the dialog and report the result.
 * The title both labels the page and is sent with the form, so a subclass that overrides
 * getFeedbackTitle changes both. Only a reply whose state is "success" closes the page; any other
 * reply, a non-JSON body or a network error keeps the text so the user can try again.
 */
package com.vise.bledemo.activity.other;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.prilalix.util.AddressUtil;

import com.vise.bledemo.R;
import com.vise.bledemo.base.BaseActivity;
import com.vise.bledemo.utils.CProgressDialogUtils;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.ThreadManager;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.utils.UserInfo;

import java.util.Calendar;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 问题与建议：用户写下意见，以表单提交到 /Afacer/FeedbackServlet（user_id、msg、title、timestamp_），
 * 服务器回 state 为 success 即提交成功并关闭页面。
 */
public class FeedbackActivity extends BaseActivity {
    private ImageView ivBack;
    private TextView tvTitle;
    private EditText etContent;
    private TextView tvSubmit;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_feedback;
    }

    /**
     * 提交时带上的标题，也是页面标题。
     */
    protected String getFeedbackTitle() {
        return "问题与建议";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        etContent = findViewById(R.id.et_content);
        tvSubmit = findViewById(R.id.tv_submit);
        tvTitle.setText(getFeedbackTitle());
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initClick() {
        ivBack.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                finish();
            }
        });
        tvSubmit.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The text is trimmed, so whitespace-only input counts as empty and is rejected.
                String msg = etContent.getText().toString().trim();
                if (TextUtils.isEmpty(msg)) {
                    ToastUtil.showMessage("请输入您的问题或建议");
                    return;
                }
                submit(msg);
            }
        });
    }

    private void submit(final String msg) {
        // The dialog is cancelled on the UI thread in both outcomes below.
        CProgressDialogUtils.showProgressDialog(this);
        // The user id and title are read here on the UI thread before the work moves to the pool.
        final String userId = new UserInfo(this).getUser_id();
        final String title = getFeedbackTitle();
        // 网络请求不能在主线程，放到线程池里做，结果回到主线程提示
        ThreadManager.getShortPool().execute(new Runnable() {
            @Override
            public void run() {
                // The timestamp is taken at send time, in milliseconds since the epoch.
                final boolean success = upload(userId, msg, title, Calendar.getInstance().getTimeInMillis());
                ThreadManager.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CProgressDialogUtils.cancelProgressDialog();
                        if (success) {
                            ToastUtil.showMessage("提交成功，感谢您的宝贵意见。");
                            // The page closes only after a successful submit; on failure the text
                            // stays for a retry.
                            finish();
                        } else {
                            ToastUtil.showMessage("服务器开小差，请重新提交。谢谢。");
                        }
                    }
                });
            }
        });
    }

    private boolean upload(String userId, String msg, String title, long timestamp) {
        // Form fields user_id, msg, title and timestamp_, with the timestamp sent as a decimal
        // string.
        FormBody formBody = new FormBody.Builder()
                .add("user_id", userId)
                .add("msg", msg)
                .add("title", title)
                .add("timestamp_", "" + timestamp)
                .build();
        Request request = new Request.Builder()
                .url(AddressUtil.hostAddress_original_version + "/Afacer/FeedbackServlet")
                .post(formBody)
                .build();
        // try-with-resources closes the response whether parsing succeeds or throws.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // Any exception, including a network failure or a body that is not JSON, ends in the
            // catch and returns false.
            JSONObject object = new JSONObject(response.body().string());
            // optString returns an empty string when state is missing, so that case is also a
            // failure.
            return "success".equals(object.optString("state"));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
